package network

import app.util2.IntentUtils
import app.version.VersionProvider
import app.version.VersionRepository
import hk.gov.alvilio.mobile.app_update.data.model.AppUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether this build must or may be updated, from the app version file: a build below min_build
 * gets a hard update, one below latest_build a soft one, and None otherwise or without the file.
 */
class AppUpdateRepository(private val versionProvider: VersionProvider) {

    fun flow(): Flow<AppUpdate> = flow {
        val info = versionProvider.getAppVersion()?.getInfo()
        val build = IntentUtils.currentVersionCode
        emit(
            when {
                info == null -> AppUpdate.None
                build < info.minBuild -> AppUpdate.Hard(message = info.hardMessage, url = info.url)
                build < info.latestBuild -> AppUpdate.Soft(message = info.softMessage, url = info.url)
                else -> AppUpdate.None
            }
        )
    }

    companion object {
        fun create(): AppUpdateRepository = AppUpdateRepository(VersionRepository)
    }
}

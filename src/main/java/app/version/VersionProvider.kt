package app.version

import hk.gov.alvilio.mobile.app_update.data.model.AppVersion
import hk.gov.alvilio.mobile.app_update.data.model.LayoutVersionModel

/**
 * What the app version file tells: the version of each layout file, the feature switches and the
 * app's published builds. Null while the file cannot be loaded.
 */
interface VersionProvider {
    suspend fun getLayoutVersion(): List<LayoutVersionModel>?

    suspend fun isFeatureVisible(name: String): Boolean

    suspend fun getAppVersion(): AppVersion?
}

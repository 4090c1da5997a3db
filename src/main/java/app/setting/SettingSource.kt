package app.setting

import api.JsonApi
import app.directlogin.ResourcePaths
import app.localconfig.appendVersionSuffix
import app.localconfig.readLocalJson
import app.localconfig.versionedJsonName
import app.network.AppWebClient
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * One place the settings layout (/json/setting…) of a version comes from; null when it has none.
 */
fun interface SettingSource {
    suspend fun fetch(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>?

    suspend fun fetch(): BaseResponse3<List<LayoutData<LayoutInfo>>>? = fetch("")

    companion object {
        /** The server: /json/setting_<version>.json. */
        fun remote(): SettingSource = SettingSource { version ->
            withContext(Dispatchers.IO) {
                when (val result = AppWebClient.getService(JsonApi::class.java).getSetting(versionedJsonName(version))) {
                    is ApiResult.Success -> result.data
                    else -> null
                }
            }
        }

        /** The copy of that version stored from the last download. */
        fun local(): SettingSource = SettingSource { version ->
            withContext(Dispatchers.IO) {
                ResourcePaths.paths.settingDir.appendVersionSuffix(version).readLocalJson()?.let(::decode)
            }
        }

        /** The copy bundled with the app (assets resources/json/setting.json); the version is not used. */
        fun builtIn(): SettingSource = SettingSource {
            withContext(Dispatchers.IO) {
                decode(AssetFiles.readAssetText(ResourcePaths.paths.settingJson))
            }
        }

        private fun decode(json: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? = try {
            JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(json)
        } catch (e: Exception) {
            JsonConfig.errorObj("from json ", e)
            null
        }
    }
}

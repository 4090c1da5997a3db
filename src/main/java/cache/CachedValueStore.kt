/*
 * Persists a device id in app settings along with the current version code, so a value saved under
 * a different app version reads back as an empty string.
 */
package cache

import app.settings.AppSettings
import app.util2.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CachedValueStore : MnsDeviceIdSource {
    override suspend fun loadCachedValue(): String? = withContext(Dispatchers.IO){
        val settings = AppSettings.instance
        // A stored null also reads as an empty string, so this never actually returns null.
        if (settings.mnsAppVersionCode == IntentUtils.currentVersionCode) settings.mnsDeviceId ?: "" else ""
    }

    override suspend fun saveCachedValue(value: String) {
        withContext(Dispatchers.IO){
            val settings = AppSettings.instance
            settings.mnsDeviceId = value
            settings.mnsAppVersionCode = IntentUtils.currentVersionCode
        }
    }
}

package cache

/**
 * Where the push registration keeps the device id the notification server gave.
 */
interface MnsDeviceIdSource {
    suspend fun loadCachedValue(): String?

    suspend fun saveCachedValue(value: String)
}

package app.network2

import app.version.VersionRepository as AppVersionRepository

/**
 * The version of each layout file (from /json/app_version.json, fetched once per process by
 * app.version.VersionRepository) and the my-message switch.
 */
object VersionRepository {
    @JvmStatic
    fun getInstance(): VersionRepository = this

    @get:JvmName("instance")
    val instance: VersionRepository
        get() = this

    @JvmField
    val factory: Factory = Factory()

    class Factory {
        fun create(): VersionRepository = VersionRepository
    }

    /** The version of the layout file named key; "" when the server gives none. */
    suspend fun getVersion(key: String): String =
        AppVersionRepository.getLayoutVersion()?.firstOrNull { it.layout == key }?.version?.toString() ?: ""

    /** Loads the version file if it is not loaded yet. */
    suspend fun fetchVersion() {
        AppVersionRepository.getLayoutVersion()
    }

    suspend fun isMyMessageOpen(): Boolean = AppVersionRepository.isFeatureVisible("my_message")
}

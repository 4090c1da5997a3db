package app.miniapp.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import navigation.GeoPoint

/**
 * Where the device location comes from: the latest known point as a flow, and a fresh fix on
 * request.
 */
interface LocationSource {
    val cache: StateFlow<GeoPoint>?

    suspend fun awaitLocation(): GeoPoint

    fun flow(): Flow<GeoPoint> = cache ?: emptyFlow()

    suspend fun locate(): GeoPoint = awaitLocation()

    companion object {
        @JvmField
        val FACTORY = Factory()
    }

    class Factory {
        fun create(): LocationSource = DefaultMiniAppRepository()
    }
}

/*
 * Collects location requests in a shared pending list, starts a location service when both
 * location permissions are granted, and answers pending requests when notifyLocation or
 * notifyError is called. awaitLocation wraps one request as a suspending call and also publishes
 * each fix to lastLocation. The pending list is the only state shared between requesters and
 * notifiers. A request is added before permissions are checked so that an immediate permission
 * error still reaches it.
 */
package location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.foreground.AppContext
import hk.gov.alvilio.mobile.location.core.LocationService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.GeoPoint

/**
 * Requests made before a fix or an error arrives all wait for it, and it answers every one of them.
 */
object LocationRequester {
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts at GeoPoint.empty(), so lastLocation has a value before any fix arrives.
     */
    private val locationFlow = MutableStateFlow(GeoPoint.empty())

    val lastLocation: StateFlow<GeoPoint> = locationFlow.asStateFlow()

    class LocationCallbacks {
        var onLocation: ((Location) -> Unit)? = null
        var onError: ((LocationErrorCode) -> Unit)? = null
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(AppContext.get(), permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The pending requests are taken out before they are answered, so each is answered at most
     * once. Later notifications with nothing pending do nothing.
     */
    fun notifyError(errCode: LocationErrorCode) {
        takePending().forEach { it.onError?.invoke(errCode) }
    }

    fun notifyLocation(location: Location) {
        takePending().forEach { it.onLocation?.invoke(location) }
    }

    // Requests may come from a background thread while notifications come on the main thread.
    private val pendingCallbacks = ArrayList<LocationCallbacks>()
    private fun takePending() = synchronized(pendingCallbacks) { pendingCallbacks.toList().also { pendingCallbacks.clear() } }
    fun requestLocation(block: LocationCallbacks.() -> Unit) {
        val callbacks = LocationCallbacks()
        block(callbacks)
        synchronized(pendingCallbacks) { pendingCallbacks.add(callbacks) }
        // Both coarse and fine permission are required. If either is missing, every pending
        // request, not only this new one, receives PERMISSION_LACKED.
        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) || !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            notifyError(LocationErrorCode.PERMISSION_LACKED)
        } else {
            AppContext.get().startService(Intent(AppContext.get(), LocationService::class.java))
        }
    }

    /**
     * Resumes with the fix as a GeoPoint built from longitude then latitude, or throws an
     * Exception carrying the error code's message.
     */
    suspend fun awaitLocation(): GeoPoint =
        suspendCoroutine { continuation ->
            requestLocation {
                onLocation = { location ->
                    mainScope.launch {
                        locationFlow.emit(
                            GeoPoint(
                                location.longitude,
                                location.latitude
                            )
                        )
                    }
                    continuation.resume(GeoPoint(location.longitude, location.latitude))
                }
                onError = {
                    continuation.resumeWithException(Exception(it.message))
                }
            }
        }

}

/*
 * Gets one location fix and reports it to LocationRequester. On creation it registers listeners
 * for the GPS and network providers and posts a 10-second fallback on the main looper. The first
 * update cancels that fallback and delivers the better of itself and the stored fix. If no update
 * arrives in time, the fallback delivers what it has, or a LOCATION_NULL error if it has nothing.
 * currentLocation is the state shared between the listeners and delivery. Every delivery ends with
 * stopSelf, so onDestroy can unregister the listeners.
 */
package hk.gov.alvilio.mobile.location.core

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import location.LocationErrorCode
import location.LocationRequester

@SuppressLint("MissingPermission")
class LocationService : Service() {

    private var locationManager: LocationManager? = null

    private var mMainHandler: Handler? = null

    private var currentLocation: Location? = null

    private var gpsListener: ProviderLocationListener? = null
    private var networkListener: ProviderLocationListener? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (null == locationManager) {
            LocationRequester.notifyError(LocationErrorCode.UNSUPPORTED)
            stopSelf()
        } else {
            mMainHandler = Handler(Looper.getMainLooper())
            // Listeners are registered from onCreate on the main thread, so their callbacks run on
            // the main looper, the same thread as the fallback.
            startListeningProviders()
            // Deliver whatever has been found if no update arrives in time
            mMainHandler!!.postDelayed({ deliverLocationDelayed() }, 10 * 1000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        gpsListener?.stopListening()
        networkListener?.stopListening()
        // A null token removes every pending callback, so the fallback cannot deliver after the
        // service is destroyed.
        mMainHandler?.removeCallbacksAndMessages(null)
    }

    private fun deliverLocation() {
        val location = currentLocation
        if (null != location) {
            LocationRequester.notifyLocation(location)
        } else {
            LocationRequester.notifyError(LocationErrorCode.LOCATION_NULL)
        }
        // Every outcome stops the service, so only one result is delivered per start.
        stopSelf()
    }

    private fun deliverLocationDelayed() {
        deliverLocation()
    }

    @Synchronized
    private fun isBetterLocation(newLocation: Location?, oldLocation: Location?): Boolean {

        if (null == oldLocation || null == newLocation) {
            return true
        }

        val timeDelta = newLocation.time - oldLocation.time
        val isSignificantlyNewer = timeDelta > 120 * 1000 // 120sec
        val isSignificantlyOlder = timeDelta < -120 * 1000

        when {
            isSignificantlyNewer -> return true
            isSignificantlyOlder -> return false
        }

        val isNewer = timeDelta > 0

        // Accuracy is a radius in meters, so a positive delta means a worse fix. The fraction is
        // truncated.
        val accuracyDelta = (newLocation.accuracy - oldLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200

        val isFromSameProvider = isSameProvider(newLocation.provider, oldLocation.provider)

        return when {
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    /**
     * Two null providers count as the same; null never matches a non-null name.
     */
    fun isSameProvider(provider1: String?, provider2: String?): Boolean {
        return if (null == provider1) {
            provider2 == null
        } else provider1 == provider2
    }

    inner class ProviderLocationListener : LocationListener {

        override fun onLocationChanged(location: Location) {
            // Delivery happens even when the new fix loses, so the first update from either
            // provider ends the request.
            if (isBetterLocation(location, currentLocation)) {
                currentLocation = location
            }

            if (null != mMainHandler) {
                mMainHandler!!.removeCallbacksAndMessages(null)
            }
            deliverLocation()
        }

        fun startListening(provider: String) {
            locationManager?.let {
                if (it.isProviderEnabled(provider)) {
                    // A minimum time and distance of zero ask for every update. Disabled providers
                    // are skipped, so if both are off only the fallback delivers.
                    it.requestLocationUpdates(provider, 0, 0f, this)
                }
            }
        }

        fun stopListening() {
            locationManager?.removeUpdates(this)
        }

    }

    fun startListeningProviders() {
        gpsListener = ProviderLocationListener().run {
            startListening(LocationManager.GPS_PROVIDER)
            this
        }
        networkListener = ProviderLocationListener().run {
            startListening(LocationManager.NETWORK_PROVIDER)
            this
        }
    }

}

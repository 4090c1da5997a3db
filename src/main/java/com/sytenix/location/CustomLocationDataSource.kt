package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreLocationDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * [LocationDataSource] subclass that allows a custom [LocationProvider] to be specified. The
 * provider is created by [createLocationProvider] each time the location data source is started
 * and the provider is destroyed when the location data source is stopped.
 */
class CustomLocationDataSource(
  /**
   * Lambda that will be called each time onStart is called so the extending class
   * can create a location provider. The created location provider must implement
   * cancellable Flow collectors for its properties.
   */
  private val createLocationProvider: suspend () -> LocationProvider
) : LocationDataSource(CoreLocationDataSource()) {

  var currentProvider: LocationProvider? = null
    private set

  private var locationCollection: Job? = null

  private var headingCollection: Job? = null

  override suspend fun onStart(): Result<Unit> {
    // A new provider is created on every start, so state from a previous run is never reused.
    currentProvider = createLocationProvider()

    // Collection runs in ArcGISEnvironment.scope rather than the caller's coroutine, so onStart
    // returns at once and the jobs keep running until onStop cancels them.
    locationCollection = ArcGISEnvironment.scope.launch {
      currentProvider!!.locations.collect { location ->
        updateLocation(location)
      }
    }

    headingCollection = ArcGISEnvironment.scope.launch {
      currentProvider!!.headings.collect { heading ->
        updateHeading(heading)
      }
    }
    // Always reports success; an exception thrown by createLocationProvider propagates instead of
    // becoming a failure result.
    return Result.success(Unit)
  }

  override suspend fun onStop() {
    // Cancelling only stops the collectors if the provider's flows are cancellable.
    locationCollection?.cancel()
    headingCollection?.cancel()
    currentProvider = null
  }

  /**
   *  A custom location provider which provides the location updates that
   *  will be forwarded to the CustomLocationDataSource. The CustomLocationDataSource
   *  will call cancel on the Flow collectors when the data source stops.
   */
  interface LocationProvider {
    /**
     *  The Flow which NMEA, IMU, UDP, TCP or some other provider can
     *  use to provide location updates when the listener is started.
     */
    val locations: Flow<Location>
    /**
     *  The Flow which provides heading updates in degrees.
     */
    val headings: Flow<Double>
  }
}

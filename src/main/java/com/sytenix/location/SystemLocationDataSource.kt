package com.sytenix.location

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.internal.androidextensions.toEsriLocation
import com.sytenix.internal.jni.CoreLocationDataSource

import kotlin.math.abs

/**
 * A location data source that provides locations derived from a Android LocationManager. Location
 * is provided by the system's location manager(s). The preferred or default location manager is
 * chosen automatically at runtime. This location source also provides heading information, if
 * available, from the devices compass.
 *
 * @property context used to access OS services.
 * @property minimumUpdateTimeMs the minimum time wanted between updates, in milliseconds.
 * Location updates may be less frequent due to system resource constraints or the misc
 * implementations of location providers.
 * @property minimumUpdateDistance the minimum distance wanted between updates, in meters.
 * Location updates may be less frequent due to system resource constraints or the misc
 * implementations of location providers.
 */
class SystemLocationDataSource(
  private val context: Context,
  private var criteria: Criteria? = null,
  private var userProvider: String? = null,
  private var minimumUpdateTimeMs: Long = 100,
  private var minimumUpdateDistance: Float = 0f
) : LocationDataSource(CoreLocationDataSource()) {
  /**
   * A location data source that provides locations derived from a Android LocationManager. Location
   * is provided by the system's location manager(s). The preferred or default location manager is
   * chosen automatically at runtime. This location source also provides heading information, if
   * available, from the devices compass.
   *
   * @property criteria the criteria for selecting the location provider to use.
   * @property userProvider the name of the user defined location provider to use instead of selecting
   * from the criteria.
   * @property minimumUpdateTimeMs the minimum time wanted between updates, in milliseconds.
   * Location updates may be less frequent due to system resource constraints or the misc
   * implementations of location providers.
   * @property minimumUpdateDistance the minimum distance wanted between updates, in meters.
   * Location updates may be less frequent due to system resource constraints or the misc
   * implementations of location providers.
   */
  constructor(
    criteria: Criteria? = null,
    userProvider: String? = null,
    minimumUpdateTimeMs: Long = 100,
    minimumUpdateDistance: Float = 0f
  ) : this(ArcGISEnvironment.checkApplicationContext(),
    criteria, userProvider, minimumUpdateTimeMs, minimumUpdateDistance
  )

  /**
   * Holds the Android LocationManager to access the location services and location providers.
   */
  private var locationManager: LocationManager? = null
  /**
   * When null, heading updates are skipped and locations carry the last heading.
   */
  private var sensorManager: SensorManager? = null

  /**
   * The location providers selected from the criteria, the user defined provider or, if neither
   * yields one, the enabled network and GPS providers.
   */
  private val selectedLocationProviders: MutableList<String> = mutableListOf()

  /**
   * The last received location from the location manager. It is used to decide whether a network
   * location may replace a more accurate GPS location in the core location.
   */
  private var lastLocation: Location? = null

  init {
    // Negative values throw IllegalArgumentException at construction.
    require(minimumUpdateTimeMs >= 0)
    require(minimumUpdateDistance >= 0)
  }

  /**
   * Handles location updates provided by the [locationManager]. This listener also updates the
   * core location in the location data source.
   */
  private val internalLocationListener = object : LocationListener {
    /**
     * Handles location changed events from the location manager. A network location following a
     * GPS location is ignored if its accuracy value is more than [ACCURACY_LOCATION_FACTOR] times
     * the GPS location's accuracy value. The [lastLocation] is updated every time a location is
     * acted upon.
     *
     * @param location that was sent from the location manager.
     */
    override fun onLocationChanged(location: Location) = updateCoreLocation(location)

    // With several selected providers, losing one is ignored because the others keep reporting.
    override fun onProviderDisabled(provider: String) {
      // if the provider is not selected, ignore
      if (selectedLocationProviders.contains(provider)) {
        // the only selected provider went away, report the last location as last known
        if (selectedLocationProviders.size == 1) {
          // This is only reported when no other selected provider can keep reporting. It is sent
          // as last known rather than as a live update. If lastLocation is null, nothing is
          // reported.
          updateCoreLocation(lastLocation, true)
        }
      }
    }

    override fun onProviderEnabled(provider: String) {
      // only bring up the location provider if it's selected
      if (selectedLocationProviders.contains(provider)) {
        // This re-requests every selected provider and reseeds lastLocation from the first one.
        startRequestLocationUpdates()
      }
    }
  }

  /**
   * Handles the compass heading updates from the Android sensor manager. The location data source
   * registers for updates when it is started and unregisters when stopped. The class implements the
   * sensor event listener for magnetic field and accelerometer events. Updates are limited to a
   * change of more than [updateTolerance] degrees in reported heading to avoid excessive heading
   * updates.
   */
  private val internalHeadingListener = object : SensorEventListener {
    /**
     * Accuracy changes of the sensor are ignored.
     *
     * @param sensor that is updated.
     * @param accuracy of the sensor.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    private var heading: Float = 0.0f
    // Read by updateCoreLocation so each location carries the last reported heading. Starts at
    // north.
    var lastHeading: Float = 0.0f

    // Latest three-axis accelerometer reading, kept between events.
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private val orientation = FloatArray(3)
    // About 57.2958 degrees per radian.
    private val rad2deg = 180 / Math.PI.toFloat()
    private val R = FloatArray(9)
    private val I = FloatArray(9)

    /**
     * Only difference of over 7.5 degrees should trigger a heading change update.
     */
    private val updateTolerance = 7.5f

    override fun onSensorChanged(event: SensorEvent) {
      // Both sensors share one listener. Each event updates only its own vector, and the heading
      // is recomputed with the latest value of the other one.
      when (event.sensor.type) {
        Sensor.TYPE_ACCELEROMETER -> {
          // copy the current event values into the gravity parameters
          for (index in gravity.indices) {
            gravity[index] = event.values[index]
          }
        }
        Sensor.TYPE_MAGNETIC_FIELD -> {
          // copy the current event values into the magnetic parameters
          for (index in geomagnetic.indices) {
            geomagnetic[index] = event.values[index]
          }
        }
      }

      // This returns false when the two vectors cannot yield a rotation matrix. The heading is
      // then left as it was.
      if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {
        SensorManager.getOrientation(R, orientation)
        // The azimuth is in radians within [-π, π], so this gives [-180, 180]. The next line maps
        // negatives into [0, 360), so -90 becomes 270.
        heading = orientation[0] * rad2deg
        if (heading < 0.0) heading += 360
        // The difference is taken without wrapping, so the upper bound catches crossings of north:
        // 358° to 3° gives 355°, which is not below 352.5°, so it counts as a 5° change and is
        // skipped.
        val headingDiff = abs(heading - lastHeading)
        // update only if there was a heading change greater than the tolerance
        if (headingDiff > updateTolerance && headingDiff < (360 - updateTolerance)) {
          // update the last set heading
          lastHeading = heading
          // update the core heading
          updateHeading(lastHeading.toDouble())
        }
      }
    }
  }

  companion object {

    /**
     * This is the preferred coordinate system for points in Android. The value corresponds to the
     * well known ID of the WGS 84 coordinate system.
     */
    internal const val WKID_WGS_84 = 4326

    /**
     * A vertical coordinate system representing height of the return from the EGM2008 geoid
     * calculations in the Location Kit.
     */
    internal const val WKID_WGS_84_VERTICAL = 115700

    /**
     * Heading north has a compass bearing of 0 degrees.
     */
    internal const val HEADING_NORTH = 0.0f

    /**
     * The factor which determines when the accuracy value of a GPS location is better to use over
     * the network location provider.
     */
    const val ACCURACY_LOCATION_FACTOR = 2.0

    /**
     * Provider bundle name that can be used when handling a [Location] extra property for the state
     * of number of satellites used to fix the GPS for N/A satellite locations.
     */
    internal const val SATELLITES: String = "satellites"

    /**
     * Provider bundle name that can be used when handling a [Location] extra property for the
     * network location type.
     */
    internal const val NETWORK_LOCATION_TYPE: String = "networkLocationType"

    /**
     * String message used in [Result] when the Android LocationManager is not available.
     */
    internal const val LOCATION_MANAGER_NULL_MESSAGE =
      "LocationManager was null. This is probably because the " +
              "ArcGISEnvironment.applicationContext was not set."
  }

  /**
   * Obtains the location and sensor managers, selects the location providers, starts the location
   * updates and then the compass heading updates.
   */
  override suspend fun onStart(): Result<Unit> {
    // Obtain LocationManager from the Context provided
    locationManager =
      context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return Result.failure(
        IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE)
      )

    // Obtain SensorManager
    sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    selectProviders().onFailure { return Result.failure(it) }
    // Heading updates start only after location updates succeed. A failure leaves the compass
    // unregistered.
    startRequestLocationUpdates().onFailure { return Result.failure(it) }
    startUpdateHeading()
    return Result.success(Unit)
  }

  /**
   * Stop the location and sensor updates.
   */
  override suspend fun onStop() {
    // remove updates using the default location listener
    locationManager?.removeUpdates(internalLocationListener)
    // One unregister call removes both the accelerometer and magnetic registrations.
    stopUpdateHeading()
  }

  /**
   * Request location updates from the location manager. The providers are selected from the
   * criteria and the user defined provider; if neither yields one, the enabled network and GPS
   * providers are used.
   *
   * @param criteria the criteria for selecting the location provider to use.
   * @param provider the name of the user defined location provider to use instead of selecting from
   * the criteria.
   * @param minimumUpdateTimeMs the minimum time wanted between updates, in milliseconds.
   * Location updates may be less frequent due to system resource constraints or the misc
   * implementations of location providers.
   * @param minimumUpdateDistance the minimum distance wanted between updates, in meters.
   * Location updates may be less frequent due to system resource constraints or the misc
   * implementations of location providers.
   * @return the result of the location manager operation.
   */
  fun requestLocationUpdates(
    criteria: Criteria? = null,
    provider: String? = null,
    minimumUpdateTimeMs: Long = 100,
    minimumUpdateDistance: Float = 0f,
  ): Result<Unit> {
    // Same preconditions as construction. These throw rather than return a failure.
    require(minimumUpdateTimeMs >= 0)
    require(minimumUpdateDistance >= 0)
    // locationManager is only obtained in onStart, so selection needs the source to be Started.
    if (status.value != LocationDataSourceStatus.Started) {
      return Result.failure(
        IllegalStateException(
          "Request location updates can only be used when the " +
                  "SystemLocationDataSource is Started"
        )
      )
    }

    // assign the update criteria
    this.criteria = criteria
    // Stored before selection so a later onProviderEnabled restart uses the new settings.
    userProvider = provider
    this.minimumUpdateTimeMs = minimumUpdateTimeMs
    this.minimumUpdateDistance = minimumUpdateDistance

    selectProviders().onFailure { return Result.failure(it) }
    // drop the registrations of the previously selected providers
    locationManager?.removeUpdates(internalLocationListener)
    return startRequestLocationUpdates()
  }

  /**
   * Select the location providers from the criteria and the user provider. If neither yields a
   * provider, the enabled network and GPS providers are selected.
   *
   * @return the result of the selection of providers.
   */
  private fun selectProviders(): Result<Unit> {
    val locationManager = locationManager
      ?: return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))

    // clear the selected providers
    selectedLocationProviders.clear()

    // select based on the criteria
    criteria?.let {
      // get the best location provider from the criteria and store it in the providers list
      locationManager.getBestProvider(it, true)?.also { criteriaProvider ->
        // add the criteria location provider
        selectedLocationProviders.add(criteriaProvider)
      }
    }

    // if a user provider was supplied and exists
    userProvider?.let {
      // allProviders includes disabled providers, so a user provider can be selected while it is
      // off. Its onProviderEnabled later starts updates, unlike the criteria path, which asks only
      // for enabled providers.
      if (locationManager.allProviders.contains(it)) {
        // add the user provider
        selectedLocationProviders.add(it)
      }
    }

    // default to the enabled network and GPS providers
    if (selectedLocationProviders.isEmpty()) {
      // if the network provider is enabled
      if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        // add the network provider
        selectedLocationProviders.add(LocationManager.NETWORK_PROVIDER)
      }
      // if the GPS provider is enabled
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        // add the GPS provider
        selectedLocationProviders.add(LocationManager.GPS_PROVIDER)
      }
    }

    // A non-empty list is what lets startRequestLocationUpdates read index 0.
    if (selectedLocationProviders.isEmpty()) {
      return Result.failure(
        IllegalStateException(
          "No location providers were selected with the given criteria or user-defined provider."
        )
      )
    }

    return Result.success(Unit)
  }

  /**
   * Start requesting location updates from the location manager with the providers set up when first
   * started or indirectly modified using [requestLocationUpdates].
   */
  @SuppressLint("MissingPermission")
  private fun startRequestLocationUpdates(): Result<Unit> {
    val locationManager = locationManager
      ?: return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))

    // set an initial location from the last known position
    val providerName = selectedLocationProviders[0]
    // Without location permission the lookup or request throws SecurityException. Any throwable is
    // reported as the same permission failure.
    try {
      // The seeded fix is never sent to the core. It only serves as the baseline for the GPS/network
      // check and for onProviderDisabled. It may be null, and it is stale, so speed and bearing are
      // zeroed.
      @Suppress("DEPRECATION") lastLocation = locationManager.getLastKnownLocation(providerName)?.apply {
        // speed and bearing are not initially available from a saved last known location, default it
        // to 0.0f
        speed = 0.0f
        bearing = 0.0f
      }

      // request location updates from each provider
      for (provider in selectedLocationProviders) {
        // Callbacks arrive on the main looper, so lastLocation and the listener state are touched
        // from the main thread.
        locationManager.requestLocationUpdates(
          provider,
          minimumUpdateTimeMs,
          minimumUpdateDistance,
          internalLocationListener,
          context.mainLooper
        )
      }
    } catch (throwable: Throwable) {
      return Result.failure(
        IllegalStateException(
          "Could not start requesting location " +
                  "updates. Does this app have location permissions?"
        )
      )
    }

    return Result.success(Unit)
  }

  /**
   * Start requesting orientation updates from the compass.
   */
  private fun startUpdateHeading() {
    // update the heading
    sensorManager?.apply {
      // add events
      registerListener(
        internalHeadingListener, getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_UI
      )
      // Both sensors are needed, since the rotation matrix uses gravity and the magnetic field
      // together.
      registerListener(
        internalHeadingListener, getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
        SensorManager.SENSOR_DELAY_UI
      )
    }
  }

  /**
   * Stop requesting orientation updates from the compass.
   */
  private fun stopUpdateHeading() {
    // remove the compass sensor listener
    sensorManager?.unregisterListener(internalHeadingListener)
  }

  /**
   * Updates the core location with the given location, unless it is a network location following
   * a GPS location and its accuracy value is more than [ACCURACY_LOCATION_FACTOR] times the GPS
   * location's accuracy value.
   *
   * @param location that was sent from the location provider.
   * @param lastKnown true if the location is a last known provider location and does not represent a
   * location update.
   */
  private fun updateCoreLocation(location: Location?, lastKnown: Boolean = false) {
    // Null reaches here from onProviderDisabled when no fix was ever received. Nothing is
    // reported.
    if (location != null) {
      // do not update the location in the data source if the new location is from the network
      // provider and it is much less accurate than the last received GPS location
      if (lastLocation != null && location.provider == LocationManager.NETWORK_PROVIDER &&
        lastLocation!!.provider == LocationManager.GPS_PROVIDER) {
        // Accuracy is a radius, so bigger means worse. With a 10 m GPS fix, a 25 m network fix is
        // dropped (over 20 m) and an 18 m one is kept. A dropped fix does not replace
        // lastLocation, so the GPS fix keeps gating.
        if (location.accuracy > lastLocation!!.accuracy * ACCURACY_LOCATION_FACTOR) {
          return
        }
      }
      // update the latest location
      lastLocation = location
      // lastKnown marks the fix as not being a live update.
      updateLocation(location.toEsriLocation(lastKnown, internalHeadingListener.lastHeading))
    }
  }
}

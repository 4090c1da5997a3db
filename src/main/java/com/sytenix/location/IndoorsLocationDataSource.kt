package com.sytenix.location

import android.content.Context
import android.hardware.Sensor
import com.sytenix.ArcGISEnvironment
import com.sytenix.Guid
import com.sytenix.checkApplicationContext
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.FeatureTable
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDisableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreEnableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreIPSInfoMessage
import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.location.indoors.LocationProvider
import com.sytenix.internal.location.indoors.MotionSensorProvider
import com.sytenix.internal.location.indoors.RadioProvider
import com.sytenix.internal.location.indoors.WifiProvider
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Determines the device's indoor location from GPS, iBeacon, motion sensor and Wi-Fi readings,
 * which are pushed to the core indoors location data source.
 */
public class IndoorsLocationDataSource internal constructor(
    internal val coreIndoorsLocationDataSource: CoreIndoorsLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreIndoorsLocationDataSource) {

    /**
     * The constructor specifies the feature table with positioning definition. The pathways and
     * levels tables and the [positioningId] are optional.
     */
    public constructor(
        positioningTable: FeatureTable,
        pathwaysTable: ArcGISFeatureTable? = null,
        levelsTable: ArcGISFeatureTable? = null,
        positioningId: Guid? = null
        ) : this(
        coreIndoorsLocationDataSource = CoreIndoorsLocationDataSource(
            positioningTable.coreFeatureTable,
            pathwaysTable?.coreArcGISFeatureTable,
            levelsTable?.coreArcGISFeatureTable,
            positioningId?.coreGuid
        ),
        addToCache = true,
    ) {
        // Secondary constructor bodies run after all property initializers, so these assignments
        // are not overwritten by the null defaults declared below.
        this._positioningTable = positioningTable
        this._pathwaysTable = pathwaysTable
        this._positioningId = positioningId
        this._levelsTable = levelsTable
        // Checked first so the non-null assertion on the next line cannot throw with an unset
        // context.
        ArcGISEnvironment.checkApplicationContext()
        this.setupProvider(ArcGISEnvironment.applicationContext!!)
    }

    /**
     * The constructor will specify the indoor positioning definition.
     */
    public constructor(definition: IndoorPositioningDefinition) : this(
        coreIndoorsLocationDataSource = CoreIndoorsLocationDataSource(definition.coreIndoorPositioningDefinition),
        addToCache = true,
    ) {
        // Checked first so the non-null assertion on the next line cannot throw with an unset
        // context.
        ArcGISEnvironment.checkApplicationContext()
        this.setupProvider(ArcGISEnvironment.applicationContext!!)
    }

    /**
     * The location indoors provider will provide the device location.
     */
    private var locationProvider: LocationProvider? = null

    /**
     * The iBeacon indoors provider will provide the iBeacon readings.
     */
    private var radioProvider: RadioProvider? = null

    /**
     * The motion indoors provider will provide the motion sensor readings.
     */
    private var motionSensorProvider: MotionSensorProvider? = null

    /**
     * The wifi indoors provider will provide the wifi readings.
     */
    private var wifiProvider: WifiProvider? = null

    /**
     * The provider flows that forward readings to the core.
     */
    private val collectionFlows = mutableListOf<Flow<*>>()

    /**
     * The running collections of [collectionFlows].
     */
    private val collectionJobs = mutableListOf<Job>()

    /**
     * The configuration of positioning service.
     */
    private var _configuration: IndoorsLocationDataSourceConfiguration? = null

    /**
     * The positioning table.
     */
    private var _positioningTable: FeatureTable? = null

    /**
     * The pathways table.
     */
    private var _pathwaysTable: ArcGISFeatureTable? = null

    /**
     * The positioning id given at construction, or null.
     */
    public val positioningId: Guid?
        get() {
            return _positioningId
        }

    /**
     * Set only by the table constructor. A data source built from a definition keeps null here.
     */
    private var _positioningId: Guid? = null

    /**
     * The levels table.
     */
    private var _levelsTable: ArcGISFeatureTable? = null

    private suspend fun disableSensor(sensorType: CoreSensorType) {
        val exception = when (sensorType) {
            CoreSensorType.IBEACON -> {
                radioProvider?.stop()?.exceptionOrNull()
            }
            CoreSensorType.ACCELEROMETER,
            CoreSensorType.GYROSCOPE,
            CoreSensorType.MAGNETOMETER -> {
                // Stopping motion sensors and Wi-Fi yields no result here, so no error is reported
                // for them.
                motionSensorProvider?.stopSensorUpdates(sensorType)
                null
            }
            CoreSensorType.WIFI -> {
                wifiProvider?.stop()
                null
            }
            CoreSensorType.GPS -> {
                locationProvider?.stop()?.exceptionOrNull()
            }
            else -> null
        }
        // The core is always answered, even for unhandled types or a missing provider. A null
        // exception there reports success.
        coreIndoorsLocationDataSource.handleDisableSensorRequest(sensorType, exception)
    }

    private suspend fun enableSensor(sensorType: CoreSensorType) {
        val exception = when (sensorType) {
            CoreSensorType.IBEACON -> {
                radioProvider?.start()?.exceptionOrNull()
            }
            CoreSensorType.ACCELEROMETER,
            CoreSensorType.GYROSCOPE,
            CoreSensorType.MAGNETOMETER -> {
                // Starting motion sensors yields no result here, so no error is reported for them.
                motionSensorProvider?.startSensorUpdates(sensorType)
                null
            }
            CoreSensorType.WIFI -> {
                wifiProvider?.start()?.exceptionOrNull()
            }
            CoreSensorType.GPS -> {
                locationProvider?.start()?.exceptionOrNull()
            }
            else -> null
        }
        // The core is always answered, even for unhandled types or a missing provider. A null
        // exception there reports success.
        coreIndoorsLocationDataSource.handleEnableSensorRequest(sensorType, exception)
    }

    private fun pushAccelerometerReading(timestamp: Instant?, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushAccelerometerReading(
            timestamp?.coreDateTime,
            x,
            y,
            z
        )
    }

    private fun pushGpsLocation(gpsLocation: Location) {
        coreIndoorsLocationDataSource.pushGPSLocation(gpsLocation.coreLocation)
    }

    private fun pushGyroscopeReading(timestamp: Instant?, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushGyroscopeReading(timestamp?.coreDateTime, x, y, z)
    }

    private fun pushMagnetometerReading(timestamp: Instant?, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushMagnetometerReading(timestamp?.coreDateTime, x, y, z)
    }

    private fun pushSensorData(type: Int, timestamp: Instant?, x: Double, y: Double, z: Double) {
        // Readings of any other Android sensor type are dropped without notice.
        when (type) {
            Sensor.TYPE_ACCELEROMETER -> pushAccelerometerReading(timestamp, x, y, z)
            Sensor.TYPE_GYROSCOPE -> pushGyroscopeReading(timestamp, x, y, z)
            Sensor.TYPE_MAGNETIC_FIELD -> pushMagnetometerReading(timestamp, x, y, z)
        }
    }

    /**
     * The readings are copied into a core array whose element type must be WIFIREADING.
     */
    private fun pushWifiScan(timestamp: Instant?, wifiReadings: Iterable<WifiReading>) {
        coreIndoorsLocationDataSource.pushWifiScan(
            timestamp?.coreDateTime,
            wifiReadings.createCoreArray(CoreElementType.WIFIREADING)
        )
    }

    private fun pushiBeaconReading(timestamp: Instant?, name: String, rssi: Int) {
        coreIndoorsLocationDataSource.pushiBeaconReading(timestamp?.coreDateTime, name, rssi)
    }

    private fun setupProvider(context: Context) {
        // Each provider flow is collected in ArcGISEnvironment.scope from construction until
        // onStop, and again from each onStart.
        locationProvider = LocationProvider().apply {
            locationChanged
                .onEach { pushGpsLocation(it) }
                .also { collectionFlows.add(it) }
        }
        radioProvider = RadioProvider().apply {
            iBeaconDataReceived.onEach {
                // Null emissions carry no reading and are skipped.
                if (it == null)
                    return@onEach
                pushiBeaconReading(it.scanFinishedTimestamp, it.name, it.rssi)
            }.also { collectionFlows.add(it) }
        }
        motionSensorProvider = MotionSensorProvider(context).apply {
            sensorDataReceived.onEach {
                // Null emissions carry no reading and are skipped.
                if (it == null)
                    return@onEach
                pushSensorData(it.type, it.scanFinishedTimestamp, it.x.toDouble(), it.y.toDouble(), it.z.toDouble())
            }.also { collectionFlows.add(it) }
        }
        wifiProvider = WifiProvider(context).apply {
            wifiDataReceived.onEach {
                // Null emissions carry no reading and are skipped.
                if (it == null)
                    return@onEach
                pushWifiScan(it.scanFinishedTimestamp, it.wifiReadings)
            }.also { collectionFlows.add(it) }
        }
        launchCollections()
    }

    private fun launchCollections() {
        if (collectionJobs.isNotEmpty()) return
        collectionFlows.mapTo(collectionJobs) { it.launchIn(ArcGISEnvironment.scope) }
    }

    /**
     * Represents the data source configurations for the positioning service.
     */
    public var configuration:
            IndoorsLocationDataSourceConfiguration
        get() {
            // The core configuration is read once and then served from the cache. The assertion
            // throws if the core returns none.
            return _configuration ?: IndoorsLocationDataSourceConfiguration.Factory.convertToPublic(
                coreIndoorsLocationDataSource.getConfiguration()
            )!!.also {
                _configuration = it
            }
        }
        set(value) {
            // The local cache and the core are updated together, so the getter never returns a
            // stale value.
            _configuration = value
            value.coreIndoorsLocationDataSourceConfiguration.also {
                coreIndoorsLocationDataSource.setConfiguration(it)
            }
        }

    /**
     * The levels table is a container for features that represent levels as seen on the indoor map.
     */
    public val levelsTable: ArcGISFeatureTable?
        get() {
            // A null result is not cached, so the core is asked again on the next access.
            return _levelsTable ?: ArcGISFeatureTable.Factory.convertToPublic(
                coreIndoorsLocationDataSource.getLevelsTable()
            ).also {
                _levelsTable = it
            }
        }

    /**
     * The pathways table is a container for features that represent pathways as seen on the indoor
     * map.
     */
    public val pathwaysTable: ArcGISFeatureTable?
        get() {
            // A null result is not cached, so the core is asked again on the next access.
            return _pathwaysTable ?: ArcGISFeatureTable.Factory.convertToPublic(
                coreIndoorsLocationDataSource.getPathwaysTable()
            ).also {
                _pathwaysTable = it
            }
        }

    /**
     * The positioning table is a container for features that define the positioning parameters
     * for indoor modeling.
     */
    public val positioningTable: FeatureTable?
        get() {
            // A null result is not cached, so the core is asked again on the next access.
            return _positioningTable ?: FeatureTable.Factory.convertToPublic(
                coreIndoorsLocationDataSource.getPositioningTable()
            ).also {
                _positioningTable = it
            }
        }

    /**
     * StateFlow of warning or null if no warning exists.
     */
    private val _warning = MutableStateFlow(
        coreIndoorsLocationDataSource.getWarning()?.convertToPublic()
    )

    /**
     * A callback registered on the [coreIndoorsLocationDataSource] to receive changes
     * in the warning property. Warnings may also be observed through [warning]
     */
    private val warningChangedCallbackListener: CoreWarningChangedCallbackListener =
        CoreWarningChangedCallbackListener {
            // Runs when the core reports a change. A null warning clears the state.
            _warning.value = it?.convertToPublic()
        }

    /**
     * Represents the warning associated with the location data source, if any.
     */
    public val warning:
            StateFlow<Throwable?>
        get() = _warning.asStateFlow()

    /**
     * With an extra buffer of Int.MAX_VALUE, tryEmit from the core callback does not fail for lack
     * of room. Messages are kept even when no collector is active or keeping up.
     */
    private val _messageReceived = MutableSharedFlow<IpsInfoMessage>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * This shared flow emits the IPS status and diagnostic messages reported by the core data source.
     */
    public val messageReceived: SharedFlow<IpsInfoMessage> = _messageReceived.asSharedFlow()

    /**
     * A callback registered on the [coreIndoorsLocationDataSource] to receive
     * [messages][com.sytenix.location.IpsInfoMessage], which are emitted through [messageReceived].
     */
    private val messageReceivedCallbackListener =
        CoreMessageReceivedCallbackListener { message: CoreIPSInfoMessage? ->
            _messageReceived.tryEmit(IpsInfoMessage.Factory.convertToPublic(message)!!)
        }

    /**
     * A callback registered on the [coreIndoorsLocationDataSource] to be
     * invoked to disable sensors.
     */
    private val requestDisableSensorCallbackListener =
        CoreDisableSensorRequestCallbackListener {
            // The core callback cannot suspend, so provider start and stop run in a coroutine. The
            // answer reaches the core later through handleDisableSensorRequest.
            ArcGISEnvironment.scope.launch {
                disableSensor(it)
            }
        }

    /**
     * A callback registered on the [coreIndoorsLocationDataSource] to be
     * invoked to enable sensors.
     */
    private val requestEnableSensorCallbackListener =
        CoreEnableSensorRequestCallbackListener {
            // The core callback cannot suspend, so provider start and stop run in a coroutine. The
            // answer reaches the core later through handleEnableSensorRequest.
            ArcGISEnvironment.scope.launch {
                enableSensor(it)
            }
        }

    // Runs after the callbacks above are created, so they can be registered on the core object.
    init {
        // Cache first so that a core callback which looks this wrapper up through the factory
        // finds this instance instead of building a second wrapper. The callbacks are registered
        // only here, after every property initializer above has run.
        if (addToCache) Factory.cache(coreIndoorsLocationDataSource, this)
        coreIndoorsLocationDataSource.setWarningChangedCallback(warningChangedCallbackListener)
        coreIndoorsLocationDataSource.setRequestDisableSensorCallback(requestDisableSensorCallbackListener)
        coreIndoorsLocationDataSource.setRequestEnableSensorCallback(requestEnableSensorCallbackListener)
        coreIndoorsLocationDataSource.setMessageReceivedCallback(messageReceivedCallbackListener)
    }

    /**
     * Method used to start this data source.
     */
    override suspend fun onStart(): Result<Unit> {
        // Always succeeds. Sensors start only when the core requests them through the enable
        // callback.
        launchCollections()
        return Result.success(Unit)
    }

    /**
     * Method used to stop this data source.
     */
    override suspend fun onStop() {
        collectionJobs.forEach { it.cancel() }
        collectionJobs.clear()
    }

    /**
     * Turns core objects into wrappers, reusing cached instances. The internal constructor decides
     * through addToCache whether a new wrapper is cached.
     */
    public object Factory :
        WrapperCachingFactory<CoreIndoorsLocationDataSource, IndoorsLocationDataSource>(
            { coreObject, addToCache -> IndoorsLocationDataSource(coreObject, addToCache) }
        )
}

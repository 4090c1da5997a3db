package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.ArcGISException
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreErrorChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreStartCallbackCallbackListener
import com.sytenix.internal.jni.CoreStopCallbackCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Represents a data source for geographic location updates.
 */
public abstract class LocationDataSource internal constructor(

    internal val coreLocationDataSource: CoreLocationDataSource

) {

    /**
     * Error object of this `LocationDataSource`.
     */
    private val _error = MutableStateFlow(coreLocationDataSource.error?.convertToPublic())
    /**
     * Seeded from the core when the object is built, so new collectors see the current error at
     * once. Later changes arrive through errorChangedCallbackListener.
     */
    public val error: StateFlow<ArcGISException?> = _error.asStateFlow()

    /**
     * Called when the error of this `LocationDataSource` changes.
     */
    private val errorChangedCallbackListener = CoreErrorChangedCallbackListener { error ->
        _error.value = error?.convertToPublic()
    }

    /**
     * Current status{see LocationDataSourceStatus}
     */
    private val _status = MutableStateFlow(
        LocationDataSourceStatus.Factory.convertToPublic(coreLocationDataSource.status)
    )
    /**
     * Seeded from the core status. StateFlow drops a new value that equals the current one, so
     * repeated identical statuses reach collectors once.
     */
    public val status: StateFlow<LocationDataSourceStatus> = _status.asStateFlow()

    /**
     * Called when the status of this `LocationDataSource` changes.
     */
    private val statusChangedCallbackListener =
        CoreLocationDataSourceStatusChangedCallbackListener { status ->
            _status.value = LocationDataSourceStatus.Factory.convertToPublic(status)
        }

    /**
     * Heading of the device received by the location data source.
     */
    private val _headingChanged = MutableSharedFlow<Double>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With an unbounded extra buffer and a non-suspending overflow policy, tryEmit always succeeds
     * and the core callback never blocks. With no replay, headings emitted while nobody collects
     * are lost.
     */
    public val headingChanged: SharedFlow<Double> = _headingChanged.asSharedFlow()

    /**
     * Called when the heading of the device changes.
     */
    private val headingChangedCallbackListener =
        CoreLocationDataSourceHeadingChangedCallbackListener { heading ->
            _headingChanged.tryEmit(heading)
        }

    /**
     * Called when the location data source gets started by calling start.
     */
    private val locationDataSourceStartCallbackListener = CoreStartCallbackCallbackListener {
        // The core callback returns at once. The outcome arrives later through handleStart, which
        // receives null when onStart succeeds and the error otherwise.
        ArcGISEnvironment.scope.launch {
            // an exception thrown by onStart is reported like a failed result
            coreLocationDataSource.handleStart(
                runCatching { onStart() }.getOrElse { Result.failure(it) }.exceptionOrNull()
            )
        }
    }

    /**
     * Called when location data source stops receiving location updates by calling stop.
     */
    private val locationDataSourceStopCallbackListener = CoreStopCallbackCallbackListener {
        ArcGISEnvironment.scope.launch {
            // onStop's outcome, including any exception, is ignored. This means handleStop is
            // always reached, and only after onStop has finished.
            runCatching { onStop() }
            coreLocationDataSource.handleStop()
        }
    }

    /**
     * Location of the device received by the location data source.
     */
    private val _locationChanged = MutableSharedFlow<Location>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Same buffering as headingChanged: emitting from the core callback never suspends, and
     * locations emitted with no collector are dropped.
     */
    public open val locationChanged: SharedFlow<Location> = _locationChanged.asSharedFlow()

    /**
     * Called when the position of the device changes.
     */
    private val locationChangedCallbackListener =
        CoreLocationDataSourceLocationChangedCallbackListener { location ->
            _locationChanged.tryEmit(Location.Factory.convertToPublic(location)!!)
        }

    /**
     * The location data source's object type can be used to determine the proper type to cast a
     * location data source to.
     */
    internal val objectType: LocationDataSourceType
        get() = LocationDataSourceType.Factory.convertToPublic(coreLocationDataSource.objectType)

    /**
     * Contains a user-defined failure object.
     */
    internal val userDefinedFailure: Any?
        get() = coreLocationDataSource.userDefinedFailure

    /**
     * Starts the location data source. Called when the location data source should start
     * asynchronously generating location updates by calling any of the API's updateLocation
     * functions.
     */
    public abstract suspend fun onStart(): Result<Unit>

    /**
     * Stops the location data source. Called when the location data source should stop asynchronously
     * generating location updates. This method should cancel any pending calls to onStart()
     * before returning to the caller.
     */
    public abstract suspend fun onStop()

    /**
     * Initializes the location data source.
     */
    init {
        // This block runs after the property initializers above, so every listener already exists
        // when it is handed to the core. The listener fields must stay declared before this block.
        coreLocationDataSource.setErrorChangedCallback(errorChangedCallbackListener)
        coreLocationDataSource.setStatusChangedCallback(statusChangedCallbackListener)
        coreLocationDataSource.setHeadingChangedCallback(headingChangedCallbackListener)
        coreLocationDataSource.setLocationDataSourceStartCallback(
            locationDataSourceStartCallbackListener
        )
        coreLocationDataSource.setLocationDataSourceStopCallback(
            locationDataSourceStopCallbackListener
        )
        coreLocationDataSource.setLocationChangedCallback(locationChangedCallbackListener)
    }

    /**
     * Starts the location data source. The location data source should start generating location
     * updates after this method returns successfully. If not, an error message should be provided.
     * An invocation of this method is only valid if the location data source's status is Stopped
     * or FailedToStart. onStart is triggered.
     *
     * @return a Result when the operation is complete
     */
    public suspend fun start(): Result<Unit> {
        return runCatching {
            // If the task wrapper converts to null, the !! throws inside runCatching and the call
            // returns a failure instead of throwing. Errors from the core task also come back as
            // Result.failure. On the JVM this CancellationException is the same type used for
            // coroutine cancellation.
            CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.startAsync())!!.await<Unit>()
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Stops the location data source. The location data source should stop generating location
     * updates after this method returns successfully. If not, an error message should be provided.
     * An invocation of this method is only valid when the status is Started or FailedToStop.
     * onStop() is triggered.
     *
     * @return a Result when the operation is complete
     */
    public suspend fun stop(): Result<Unit> {
        return runCatching {
            // Same handling as start: core task errors and a null wrapper become Result.failure,
            // and only cancellation propagates.
            CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.stopAsync())!!.await<Unit>()
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Called by the location data source to update its heading.
     */
    internal fun updateHeading(heading: Double) {
        coreLocationDataSource.updateHeading(heading)
    }

    /**
     * Called by the location data source to update its location. This method should only be called
     * when the location data source's status is Started and it updates the location data source
     * asynchronously, and passes a location object. Timestamps for the location should use the same
     * time scale as System.currentTimeMillis(), which is the number of milliseconds since 00:00
     * January 1st, 1970 UTC.
     */
    internal fun updateLocation(location: Location) {
        coreLocationDataSource.updateLocation(location.coreLocation)
    }

    /**
     * Factory for creating LocationDataSource objects.
     */
    public object Factory : LocationDataSourceFactory()
}

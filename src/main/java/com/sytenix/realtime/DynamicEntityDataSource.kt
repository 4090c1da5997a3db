package com.sytenix.realtime

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.LoadStatus
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreConnectionRequestedCallbackListener
import com.sytenix.internal.jni.CoreConnectionStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreDisconnectionRequestedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import com.sytenix.internal.jni.CoreDynamicEntityObservationPurgedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityObservationReceivedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityPurgedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityReceivedCallbackListener
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLoadRequestedCallbackListener
import com.sytenix.internal.platformextensions.createCoreDictionary
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException

/**
 * The base class for dynamic entity data sources.
 */
public sealed class DynamicEntityDataSource(
    internal val coreDynamicEntityDataSource: CoreDynamicEntityDataSource
) : Loadable {

    /**
     * Gets or sets the maximum number of attempts to reconnect in the case of an unexpected disconnection.
     */
    public var maximumReconnectionAttempts: Int
        get() = coreDynamicEntityDataSource.maximumReconnectionAttempts
        set(value) {
            // The value goes straight to the core with no range check here. The getter reads it
            // back from the core, so nothing is cached on this side.
            coreDynamicEntityDataSource.maximumReconnectionAttempts = value
        }

    /**
     * Gets or sets the interval between reconnection attempts after an unexpected
     * disconnection.
     */
    public var reconnectionInterval: Double
        get() = coreDynamicEntityDataSource.reconnectionInterval
        set(value) {
            // Stored only in the core with no validation here. Reads always come from the core.
            coreDynamicEntityDataSource.reconnectionInterval = value
        }

    /**
     * load, retryLoad, cancelLoad and loadStatus all delegate to this one object built on the same
     * core data source.
     */
    private val loadable = LoadableImplWithCore(coreDynamicEntityDataSource)

    /**
     * The error (if any) from the latest attempt to connect to the remote data source. `null` if
     * there is no connection error.
     */
    private val connectionError: Throwable? get() = coreDynamicEntityDataSource.connectionError?.convertToPublic()

    /**
     * Seeded from the core's status and error at construction. After this, only the status-changed
     * callback updates it, and the error is read again on each change so each status carries the
     * error current at that moment.
     */
    private val _connectionStatus: MutableStateFlow<ConnectionStatus> =
        MutableStateFlow(
            coreDynamicEntityDataSource.connectionStatus.toConnectionStatusWithError(connectionError)
        )

    /**
     * The current connection status to the streaming data source.
     */
    public val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    // callback for connection status change
    private val connectionStatusChangedEventCallbackListener =
        CoreConnectionStatusChangedCallbackListener { status ->
            _connectionStatus.value = status.toConnectionStatusWithError(connectionError)
        }

    // the shared flow to watch the connection requested event
    private val _connectionRequestedEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // event fired when a data source requests a connection
    internal val connectionRequestedEvent: SharedFlow<Unit> =
        _connectionRequestedEvent.asSharedFlow()

    // callback for the connection requested event
    private val connectionRequestedEventCallbackListener = CoreConnectionRequestedCallbackListener {
        // The buffer is unbounded and overflow drops the oldest item, so tryEmit never suspends
        // the native callback and never fails. With no active collector the event is discarded
        // rather than queued, so only collectors already subscribed see it.
        _connectionRequestedEvent.tryEmit(Unit)
    }

    // the shared flow to watch the disconnection requested event
    private val _disconnectionRequestedEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // event fired when a data source requests a disconnection
    internal val disconnectionRequestedEvent: SharedFlow<Unit> =
        _disconnectionRequestedEvent.asSharedFlow()

    // callback for the disconnection requested event
    private val disconnectionRequestedEventCallbackListener =
        CoreDisconnectionRequestedCallbackListener {
            // Same non-suspending emit as the connection request. A disconnection request arriving
            // before anyone collects is lost.
            _disconnectionRequestedEvent.tryEmit(Unit)
        }


    // the shared flow to watch the dynamicEntityObservationPurgedEvent event
    private val _dynamicEntityObservationPurgedEvent = MutableSharedFlow<DynamicEntityObservationInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The [dynamicEntityObservationPurgedEvent] is emitted for each observation purged.
     */
    public val dynamicEntityObservationPurgedEvent: SharedFlow<DynamicEntityObservationInfo> =
        _dynamicEntityObservationPurgedEvent.asSharedFlow()

    // callback for the dynamicEntityObservationPurgedEvent event
    private val dynamicEntityObservationPurgedEventCallbackListener =
        CoreDynamicEntityObservationPurgedCallbackListener { info ->
            _dynamicEntityObservationPurgedEvent.tryEmit(DynamicEntityObservationInfo.Factory.convertToPublic(info)!!)
        }

    // the shared flow to watch the dynamicEntityObservationReceivedEvent event
    private val _dynamicEntityObservationReceivedEvent = MutableSharedFlow<DynamicEntityObservationInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The [dynamicEntityObservationReceivedEvent] is emitted when the data source receives an observation.
     */
    public val dynamicEntityObservationReceivedEvent: SharedFlow<DynamicEntityObservationInfo> =
        _dynamicEntityObservationReceivedEvent.asSharedFlow()

    // callback for the dynamicEntityObservationReceivedEvent event
    private val dynamicEntityObservationReceivedEventCallbackListener =
        CoreDynamicEntityObservationReceivedCallbackListener { info ->
            _dynamicEntityObservationReceivedEvent.tryEmit(DynamicEntityObservationInfo.Factory.convertToPublic(info)!!)
        }

    // the shared flow to watch the dynamicEntityPurgedEvent event
    private val _dynamicEntityPurgedEvent = MutableSharedFlow<DynamicEntityInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The [dynamicEntityPurgedEvent] is emitted when a previously received entity was purged
     * by the data source.
     */
    public val dynamicEntityPurgedEvent: SharedFlow<DynamicEntityInfo> =
        _dynamicEntityPurgedEvent.asSharedFlow()

    // callback for the dynamicEntityPurgedEvent event
    private val dynamicEntityPurgedEventCallbackListener =
        CoreDynamicEntityPurgedCallbackListener { info ->
            _dynamicEntityPurgedEvent.tryEmit(DynamicEntityInfo.Factory.convertToPublic(info)!!)
        }

    // the shared flow to watch the dynamicEntityReceivedEvent event
    private val _dynamicEntityReceivedEvent = MutableSharedFlow<DynamicEntityInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The [dynamicEntityReceivedEvent] is emitted when the data source receives a dynamic entity.
     */
    public val dynamicEntityReceivedEvent: SharedFlow<DynamicEntityInfo> =
        _dynamicEntityReceivedEvent.asSharedFlow()

    // callback for the dynamicEntityReceivedEvent event
    private val dynamicEntityReceivedEventCallbackListener =
        CoreDynamicEntityReceivedCallbackListener { info ->
            _dynamicEntityReceivedEvent.tryEmit(DynamicEntityInfo.Factory.convertToPublic(info)!!)
        }

    // the shared flow to watch the `loadRequestedEvent` event
    private val _loadRequestedEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // event fired when a data source requests a load
    internal val loadRequestedEvent: SharedFlow<Unit> =
        _loadRequestedEvent.asSharedFlow()

    // callback for the load requested event
    private val loadRequestedEventCallbackListener = CoreLoadRequestedCallbackListener {
        // Same non-suspending emit. A load request with no collector at that moment is dropped,
        // not replayed later.
        _loadRequestedEvent.tryEmit(Unit)
    }


    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below every listener and flow above it, or it would register listeners that are still null.
     */
    init {
        // Each listener is held in a field, so it stays referenced for as long as this data source
        // is.
        coreDynamicEntityDataSource.setConnectionStatusChangedEventCallback(
            connectionStatusChangedEventCallbackListener
        )
        coreDynamicEntityDataSource.setConnectionRequestedEventCallback(
            connectionRequestedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDisconnectionRequestedEventCallback(
            disconnectionRequestedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityObservationPurgedEventCallback(
            dynamicEntityObservationPurgedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityObservationReceivedEventCallback(
            dynamicEntityObservationReceivedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityPurgedEventCallback(
            dynamicEntityPurgedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityReceivedEventCallback(
            dynamicEntityReceivedEventCallbackListener
        )
        // Registered last, after all the event flows it and the other listeners emit into have
        // been created.
        coreDynamicEntityDataSource.setLoadRequestedEventCallback(loadRequestedEventCallbackListener)
    }

    /**
     * Adds an observation with the provided [geometry] and [attributes].
     *
     * @param geometry the geometry of the observation
     * @param attributes the attributes of the observation
     */
    public fun addObservation(geometry: Geometry?, attributes: Map<String, Any?>) {
        // A null geometry is passed to the core as null. Attributes become a dictionary with
        // string keys and variant values, so any value type the core dictionary accepts can be
        // supplied.
        coreDynamicEntityDataSource.addObservation(
            geometry?.coreGeometry,
            attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
        )
    }

    /**
     * Cancels next ongoing call to [load] or to [retryLoad].
     *
     * @see Loadable.cancelLoad
     */
    override fun cancelLoad(): Unit = loadable.cancelLoad()

    /**
     * Connects the data source to the remote data source.
     */
    public suspend fun connect(): Result<Unit> = runCatching {
        // runCatching also catches CancellationException. Rethrowing it lets coroutine
        // cancellation propagate instead of coming back as a Result.failure.
        CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.connectAsync())!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes the entity from the data source.
     *
     * @param entityId the entity ID of the entity to be deleted
     */
    public suspend fun deleteEntity(entityId: String): Result<Unit> = runCatching {
        // Cancellation is rethrown here as in connect. Any other failure from the core task
        // becomes Result.failure.
        CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.deleteEntityAsync(entityId))!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Disconnects the data source from the remote data source.
     */
    public suspend fun disconnect(): Result<Unit> = runCatching {
        // Cancellation is rethrown here as in connect, so a cancelled caller does not get a failed
        // Result.
        CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.disconnectAsync())!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * The current load status of the data source.
     *
     * @see Loadable.loadStatus
     */
    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus

    /**
     * The [DynamicEntityDataSourceType] of this data source.
     */
    internal val objectType: DynamicEntityDataSourceType
        get() = DynamicEntityDataSourceType.Factory.convertToPublic(coreDynamicEntityDataSource.objectType)

    // the backing member for [purgeOptions].
    private var _purgeOptions: DynamicEntityDataSourcePurgeOptions? = null

    /**
     * Options for how data is purged from the data source.
     */
    public val purgeOptions: DynamicEntityDataSourcePurgeOptions
        get() {
            // if backing member is set, return the same instance
            _purgeOptions?.let { return it }
            // otherwise convert the core purge options object to public and store it
            return DynamicEntityDataSourcePurgeOptions.Factory.convertToPublic(coreDynamicEntityDataSource.purgeOptions)!!.also {
                // Cached after the first read, so every later read returns this same instance
                // instead of converting the core object again.
                _purgeOptions = it
            }
        }

    /**
     * Loads the data source.
     *
     * @see Loadable.load
     */
    override suspend fun load(): Result<Unit> = loadable.load()

    /**
     * Requests that all entities be purged from the data source.
     */
    public suspend fun purgeAll(): Result<Unit> = runCatching {
        // Cancellation is rethrown here as in connect. Any other failure from the purge task
        // becomes Result.failure.
        CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.purgeAllAsync())!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Retries the [load] function.
     *
     * @see Loadable.retryLoad
     */
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()

    /**
     * Sets the connection status and the associated error.
     *
     * @param status the new connection status
     * @param statusCode the status code
     */
    internal fun setConnectionStatusAndError(
        status: ConnectionStatus, statusCode: Int
    ) {
        // Only Failed and Connecting carry an error: Failed carries its connection error and
        // Connecting carries the previous one. Every other status passes null as the error.
        val liveError = when (status) {
            is ConnectionStatus.Failed -> status.connectionError
            is ConnectionStatus.Connecting -> status.previousConnectionError
            else -> null
        }
        // This overload forwards a status code with the status. The overload below forwards a
        // reconnect flag instead.
        coreDynamicEntityDataSource.setConnectionStatusAndError(
            status.coreConnectionStatus,
            statusCode,
            liveError
        )
    }

    /**
     * Sets the connection status and error.
     *
     * @param status the new connection status
     * @param reconnect true to reconnect
     */
    internal fun setConnectionStatusAndError(
        status: ConnectionStatus, reconnect: Boolean
    ) {
        // Error extraction is identical to the status-code overload, so the two overloads pick the
        // same error for the same status.
        val liveError =
            when (status) {
                is ConnectionStatus.Failed -> status.connectionError
                is ConnectionStatus.Connecting -> status.previousConnectionError
                else -> null
            }
        // The reconnect flag is passed straight to the core with the status and the extracted
        // error.
        coreDynamicEntityDataSource.setConnectionStatusAndErrorWithReconnect(
            status.coreConnectionStatus,
            liveError,
            reconnect
        )
    }

    /**
     * Sets the load info and the user defined load error, which should be `null` if no error
     * has occurred during the load.
     *
     * @param dynamicEntityDataSourceInfo the [DynamicEntityDataSourceInfo] that was loaded
     * @param userDefinedError the error associated with the load request, or null if no error
     */
    internal fun setLoadInfoAndError(
        dynamicEntityDataSourceInfo: DynamicEntityDataSourceInfo?,
        userDefinedError: Any?,
    ) {
        // A null info is forwarded as null. The error is passed through untouched and should be
        // null when the load succeeded.
        coreDynamicEntityDataSource.setLoadInfoAndError(
            dynamicEntityDataSourceInfo?.coreDynamicEntityDataSourceInfo,
            userDefinedError
        )
    }

    /**
     * A factory used to create a concrete implementation of [DynamicEntityDataSource]
     */
    public object Factory : DynamicEntityDataSourceFactory()
}

package com.sytenix.geotriggers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerMonitor
import com.sytenix.internal.jni.CoreGeotriggerMonitorNotificationCallbackListener
import com.sytenix.internal.jni.CoreGeotriggerMonitorStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Contains the status of, and triggers the firing of, a geotrigger. The monitor must be started by calling
 * the start() method to begin receiving notifications.
 *
 * The monitor's status will change as it is monitoring the [Geotrigger].
 */
public class GeotriggerMonitor internal constructor(
    internal val coreGeotriggerMonitor: CoreGeotriggerMonitor,
    addToCache: Boolean
){
    /* Private backing property for [geotrigger]. */
    private var _geotrigger: Geotrigger? = null

    /**
     * The current GeotriggerMonitorStatus.
     */
    private val _status: MutableStateFlow<GeotriggerMonitorStatus> = MutableStateFlow(GeotriggerMonitorStatus.Factory.convertToPublic(coreGeotriggerMonitor.status))

    /**
     * Seeded from the core status at construction, so a collector sees the current state before
     * any change callback fires.
     */
    public val status: StateFlow<GeotriggerMonitorStatus> = _status.asStateFlow()

    /* CoreGeotriggerMonitorStatusChangedCallbackListener - Listener that tracks the status of the coreGeotriggerMonitor
     * and emits an update to the status state flow.
     */
    private val statusChangedCallbackListener = CoreGeotriggerMonitorStatusChangedCallbackListener { newStatus ->
        _status.value = GeotriggerMonitorStatus.Factory.convertToPublic(newStatus)
    }

    /**
     * The current [Error].
     * This is null unless there was a non-fatal error.
     */
    private val _warning: MutableStateFlow<Throwable?> = MutableStateFlow(coreGeotriggerMonitor.warning?.convertToPublic())

    public val warning: StateFlow<Throwable?> = _warning.asStateFlow()

    /* [CoreWarningChangedCallbackListener] - Listener that tracks the warning of the coreGeotriggerMonitor and emits
    an update to the warning state flow. */
    private val warningChangedCallbackListener = CoreWarningChangedCallbackListener {
        // A null core warning clears the public warning back to null.
        _warning.value = it?.convertToPublic()
    }

    /**
     * A flow of [GeotriggerNotificationInfo] by the [GeotriggerMonitor], which
     * can be used to trigger location-based notifications once a [Geotrigger] starts being consumed.
     * If an application does not consume these in a timely manner, the events will be dropped without blocking the [GeotriggerMonitor].
     */
    private val _notifications = MutableSharedFlow<GeotriggerNotificationInfo>(
        extraBufferCapacity = Integer.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * The buffer is Integer.MAX_VALUE with DROP_OLDEST, so tryEmit in the callback never suspends
     * or fails. A SharedFlow with no replay discards emissions made while nothing collects.
     */
    public val notifications: SharedFlow<GeotriggerNotificationInfo> = _notifications.asSharedFlow()

    /* Listener that emits any notification triggered by the
     * core GeotriggerMonitor to the notifications flow.
     */
    private val notificationsCallbackListener = CoreGeotriggerMonitorNotificationCallbackListener { info ->
        _notifications.tryEmit(GeotriggerNotificationInfo.Factory.convertToPublic(info)!!)
    }

    init {
        // Caching maps this core monitor to this wrapper, so later Factory conversions can return
        // this instance rather than a new one.
        if (addToCache) {
            GeotriggerMonitor.Factory.cache(coreGeotriggerMonitor, this)
        }

        // Callbacks are attached last, after the property initializers above have created every
        // flow they write to.
        coreGeotriggerMonitor.setStatusChangedCallback(statusChangedCallbackListener)
        coreGeotriggerMonitor.setWarningChangedCallback(warningChangedCallbackListener)
        coreGeotriggerMonitor.setGeotriggerNotificationEventCallback(notificationsCallbackListener)
    }

    /**
     * Creates a monitor from a given [Geotrigger].
     *
     * @param geotrigger The [Geotrigger] to be monitored.
     */
    public constructor(geotrigger: Geotrigger) : this(CoreGeotriggerMonitor(geotrigger.coreGeotrigger), true) {
        // Keeping the caller's Geotrigger means the geotrigger property returns that same object
        // instead of converting the core one.
        _geotrigger = geotrigger
    }

    /**
     * The [Geotrigger] being monitored.
     */
    public val geotrigger: Geotrigger
        get() = _geotrigger ?: Geotrigger.Factory.convertToPublic(coreGeotriggerMonitor.geotrigger)!!.also {
            // Stored on first read, so later reads return the same wrapper.
            _geotrigger = it
        }

    /**
     * Starts the geotrigger monitor. Receiving feed update notifications will begin unless there
     * is a problem with the feed associated with the geotrigger.
     */
    public suspend fun start(): Result<Unit> {
        // Failures from starting or awaiting the core task become a failed Result instead of an
        // exception.
        val result = runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(coreGeotriggerMonitor.startAsync())!!
            task.await<Unit>()
        }
        // Cancellation is propagated instead of being reported as a failed result.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so it must be rethrown here to keep
        // cancellation of the calling coroutine working.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Stops the geotrigger monitor. Receiving feed update notifications will be stopped.
     */
    public fun stop() {
        coreGeotriggerMonitor.stop()
    }

    /**
     * A factory class for converting internal implementations of [GeotriggerMonitor] to its public wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreGeotriggerMonitor, GeotriggerMonitor>(::GeotriggerMonitor)
}

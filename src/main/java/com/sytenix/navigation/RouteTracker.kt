package com.sytenix.navigation

import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.UnitSystem
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementReference
import com.sytenix.internal.jni.CoreNewVoiceGuidanceCallbackListener
import com.sytenix.internal.jni.CoreRerouteCompletedCallbackListener
import com.sytenix.internal.jni.CoreRerouteStartedCallbackListener
import com.sytenix.internal.jni.CoreRouteTracker
import com.sytenix.internal.jni.CoreSpeechEngineReadyCallbackListener
import com.sytenix.internal.jni.CoreTrackingStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks the progress of a vehicle or pedestrian along a route and issues voice guidance and rerouting instructions.
 *
 * Each [RouteTracker] takes a [RouteResult] and a route index.
 * Use [switchToNextDestination] to switch to the next destination.
 */
public class RouteTracker internal constructor(
  internal val coreRouteTracker: CoreRouteTracker
) : Resourceable by ResourceableImpl(coreRouteTracker) {
  
  /**
   * Creates a new route tracker for the route at [routeIndex] in [routeResult].
   * [skipCoincidentStops] determines whether stops which share the same input location are skipped.
   */
  public constructor(
    routeResult: RouteResult,
    routeIndex: Int,
    skipCoincidentStops: Boolean
  ) : this(
    coreRouteTracker = CoreRouteTracker(
      routeResult.coreRouteResult,
      routeIndex,
      skipCoincidentStops
    )
  )
  
  /**
   * The current tracking status.
   */
  private val _trackingStatus: MutableStateFlow<TrackingStatus> =
    MutableStateFlow(TrackingStatus.Factory.convertToPublic(coreRouteTracker.trackingStatus)!!)
  /**
   * Seeded from the core status at construction, so collectors see a value before the first change
   * callback. StateFlow skips values equal to the current one.
   */
  public val trackingStatus: StateFlow<TrackingStatus> = _trackingStatus.asStateFlow()
  
  private val trackingStatusChangedCallbackListener = CoreTrackingStatusChangedCallbackListener { trackingStatus ->
    _trackingStatus.value = TrackingStatus.Factory.convertToPublic(trackingStatus)!!
  }
  
  /**
   * Notifies the route tracker [VoiceGuidance] updates as the vehicle progresses along the route. Voice guidance can be
   * used to announce instructions via text to speech.
   */
  private val _newVoiceGuidance = MutableSharedFlow<VoiceGuidance>(
    replay = 0,
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  public val newVoiceGuidance: SharedFlow<VoiceGuidance> = _newVoiceGuidance.asSharedFlow()
  
  /**
   * The unbounded buffer means tryEmit never suspends and never fails. With replay 0, guidance
   * emitted while nobody collects is lost.
   */
  private val newVoiceGuidanceCallbackListener = CoreNewVoiceGuidanceCallbackListener { voiceGuidance ->
    _newVoiceGuidance.tryEmit(
      VoiceGuidance.Factory.convertToPublic(voiceGuidance)!!
    )
  }
  
  /**
   * Raised when rerouting completes.
   */
  private val _rerouteCompleted = MutableSharedFlow<Result<TrackingStatus>>(
    replay = 0,
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  public val rerouteCompleted: SharedFlow<Result<TrackingStatus>> = _rerouteCompleted.asSharedFlow()
  
  /**
   * A non-null error always produces a failure result. Otherwise the status is asserted non-null,
   * so a null status without an error throws inside the callback.
   */
  private val rerouteCompletedCallbackListener = CoreRerouteCompletedCallbackListener { trackingStatus, e ->
    if (e != null) _rerouteCompleted.tryEmit(Result.failure(e.convertToPublic()))
    else _rerouteCompleted.tryEmit(Result.success(TrackingStatus.Factory.convertToPublic(trackingStatus)!!))
  }
  
  /**
   * Raised when rerouting starts.
   */
  private val _rerouteStarted = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  public val rerouteStarted: SharedFlow<Unit> = _rerouteStarted.asSharedFlow()
  
  private val rerouteStartedCallbackListener = CoreRerouteStartedCallbackListener {
    // Carries no payload; a collector only learns that a reroute began.
    _rerouteStarted.tryEmit(Unit)
  }
  
  /**
   * The unit system used for the measurement units in the speech text of [newVoiceGuidance].
   */
  public var voiceGuidanceUnitSystem: UnitSystem
    get() = UnitSystem.Factory.convertToPublic(
      coreRouteTracker.voiceGuidanceUnitSystem
    )
    set(value) {
      // Writes straight to the core tracker; the getter reads it back each time rather than
      // caching a copy.
      coreRouteTracker.voiceGuidanceUnitSystem = value.coreUnitSystem
    }
  
  /**
   * Enables rerouting using the given rerouting request [parameters].
   */
  public suspend fun enableRerouting(parameters: ReroutingParameters): Result<Unit> {
    // Cancellation is rethrown so the calling coroutine still cancels. Every other error is
    // returned as a failure result instead of being thrown.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreRouteTracker.enableReroutingAsync(parameters.coreReroutingParameters)
      )!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }
  }
  
  /**
   * Indicates whether rerouting is currently enabled.
   */
  public val isReroutingEnabled: Boolean get() = coreRouteTracker.isReroutingEnabled
  
  /**
   * Determines whether this tracker should skip route stops (other than the primary stop)
   * which share the same input location.
   */
  public val skipCoincidentStops: Boolean get() = coreRouteTracker.skipCoincidentStops
  
  /**
   * Advances to the next destination in the route.
   */
  public suspend fun switchToNextDestination(): Result<Unit> {
    // Same pattern as enableRerouting: cancellation propagates and other errors become a failure
    // result.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.switchToNextDestinationAsync())!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }
  }
  
  /**
   * Tracks the position of a vehicle as the vehicle navigates along the route.
   */
  public suspend fun trackLocation(location: Location): Result<Unit> {
    return runCatching {
      // Same pattern as enableRerouting: cancellation propagates and other errors become a failure
      // result.
      CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.trackLocationAsync(location.coreLocation))!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }
  }
  
  /**
   * Updates the current route result to the route at [routeIndex] in [routeResult].
   */
  internal suspend fun updateRouteResult(routeResult: RouteResult, routeIndex: Int): Result<Unit> {
    // Same pattern as enableRerouting: cancellation propagates and other errors become a failure
    // result.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreRouteTracker.updateRouteResultAsync(
          routeResult.coreRouteResult,
          routeIndex
        )
      )!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }
  }
  
  /**
   * Disables the currently enabled rerouting.
   */
  public fun disableRerouting(): Unit = coreRouteTracker.disableRerouting()
  
  /**
   * Cancels rerouting which is currently in progress.
   */
  public fun cancelRerouting(): Unit = coreRouteTracker.cancelRerouting()
  
  /**
   * Generates a new voice guidance. Returns null if no voice guidance is to be spoken.
   */
  public fun generateVoiceGuidance(): VoiceGuidance? {
    // Null is passed through when the core has no guidance to speak.
    return VoiceGuidance.Factory.convertToPublic(coreRouteTracker.generateVoiceGuidance())
  }
  
  /**
   * Defaults to always ready until setSpeechEngineReadyCallback replaces it.
   */
  private var isSpeechEngineReady: () -> Boolean = { true }
  
  /**
   * Speech engine status callback. If not set, the engine is assumed to be always ready.
   */
  public fun setSpeechEngineReadyCallback(speechEngineReady: () -> Boolean) { this.isSpeechEngineReady = speechEngineReady }
  
  private fun getCoreElementFromSpeechEngineReadyStatus(): CoreElement {
    return CoreElement.fromBool(isSpeechEngineReady())
  }
  
  /**
   * Reports the speech engine ready status to the core route tracker through the given reference.
   */
  private val speechEngineReadyCallbackListener = CoreSpeechEngineReadyCallbackListener(fun (reference: CoreElementReference) {
    // The lambda is read on every call, so a later setSpeechEngineReadyCallback takes effect
    // without re-registering the listener.
    reference.value = getCoreElementFromSpeechEngineReadyStatus()
  })
  
  /**
   * Property initializers run in declaration order before this block, so every listener above is
   * already built when it is registered here. Keep this block after all listener properties.
   */
  init {
    coreRouteTracker.setTrackingStatusChangedCallback(trackingStatusChangedCallbackListener)
    coreRouteTracker.setNewVoiceGuidanceCallback(newVoiceGuidanceCallbackListener)
    coreRouteTracker.setRerouteCompletedCallback(rerouteCompletedCallbackListener)
    coreRouteTracker.setRerouteStartedCallback(rerouteStartedCallbackListener)
    coreRouteTracker.setSpeechEngineReadyCallback(speechEngineReadyCallbackListener)
    coreRouteTracker.setResourceProvider(ResourceProvider.coreResourceProvider)
  }
  
  /**
   * Wraps an existing core tracker through the internal constructor, so the init block registers
   * this wrapper's listeners on it.
   */
  public object Factory : WrappingFactory<CoreRouteTracker, RouteTracker>(::RouteTracker)
}

/*
 * Turns the map view's raw touch events into map movement and public gesture events. onTouch first
 * updates one shared GestureState, then emits a down event, then hands the event to each
 * recognizer in list order, and finally emits an up event or cancels the geometry editor. Each
 * recognizer exposes its own flows. onLifecycleReady subscribes handlers to them, and each handler
 * changes the map (zoom, pan, rotate, fling, magnifier, geometry editor) only when
 * interactionOptions allow it, then usually republishes a public event. Until onLifecycleReady
 * runs, recognized gestures have no collector here and so never move the map.
 */
package com.sytenix.mapping.view.internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.MapViewInteractionOptions
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import com.sytenix.mapping.view.geometryeditor.ReticleVertexTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.core.math.MathUtils

/**
 * Implements View.OnTouchListener for the given map view. Where a handler does both, it makes its
 * map call before it emits the public event.
 */
internal class DefaultMapViewOnTouchListener(
  context: Context,
  private val mapView: MapView
) : View.OnTouchListener {

  /**
   * Keeps a running rotation total of its own, seeded from the map's rotation when a gesture
   * starts. The snapped angle is sent to the map but never stored back, so a gesture can leave the
   * north snap zone once its accumulated delta passes the threshold.
   */
  internal inner class MapViewRotator {
    private var currentRotation: Double = 0.0

    fun onRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
      // Each event adds only its delta since the last event to the total, and the sum is then
      // passed through normalize.
      currentRotation = normalize(currentRotation + rotationChangeEvent.deltaSinceLastEvent)

      if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
        mapView.rotate(
          angle = snapToNorth(
            angle = currentRotation,
            snapToNorthThreshold = interactionOptions.snapToNorthThreshold
          ),
          screenMidpoint = rotationChangeEvent.midpoint
        )
      }

      // Listeners get the rotation event even when rotation is disabled and the map did not turn.
      _onRotate.tryEmit(rotationChangeEvent)
    }

    /**
     * Must run before a gesture's change events arrive, or their deltas would be added to the
     * previous gesture's stale total.
     */
    fun onRotationStartEvent() {
      currentRotation = mapView.mapRotation.value
    }
  }

  /**
   * One set of thresholds and timeouts, built from the context, is shared by the gesture state and
   * every recognizer.
   */
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context)

  /**
   * A single state object is shared by all recognizers, and onTouch updates it before any
   * recognizer sees the event.
   */
  private val currentGestureState: GestureState = GestureState(thresholdsAndTimeouts)

  /**
   * The handlers in this class read these options on every event, so changes apply to the next
   * gesture callback.
   */
  var interactionOptions: MapViewInteractionOptions = MapViewInteractionOptions()

  // SingleTap gesture recognizers
  private val singleTapConfirmedGestureRecognizer = SingleTapConfirmedGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts
  ) { mapView.lifeCycleOwner.lifecycleScope }

  // Pan gesture recognizers
  private val panGestureRecognizer = PanGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts
  )

  // Rotate gesture recognizers
  private val rotateGestureRecognizer = RotateGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts,
    interactionOptions
  )

  private val mapViewRotator = MapViewRotator()

  // Double tap gesture recognizers
  private val doubleTapGestureRecognizer = DoubleTapGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts
  )

  // Double tap and drag gesture recognizers
  private val doubleTapDragGestureRecognizer = DoubleTapDragGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts,
    { context.resources.displayMetrics.let { DoubleXY(it.widthPixels.toDouble(), it.heightPixels.toDouble()) } }
  )

  // Long press gesture recognizers
  private val longPressGestureRecognizer = LongPressGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts,
    { isMagnifying },
    { mapView.geometryEditorDragStart(it).also { result -> if (result) mapView.geometryEditorCancel() } }
  ) { mapView.lifeCycleOwner.lifecycleScope }

  // Two-finger tap gesture recognizers
  private val twoPointerTapGestureRecognizer =
    TwoPointerTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)

  // Pinch gesture recognizers
  private val pinchGestureRecognizer = PinchGestureRecognizer(
    currentGestureState,
    thresholdsAndTimeouts,
    interactionOptions
  ) { mapView.useLocationDisplayAnchor() }

  /**
   * First in the recognizer list. A drag counts only if mapView.geometryEditorDragStart accepts
   * the touched screen coordinate.
   */
  private val geometryEditorDragRecognizer = GeometryEditorDragGestureRecognizer(
    currentGestureState = currentGestureState,
    checkIfGeometryEditorAccepts = { coordinates ->
      mapView.geometryEditorDragStart(coordinates)
    }
  )

  // each touch event is passed to the recognizers in this order
  private val recognizers = listOf(
    geometryEditorDragRecognizer,
    pinchGestureRecognizer,
    panGestureRecognizer,
    singleTapConfirmedGestureRecognizer,
    twoPointerTapGestureRecognizer,
    rotateGestureRecognizer,
    doubleTapGestureRecognizer,
    longPressGestureRecognizer,
    doubleTapDragGestureRecognizer,
  )

  /**
   * Every public flow has no replay and one extra buffer slot with DROP_OLDEST, so tryEmit never
   * suspends and always succeeds. A slow collector keeps only the newest unread event.
   */
  private val _onDown = MutableSharedFlow<DownEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  /**
   * Read-only view of the flow above, and the same pattern holds for each public flow below.
   */
  val onDown = _onDown.asSharedFlow()

  private val _onUp = MutableSharedFlow<UpEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onUp = _onUp.asSharedFlow()

  private val _onSingleTapConfirmed = MutableSharedFlow<SingleTapConfirmedEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onSingleTapConfirmed = _onSingleTapConfirmed.asSharedFlow()

  private val _onDoubleTap = MutableSharedFlow<DoubleTapEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onDoubleTap = _onDoubleTap.asSharedFlow()

  private val _onLongPress = MutableSharedFlow<LongPressEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onLongPress = _onLongPress.asSharedFlow()

  private val _onTwoPointerTap = MutableSharedFlow<TwoPointerTapEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onTwoPointerTap = _onTwoPointerTap.asSharedFlow()

  private val _onPan = MutableSharedFlow<PanChangeEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onPan = _onPan.asSharedFlow()

  private val _onRotate = MutableSharedFlow<RotationChangeEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onRotate = _onRotate.asSharedFlow()

  private val _onScale = MutableSharedFlow<ScaleChangeEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onScale = _onScale.asSharedFlow()

  /**
   * Set only when the long-press handler actually shows the magnifier. The long-press recognizer
   * reads it through its lambda, and the drag and end handlers use it to decide whether to move or
   * hide the magnifier.
   */
  private var isMagnifying = false

  // collects the flow while the map view's lifecycle is at least resumed
  private inline fun <T> Flow<T>.launchAndCollectInMapViewResumed(
    noinline action: suspend CoroutineScope.(T) -> Unit
  ): Job = launchAndCollectIn(mapView.lifeCycleOwner, Lifecycle.State.RESUMED, action)

  /**
   * Each call starts one more collector for every recognizer flow listed, so every later event
   * would reach one more handler per call.
   */
  internal fun onLifecycleReady() {
    doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInMapViewResumed { onRecognizerDoubleTap(it) }
    singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInMapViewResumed { onRecognizerSingleTapConfirmed(it) }
    longPressGestureRecognizer.onLongPress.launchAndCollectInMapViewResumed { onRecognizerLongPress(it) }
    longPressGestureRecognizer.onLongPressDrag.launchAndCollectInMapViewResumed { onRecognizerLongPressDrag(it) }
    longPressGestureRecognizer.onLongPressEnd.launchAndCollectInMapViewResumed { onRecognizerLongPressEnd() }
    panGestureRecognizer.onPanChange.launchAndCollectInMapViewResumed { onRecognizerPanChange(it) }
    panGestureRecognizer.onFling.launchAndCollectInMapViewResumed { onRecognizerFling(it) }
    pinchGestureRecognizer.onScaleChange.launchAndCollectInMapViewResumed { onRecognizerScaleChange(it) }
    // Rotation start is routed to the rotator so that it reseeds its total from the map's current
    // rotation.
    rotateGestureRecognizer.onRotationStart.launchAndCollectInMapViewResumed { mapViewRotator.onRotationStartEvent() }
    rotateGestureRecognizer.onRotationChange.launchAndCollectInMapViewResumed { mapViewRotator.onRotationChangeEvent(it) }
    twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInMapViewResumed { onRecognizerTwoPointerTap(it) }
    doubleTapDragGestureRecognizer.onDoubleTapDrag.launchAndCollectInMapViewResumed { onRecognizerDoubleTapDrag(it) }
    geometryEditorDragRecognizer.onDragMove.launchAndCollectInMapViewResumed { onGeometryEditorDragRecognizerMove(it) }
    geometryEditorDragRecognizer.onDragEnd.launchAndCollectInMapViewResumed { onGeometryEditorDragRecognizerEnd(it) }
  }

  /**
   * Zooms out around the midpoint between the two fingers by zoomFactor. The public event is
   * emitted even when zoom is disabled.
   */
  private fun onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
    if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
      mapView.zoomOutAnimated(recognizerTwoPointerTapEvent.screenMidpoint, interactionOptions.zoomFactor)
    }

    _onTwoPointerTap.tryEmit(
      TwoPointerTapEvent(
        screenCoordinate = recognizerTwoPointerTapEvent.screenMidpoint,
        mapPoint = mapView.screenToLocation(recognizerTwoPointerTapEvent.screenMidpoint),
        motionEvent = recognizerTwoPointerTapEvent.motionEvent
      )
    )
  }

  /**
   * Zooms by the vertical drag amount. The clamp limits the factor to the range 0.25 to 1.75; for
   * example, dragDeltaPercent.y = 0.1 gives a factor of 0.7, so a scale of 10000 becomes 7000.
   * Zooming is centred on the view's visible centre, not on the finger, and no public event is
   * emitted.
   */
  private fun onRecognizerDoubleTapDrag(doubleTapDragEvent: DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent) {
    if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
      // getLocalVisibleRect fills the rect with the visible part of the view in its own
      // coordinates, and its centre becomes the zoom anchor.
      val viewRect = Rect()
      mapView.getLocalVisibleRect(viewRect)

      val mapScale = mapView.mapScale.value
      // The scale is multiplied, so a factor above 1 zooms out: if MathUtils.clamp returns 0.1, the factor
      // is 1.3 and a scale of 10000 becomes 13000.
      val zoomFactor = 1 + (3 * (MathUtils.clamp(-1 * doubleTapDragEvent.dragDeltaPercent.y, -0.25, 0.25)))

      // Multiplying a NaN scale would give a NaN target, so the zoom is skipped until the map
      // reports a real scale.
      if (!mapScale.isNaN()) {
        mapView.zoomToScale(mapScale * zoomFactor, DoubleXY(viewRect.centerX().toDouble(), viewRect.centerY().toDouble()))
      }
    }
  }

  /**
   * Drag end and drag move below only forward the coordinate to the editor, and neither emits a
   * public event.
   */
  private fun onGeometryEditorDragRecognizerEnd(dragEndEvent: GeometryEditorDragEndEvent) {
    mapView.geometryEditorDragEnd(dragEndEvent.screenCoordinate)
  }

  private fun onGeometryEditorDragRecognizerMove(dragMoveEvent: GeometryEditorDragMoveEvent) {
    mapView.geometryEditorDragMove(dragMoveEvent.screenCoordinate)
  }

  /**
   * Zooms in about the tapped point, then emits the public event whether or not zoom was applied.
   */
  private fun onRecognizerDoubleTap(recognizerDoubleTapEvent: DoubleTapGestureRecognizer.RecognizerDoubleTapEvent) {
    if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
      mapView.zoomInAnimated(recognizerDoubleTapEvent.screenCoordinate, interactionOptions.zoomFactor)
    }

    _onDoubleTap.tryEmit(
      DoubleTapEvent(
        screenCoordinate = recognizerDoubleTapEvent.screenCoordinate,
        mapPoint = mapView.screenToLocation(recognizerDoubleTapEvent.screenCoordinate),
        motionEvent = recognizerDoubleTapEvent.motionEvent
      )
    )
  }

  /**
   * Needs both fling and pan enabled. The velocity is passed at one fifth, so 1000 becomes 200.
   */
  private fun onRecognizerFling(flingEvent: FlingEvent) {
    if (interactionOptions.isEnabled && interactionOptions.isFlingEnabled && interactionOptions.isPanEnabled) {
      mapView.fling(flingEvent.velocity / 5.0)
    }
  }

  /**
   * Applies the current magnifier options to the map at every long press, so changes take effect
   * at the next press.
   */
  private fun onRecognizerLongPress(recognizerLongPressEvent: LongPressGestureRecognizer.RecognizerLongPressEvent) {
    mapView.setIsMagnifierEnabled(interactionOptions.isMagnifierEnabled)
    mapView.setAllowMagnifierToPan(interactionOptions.allowMagnifierToPan)

    val activeTool = mapView.geometryEditor?.tool
    // While a ReticleVertexTool is active the magnifier is not shown and isMagnifying stays false,
    // so the drag and end handlers leave the magnifier alone.
    val isVertexToolActive = activeTool is ReticleVertexTool

    if (interactionOptions.isMagnifierEnabled && !isVertexToolActive) {
      mapView.showMagnifierWithOffsetAt(recognizerLongPressEvent.screenCoordinate)
      isMagnifying = true
    }

    // Makes the same check that the long-press recognizer's lambda makes. If the editor accepts a
    // drag here, it is cancelled at once and no public long-press event is emitted.
    if (mapView.geometryEditorDragStart(recognizerLongPressEvent.screenCoordinate)) {
      mapView.geometryEditorCancel()
    } else {
      _onLongPress.tryEmit(
        LongPressEvent(
          screenCoordinate = recognizerLongPressEvent.screenCoordinate,
          mapPoint = mapView.screenToLocation(recognizerLongPressEvent.screenCoordinate),
          motionEvent = recognizerLongPressEvent.motionEvent
        )
      )
    }
  }

  /**
   * Moves the magnifier with the finger only while this class is showing it.
   */
  private fun onRecognizerLongPressDrag(screenCoordinate: DoubleXY) {
    if (isMagnifying) {
      mapView.showMagnifierWithOffsetAt(screenCoordinate)
    }
  }

  /**
   * Hides the magnifier and clears the flag, so the next long press starts from a hidden state.
   */
  private fun onRecognizerLongPressEnd() {
    if (isMagnifying) {
      mapView.hideMagnifier()
      isMagnifying = false
    }
  }

  /**
   * The pan is applied only when enabled, but the event is always republished.
   */
  private fun onRecognizerPanChange(panChangeEvent: PanChangeEvent) {
    if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
      mapView.drag(panChangeEvent.motion)
    }

    _onPan.tryEmit(panChangeEvent)
  }

  /**
   * Divides the map scale by the pinch factor. For example, a factor of 2 turns a scale of 10000
   * into 5000, which zooms in about the focus point. An End status applies no zoom but is still
   * emitted.
   */
  private fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
    if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
      if (scaleChangeEvent.status != ScaleChangeEvent.ScaleStatus.End) {
        // Retrieve the current map scale
        val mapScale = mapView.mapScale.value
        // Ensure that the scale is a valid number
        if (!mapScale.isNaN()) {
          mapView.zoomToScale(mapScale / scaleChangeEvent.scaleFactor, scaleChangeEvent.focusPoint)
        }
      }
    }

    _onScale.tryEmit(scaleChangeEvent)
  }

  /**
   * geometryEditorTap returns true when the editor consumes the tap, and in that case no public
   * single-tap event is emitted.
   */
  private fun onRecognizerSingleTapConfirmed(recognizerSingleTapEvent: SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent) {
    if (!mapView.geometryEditorTap(recognizerSingleTapEvent.screenCoordinate)) {
      _onSingleTapConfirmed.tryEmit(
        SingleTapConfirmedEvent(
          screenCoordinate = recognizerSingleTapEvent.screenCoordinate,
          mapPoint = mapView.screenToLocation(recognizerSingleTapEvent.screenCoordinate),
          motionEvent = recognizerSingleTapEvent.motionEvent
        )
      )
    }
  }

  /**
   * The lint check is suppressed because this listener never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    // A null event is reported as not consumed.
    if (event == null) return false

    // Interaction is marked as started only when options are enabled, but it is cleared on up or
    // cancel either way.
    if (event.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
      mapView.updateInteracting(true)
    }

    // updates the shared gesture state before the recognizers see the event
    currentGestureState.onTouch(event)

    // The down event is published before any recognizer sees this touch.
    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
      val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
      _onDown.tryEmit(
        DownEvent(
          screenCoordinate = screenCoordinate,
          mapPoint = mapView.screenToLocation(screenCoordinate),
          motionEvent = event
        )
      )
    }

    // Every recognizer gets every event in list order. Return values are ignored, so no recognizer
    // can stop the others.
    recognizers.forEach { recognizer ->
      recognizer.onTouch(event)
    }

    // ACTION_UP fires only when the last pointer lifts, so lifting one of several fingers ends
    // nothing here.
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
      _onUp.tryEmit(
        UpEvent(
          screenCoordinate = screenCoordinate,
          mapPoint = mapView.screenToLocation(screenCoordinate),
          motionEvent = event
        )
      )

      // interaction complete
      mapView.updateInteracting(false)
    }

    // A cancelled touch stream aborts any geometry editor drag and clears interaction, and it
    // emits no up event.
    if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
      mapView.geometryEditorCancel()
      mapView.updateInteracting(false)
    }

    // Returning true for every non-null event, including ACTION_DOWN, keeps Android delivering the
    // rest of the gesture to this listener.
    return true
  }
}

/*
 * Turns raw Android touch events on a scene view into camera interactions and public gesture
 * flows. onTouch passes each MotionEvent first to a shared GestureState and then to eight
 * recognizers, all of which hold that same state object. Recognizer output reaches the private
 * onRecognizer handlers only through the collectors started in onLifecycleReady. Each handler
 * checks interactionOptions before driving the scene view, and most then republish a public event.
 * Callers must invoke onLifecycleReady once the scene view's lifecycle owner is available; until
 * then, recognized gestures cause no camera change and the only public events are down and up.
 */
package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SceneView
import com.sytenix.mapping.view.SceneViewInteractionOptions
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import com.sytenix.mapping.view.internal.DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent
import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent
import com.sytenix.mapping.view.internal.LongPressGestureRecognizer.RecognizerLongPressEvent
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent
import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * This class is responsible for receiving all the touch events from the android system and
 * transforming them into a smaller set of useful higher order gestured based events.
 */
public class DefaultSceneViewOnTouchListener(context: Context, private val sceneView: SceneView) : View.OnTouchListener {

    /**
     * Read once from the context and passed to the gesture state and to every recognizer, so all
     * of them share one set of thresholds.
     */
    private val thresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context = context)
    /**
     * One gesture state is shared by all recognizers. onTouch updates it before any recognizer
     * runs, so each recognizer reads state that already includes the current event.
     */
    private val currentGestureState = GestureState(thresholdsAndTimeouts = thresholdsAndTimeouts)

    /**
     * The handlers read this property each time a recognized gesture arrives, so flag changes
     * apply from the next handled gesture on.
     */
    public var interactionOptions = SceneViewInteractionOptions()

    /**
     * The scope is supplied as a lambda, so sceneView.lifeCycleOwner is read only when the
     * recognizer asks for it, not while this listener is being constructed.
     */
    private val singleTapConfirmedGestureRecognizer = SingleTapConfirmedGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        getCoroutineScope = { sceneView.lifeCycleOwner.lifecycleScope }
    )
    private val doubleTapGestureRecognizer = DoubleTapGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts
    )
    /**
     * The view size comes from the display's pixel metrics rather than the view's own measured
     * size, and it is recomputed on each call of the lambda.
     */
    private val doubleTapDragGestureRecognizer = DoubleTapDragGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        getViewSizePixels = {
            val displayMetrics = context.resources.displayMetrics
            DoubleXY(displayMetrics.widthPixels.toDouble(), displayMetrics.heightPixels.toDouble())
        }
    )

    private val twoPointerTapGestureRecognizer = TwoPointerTapGestureRecognizer(
        currentGestureState, thresholdsAndTimeouts
    )
    private val longPressGestureRecognizer = LongPressGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        getCoroutineScope = { sceneView.lifeCycleOwner.lifecycleScope })
    /**
     * Pinch and rotate receive the interactionOptions object held at construction time, not a
     * reference to the mutable property.
     */
    private val pinchGestureRecognizer = PinchGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        interactionOptions
    )

    private val rotateGestureRecognizer = RotateGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        interactionOptions
    )

    private val panAndTiltRecognizer = PanAndTiltGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts
    )

    /**
     * Each touch event is passed to the recognizers in this order, after the gesture state has
     * seen it.
     */
    private val recognizers: List<GestureRecognizer> = listOf(
        singleTapConfirmedGestureRecognizer,
        doubleTapGestureRecognizer,
        twoPointerTapGestureRecognizer,
        longPressGestureRecognizer,
        panAndTiltRecognizer,
        pinchGestureRecognizer,
        rotateGestureRecognizer,
        doubleTapDragGestureRecognizer
    )

    /**
     * Every public flow uses one extra buffer slot with DROP_OLDEST, so tryEmit never suspends and
     * always returns true. A slow collector sees only the newest pending event, and because there
     * is no replay, events emitted while nobody subscribes are lost.
     */
    private val _onDown: MutableSharedFlow<DownEvent> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onDown: SharedFlow<DownEvent> = _onDown.asSharedFlow()

    private val _onUp: MutableSharedFlow<UpEvent> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onUp: SharedFlow<UpEvent> = _onUp.asSharedFlow()

    private val _onSingleTapConfirmed = MutableSharedFlow<SingleTapConfirmedEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent> = _onSingleTapConfirmed.asSharedFlow()

    private val _onDoubleTap = MutableSharedFlow<DoubleTapEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onDoubleTap: SharedFlow<DoubleTapEvent> = _onDoubleTap.asSharedFlow()

    private val _onTwoPointerTap = MutableSharedFlow<TwoPointerTapEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onTwoPointerTap: SharedFlow<TwoPointerTapEvent> = _onTwoPointerTap.asSharedFlow()

    private val _onLongPress = MutableSharedFlow<LongPressEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onLongPress: SharedFlow<LongPressEvent> = _onLongPress.asSharedFlow()

    private val _onPan = MutableSharedFlow<PanChangeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onPan: SharedFlow<PanChangeEvent> = _onPan

    private val _onRotate = MutableSharedFlow<RotationChangeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onRotate: SharedFlow<RotationChangeEvent> = _onRotate.asSharedFlow()

    private val _onScale = MutableSharedFlow<ScaleChangeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val onScale: SharedFlow<ScaleChangeEvent> = _onScale.asSharedFlow()

    /**
     * Shorthand that binds each collection to the scene view's lifecycle owner with RESUMED as the
     * target state and returns the collector's Job.
     */
    private inline fun <T> Flow<T>.launchAndCollectInSceneViewResumed(
        noinline action: suspend CoroutineScope.(T) -> Unit
    ): Job {
        return launchAndCollectIn(
            sceneView.lifeCycleOwner,
            Lifecycle.State.RESUMED,
            action
        )
    }

    /**
     * Zooms in around the tap point only when both interaction and zoom are enabled, but emits the
     * public double-tap event in every case, with mapPoint left null.
     */
    private fun onRecognizerDoubleTap(recognizerDoubleTapEvent: RecognizerDoubleTapEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // step the zoom level
            sceneView.zoomInAnimated(
                recognizerDoubleTapEvent.screenCoordinate,
                interactionOptions.zoomFactor
            )
        }
        _onDoubleTap.tryEmit(
            DoubleTapEvent(
                recognizerDoubleTapEvent.screenCoordinate,
                mapPoint = null,
                recognizerDoubleTapEvent.motionEvent
            )
        )
    }

    /**
     * Drives zoom from the vertical drag during a double-tap-drag. No public event is emitted for
     * this gesture.
     */
    private fun onRecognizerDoubleTapDragEvent(doubleTapDragEvent: RecognizerDoubleTapDragEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // The current scale serves only as a guard. A missing viewpoint falls back to 1.0 and
            // still lets the update run, while a NaN scale skips it.
            val currentScale =
                sceneView.getCurrentViewpoint(ViewpointType.CenterAndScale)?.targetScale ?: 1.0
            // The vertical drag fraction is clamped to plus or minus 0.25 and mapped linearly
            // around 1.0. For example, 0.1 gives 1.6 and -0.1 gives 0.4, while 0.4 is clamped to
            // 0.25 and gives 2.5.
            val targetScale = doubleTapDragEvent.dragDeltaPercent.y.coerceIn(-0.25..0.25) * 6 + 1.0
            if (!currentScale.isNaN()) {
                sceneView.interactionUpdateZoomToOrigin(targetScale)
            }
        }
    }

    /**
     * A fling needs interaction, fling and pan all enabled. The recognizer's fling event carries
     * no data, and none is passed to the scene view.
     */
    private fun onRecognizerFling() {
        if (interactionOptions.isEnabled && interactionOptions.isFlingEnabled && interactionOptions.isPanEnabled) {
            sceneView.interactionFling()
        }
    }

    /**
     * A long press has no camera effect here; it is only republished with mapPoint null.
     */
    private fun onRecognizerLongPress(recognizerLongPressEvent: RecognizerLongPressEvent) {
        _onLongPress.tryEmit(
            LongPressEvent(
                recognizerLongPressEvent.screenCoordinate,
                mapPoint = null,
                recognizerLongPressEvent.motionEvent
            )
        )
    }

    /**
     * The pan is applied only when enabled, yet the event is always published, so subscribers
     * still see pans while interaction is disabled.
     */
    private fun onRecognizerPan(panChangeEvent: PanChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
            sceneView.interactionPan(panChangeEvent.motion)
        }
        _onPan.tryEmit(panChangeEvent)
    }

    /**
     * The rotation is applied to the scene view negated, while the public event keeps the
     * recognizer's original sign.
     */
    private fun onRecognizerRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
            // invert the rotation direction
            sceneView.interactionRotate(-rotationChangeEvent.deltaSinceLastEvent)
        }
        _onRotate.tryEmit(rotationChangeEvent)
    }

    /**
     * The scale factor is applied about the origin that onTouch last set from event.midpoint. The
     * event is published even when zoom is disabled.
     */
    private fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.interactionUpdateZoomToOrigin(scaleChangeEvent.scaleFactor)
        }
        _onScale.tryEmit(scaleChangeEvent)
    }

    /**
     * A single tap only republishes the recognizer's confirmed tap with mapPoint null and causes
     * no camera change.
     */
    private fun onRecognizerSingleTapConfirmed(recognizerSingleTapEvent: RecognizerSingleTapEvent) {
        _onSingleTapConfirmed.tryEmit(
            SingleTapConfirmedEvent(
                recognizerSingleTapEvent.screenCoordinate,
                mapPoint = null,
                recognizerSingleTapEvent.motionEvent
            )
        )
    }

    /**
     * Tilt checks only the master isEnabled flag, and no public tilt event is emitted.
     */
    private fun onRecognizerTilt(tiltChangeEvent: TiltChangeEvent) {
        if (interactionOptions.isEnabled) {
            sceneView.interactionPitch(tiltChangeEvent.deltaSinceLastEvent)
        }
    }

    /**
     * The two-pointer tap is the zoom-out counterpart of the double tap. It is centred on the
     * recognizer's screen midpoint, uses the same zoomFactor, and publishes its event even when
     * zoom is disabled.
     */
    private fun onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent: RecognizerTwoPointerTapEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.zoomOutAnimated(
                recognizerTwoPointerTapEvent.screenMidpoint,
                interactionOptions.zoomFactor
            )
        }
        _onTwoPointerTap.tryEmit(
            TwoPointerTapEvent(
                recognizerTwoPointerTapEvent.screenMidpoint,
                mapPoint = null,
                recognizerTwoPointerTapEvent.motionEvent
            )
        )
    }

    /**
     * Starts one collector for each of the ten recognizer flows and discards the returned Jobs.
     * Each call launches another full set of collectors.
     */
    internal fun onLifecycleReady() {
        panAndTiltRecognizer.onPanChange.launchAndCollectInSceneViewResumed { panChangeEvent ->
            onRecognizerPan(
                panChangeEvent
            )
        }
        panAndTiltRecognizer.onTiltChange.launchAndCollectInSceneViewResumed { tiltChangeEvent ->
            onRecognizerTilt(
                tiltChangeEvent
            )
        }
        panAndTiltRecognizer.onFling.launchAndCollectInSceneViewResumed { onRecognizerFling() }
        singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInSceneViewResumed { singleTapConfirmedEvent ->
            onRecognizerSingleTapConfirmed(
                singleTapConfirmedEvent
            )
        }
        doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInSceneViewResumed { doubleTap ->
            onRecognizerDoubleTap(
                doubleTap
            )
        }
        twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInSceneViewResumed { onRecognizerTwoPointerTap(it) }
        longPressGestureRecognizer.onLongPress.launchAndCollectInSceneViewResumed { onRecognizerLongPress(it) }
        pinchGestureRecognizer.onScaleChange.launchAndCollectInSceneViewResumed { onRecognizerScaleChange(it) }
        rotateGestureRecognizer.onRotationChange.launchAndCollectInSceneViewResumed { onRecognizerRotationChangeEvent(it) }
        doubleTapDragGestureRecognizer.onDoubleTapDrag.launchAndCollectInSceneViewResumed { onRecognizerDoubleTapDragEvent(it) }
    }

    /**
     * A null event is not consumed. Every other event is consumed, which on Android keeps the rest
     * of the gesture's events coming to this listener.
     */
    public override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Interacting is set only when interaction is enabled, but it is cleared on ACTION_UP or
        // ACTION_CANCEL either way.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
            sceneView.updateInteracting(true)
        }

        // pass the touch event to the gesture state
        currentGestureState.onTouch(event)
        // Down listeners hear about the touch before any recognizer reacts, and the event carries
        // the first pointer's coordinates.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // dispatch the down event to subscribed listeners before the recognizers
            _onDown.tryEmit(DownEvent(DoubleXY(event.x.toDouble(), event.y.toDouble()), mapPoint = null, event))
        }
        // The zoom and rotate origin is reset to event.midpoint whenever a pointer goes down or a
        // pointer other than the last one lifts, so later scale changes pivot around the current
        // set of fingers.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            sceneView.interactionSetOrigin(event.midpoint)
        }
        for (recognizer in recognizers) {
            recognizer.onTouch(event)
        }
        // Up listeners are told only after the recognizers have processed the release, and
        // interacting is cleared afterwards.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // dispatch the up event to subscribed listeners after the recognizers
            _onUp.tryEmit(UpEvent(DoubleXY(event.x.toDouble(), event.y.toDouble()), mapPoint = null, event))
            sceneView.updateInteracting(false)
        }
        // A cancelled gesture clears interacting without emitting an up event.
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            sceneView.updateInteracting(false)
        }
        return true
    }
}

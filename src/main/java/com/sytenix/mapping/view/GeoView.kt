package com.sytenix.mapping.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.R
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreAttributionChangedCallbackListener
import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreDrawStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreGraphicsHardwareResources
import com.sytenix.internal.jni.CoreInteractionDeviceType
import com.sytenix.internal.jni.CoreLayerViewStateChangedCallbackListener
import com.sytenix.internal.jni.CoreNavigationChangedCallbackListener
import com.sytenix.internal.jni.CoreSpatialReferenceChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreViewpointChangedCallbackListener
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.Layer
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Represents a view that displays a map or a scene.
 *
 * The GeoView is a [View] for managing user interactions. You can pan or zoom to [Viewpoint]s with mouse or touch
 * and rotate [SceneView].
 */
public sealed class GeoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    DefaultLifecycleObserver {

    internal lateinit var lifeCycleOwner: LifecycleOwner
    private var _callout: Callout? = null

    /**
     * Contains the view to display callout content.
     */
    public val callout: Callout get() = _callout ?: Callout(this).also { _callout = it }

    /**
     * Add the [Callout.CalloutView] to the GeoView.
     */
    internal fun addCalloutView(calloutView: Callout.CalloutView) {
        // Children at higher indices draw on top. The callout view is inserted at CALLOUT_INDEX,
        // just above the first child, and fills the whole GeoView.
        addView(
            calloutView,
            CALLOUT_INDEX,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Specifies a collection of all the [GraphicsOverlay]s in this GeoView.
     */
    public lateinit var graphicsOverlays: MutableList<GraphicsOverlay>
        private set

    /**
     * The internal GL surface texture view.  This is the rendering surface.
     */
    public lateinit var textureView: TextureView

    /**
     * The thread rendering this GeoView into the [textureView].
     */
    internal lateinit var renderer: RenderingThread

    /**
     * Keeps track of the interaction status of the MapView.
     */
    private val _isInteracting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * False until updateInteracting is called.
     */
    public val isInteracting: StateFlow<Boolean> = _isInteracting.asStateFlow()

    /**
     * Event emitted by [layerViewStateChanged] when the view state of a layer changes.
     */
    public data class GeoViewLayerViewStateChanged(
        val layer: Layer, val layerViewState: LayerViewState
    )

    /**
     * These shared flows emit an event when a gesture occurs on the surface of the GeoView.
     */
    public abstract val onDoubleTap: SharedFlow<*>

    public abstract val onDown: SharedFlow<*>

    public abstract val onLongPress: SharedFlow<*>

    public abstract val onPan: SharedFlow<*>

    public abstract val onRotate: SharedFlow<*>

    public abstract val onScale: SharedFlow<*>

    public abstract val onSingleTapConfirmed: SharedFlow<*>

    public abstract val onTwoPointerTap: SharedFlow<*>

    public abstract val onUp: SharedFlow<*>

    /**
     * Set to true once the core GeoView has been disposed, so that it is disposed only once.
     */
    private val hasDisposedResources = AtomicBoolean(false)

    /**
     * The core geo view backing this GeoView.
     */
    public lateinit var coreGeoView: CoreGeoView

    /**
     * Must contain the initialization block which will return an instance of [CoreGeoView] based on
     * whether the View is a MapView or SceneView.
     */
    internal abstract fun createCoreView(context: Context): CoreGeoView

    /**
     * Contains the attribution text for this MapView or SceneView.  For attribution to be displayed, a
     * layer must have been added to the project.
     */
    private val _attributionText: MutableStateFlow<String> = MutableStateFlow("")
    public val attributionText: StateFlow<String>
        get() = _attributionText.asStateFlow()

    /**
     * The text is read from the core view when the callback fires. tryEmit on a StateFlow always
     * succeeds and drops equal values.
     */
    private val attributionChangedCallbackListener: CoreAttributionChangedCallbackListener =
        CoreAttributionChangedCallbackListener { _attributionText.tryEmit(coreGeoView.attributionText) }

    /**
     * Emits an [AttributionBarLayoutChangeEvent] containing information about the layout changes of the
     * attribution text view.
     */
    private val _onAttributionBarLayoutChanged: MutableSharedFlow<AttributionBarLayoutChangeEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * With an unbounded extra buffer, tryEmit on these flows never fails. With replay 0, a
     * collector sees only events emitted after it subscribes. navigationChanged, viewpointChanged
     * and layerViewStateChanged follow the same rule.
     */
    public val onAttributionBarLayoutChanged: SharedFlow<AttributionBarLayoutChangeEvent> =
        _onAttributionBarLayoutChanged.asSharedFlow()

    private val attributionViewLayoutChangedCallbackListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            _onAttributionBarLayoutChanged.tryEmit(
                AttributionBarLayoutChangeEvent(
                    v,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            )
        }

    /**
     * This shared flow emits a boolean value that represents whether the GeoView is currently navigating
     * (true) or not navigating (false).
     *
     * When the navigating property changes from true to false, a change can be detected that the map or scene has
     * finished navigating to a new location specified by a new Viewpoint.
     */
    private val _navigationChanged: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val navigationChanged: SharedFlow<Boolean> = _navigationChanged.asSharedFlow()

    private val navigationChangedCallbackListener = CoreNavigationChangedCallbackListener {
        _navigationChanged.tryEmit(it)
    }

    /**
     * This StateFlow emits the [GeoView]'s SpatialReference object whenever there is a change in it.
     */
    private val _spatialReference: MutableStateFlow<SpatialReference?> = MutableStateFlow(null)
    /**
     * Null until the core view reports its first spatial reference change.
     */
    public val spatialReference: StateFlow<SpatialReference?>
        get() = _spatialReference

    private val spatialReferenceChangedCallbackListener = CoreSpatialReferenceChangedCallbackListener {
        _spatialReference.value = SpatialReference.Factory.convertToPublic(coreGeoView.spatialReference)
    }

    /**
     * This shared flow is fired every time the Viewpoint of the GeoView is changed.
     *
     * If the GeoView is in the middle of animated navigation when the viewpoint changes, the event will be triggered
     * more frequently.
     */
    private val _viewpointChanged: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val viewpointChanged: SharedFlow<Unit> = _viewpointChanged.asSharedFlow()

    private val viewpointChangedCallbackListener = CoreViewpointChangedCallbackListener {
        _viewpointChanged.tryEmit(Unit)
    }

    /**
     * This StateFlow emits the [TimeExtent] for the GeoView whenever there is a change in it.
     */
    private val _timeExtent: MutableStateFlow<TimeExtent?> = MutableStateFlow(null)
    /**
     * Null until the core view reports its first time extent change.
     */
    public val timeExtent: StateFlow<TimeExtent?>
        get() = _timeExtent

    /**
     * Sets the [TimeExtent] for the [GeoView], to specify a time extent to filter data
     * being displayed in the layers.
     */
    public fun setTimeExtent(timeExtent: TimeExtent?) {
        // Null clears the time extent. The timeExtent flow is updated by the core callback, not by
        // this setter.
        coreGeoView.timeExtent = timeExtent?.coreTimeExtent
    }

    private val timeExtentChangedCallbackListener: CoreTimeExtentChangedCallbackListener =
        CoreTimeExtentChangedCallbackListener { _timeExtent.value = TimeExtent.Factory.convertToPublic(coreGeoView.timeExtent) }

    /**
     * Sets whether the attribution bar is visible on the GeoView (true) or not (false).
     *
     * To hide the attribution text in a view, set this value to false.
     */
    public open var isAttributionBarVisible: Boolean
        get() = coreGeoView.isAttributionTextVisible
        set(value) {
        // The banner layout exists only after onCreate has inflated it. Before that, the whole
        // block is skipped, including the core attribution flag.
        findViewById<View>(R.id.geoview_esribanner_layout)?.apply {
            visibility = when (value) {
                // INVISIBLE, not GONE, so the banner keeps its layout space when hidden.
                true -> VISIBLE
                false -> INVISIBLE
            }
            // Showing or hiding the bar always leaves it collapsed to a single line.
            collapseAttributionBar()
            coreGeoView.isAttributionTextVisible = value
        }
    }

    /**
     * Emits the draw status of the GeoView. After setting viewpoint animations with
     * [setViewpoint] or [setViewpointAnimated], or adding graphics to
     * [graphicsOverlays], the [drawStatus] will change to [DrawStatus.InProgress]. When drawing is complete the
     * [drawStatus] will change back to [DrawStatus.Completed].
     */
    private val _drawStatus: MutableStateFlow<DrawStatus> = MutableStateFlow(DrawStatus.InProgress)
    /**
     * Starts at InProgress until the core view reports its first draw status.
     */
    public val drawStatus: StateFlow<DrawStatus>
        get() = _drawStatus.asStateFlow()

    /**
     * A flow that emits a [GeoViewLayerViewStateChanged] whenever the view state of a layer changes.
     */
    private val _layerViewStateChanged: MutableSharedFlow<GeoViewLayerViewStateChanged> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val layerViewStateChanged: SharedFlow<GeoViewLayerViewStateChanged> =
        _layerViewStateChanged.asSharedFlow()

    private val layerViewStateChangedCallbackListener = CoreLayerViewStateChangedCallbackListener { layer, layerViewState ->
        val publicLayer = Layer.Factory.convertToPublic(layer)!!
        val publicLayerViewState = LayerViewState.Factory.convertToPublic(layerViewState)!!
        // Emit the layer view state change.
        _layerViewStateChanged.tryEmit(
            GeoViewLayerViewStateChanged(
                publicLayer,
                publicLayerViewState
            )
        )
    }

    private val onCoreDrawStatusChanged: CoreDrawStatusChangedCallbackListener =
        CoreDrawStatusChangedCallbackListener { _drawStatus.value = DrawStatus.Factory.convertToPublic(coreGeoView.drawStatus) }

    /**
     * Returns true if manual rendering is enabled. If manual rendering is disabled, the rendering thread
     * pulses the view through the [android.view.Choreographer].
     */
    internal abstract fun checkManualRenderingEnabled(): Boolean

    public lateinit var drawRequestedListener: CoreDrawRequestedCallbackListener

    /**
     * Passing null is forwarded to the core view as-is.
     */
    internal fun setDrawRequestCallback(drawRequestedListener: CoreDrawRequestedCallbackListener?) {
        coreGeoView.setDrawRequestedCallback(drawRequestedListener)
    }

    private fun resize(width: Int, height: Int) {
        coreGeoView.resize(width, height)
    }

    /**
     * The laid-out size is the view's size also where no rendering surface comes (a surface
     * brings the same size again).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) resize(w, h)
    }

    /**
     * Pauses the core GeoView, saving its graphics hardware resources.
     *
     * @see resume
     */
    private fun pause(eglDevice: CoreDevice) {
        // SAVE is used for a user pause, so the graphics resources can be resumed later. Teardown
        // uses RECYCLE through pauseRecycle instead.
        coreGeoView.pause(eglDevice, CoreGraphicsHardwareResources.SAVE)
    }

    /**
     * Pauses the core GeoView, recycling its graphics hardware resources.
     */
    private fun pauseRecycle(eglDevice: CoreDevice?) {
        coreGeoView.pause(eglDevice, CoreGraphicsHardwareResources.RECYCLE)
    }

    /**
     * Resumes the resources held by the GeoView on the given device.
     *
     * @see pause
     */
    private fun resume(eglDevice: CoreDevice?) {
        coreGeoView.resume(eglDevice)
    }

    /**
     * Pulses the core GeoView.
     */
    private fun pulse() {
        coreGeoView.pulse()
    }

    /**
     * Returns true if the current attribution bar is collapsed, false otherwise.
     * The attribution bar is collapsed if there is only one line of text being displayed.
     */
    private fun isAttributionBarCollapsed(textView: TextView) = textView.lineCount == 1

    /**
     * Returns true if there is an ellipsis at the end of the text in a text view.
     */
    private fun isShowingEllipsis(textView: TextView) = textView.layout.getEllipsisCount(0) > 0

    /**
     * Collapses the attribution bar if [value] is true, expands it otherwise.
     */
    private fun setAttributionBarCollapsed(textView: TextView, value: Boolean) {
        textView.isSingleLine = value
    }

    /**
     * Collapse the attribution bar unless it is already collapsed.
     */
    internal fun collapseAttributionBar() {
        val attributionTextView =
            findViewById<TextView>(R.id.geoview_esribanner_attribution_text)
        // Single-line mode is set only when more than one line is showing, so an already collapsed
        // bar is left untouched.
        if (!isAttributionBarCollapsed(attributionTextView)) {
            setAttributionBarCollapsed(attributionTextView, true)
        }
    }


    /**
     * Adds an ESRI banner view to this view.
     */
    private fun addEsriBannerView() {
        val esriBannerView =
            LayoutInflater.from(context).inflate(R.layout.geoview_esribanner_layout, this, true)
                .findViewById<View>(R.id.geoview_esribanner_container)
        val esriLogoTextView = esriBannerView.findViewById<TextView>(R.id.geoview_esribanner_logotext)
        esriLogoTextView.movementMethod = LinkMovementMethod.getInstance()
        esriLogoTextView.text = esriLogoTextView.resources.getText(R.string.arcgisruntime_geoview_logo_string)

        // Provide the attribution scroll view with a listener that will notify a flow when the attribution bar layout changes.
        val esriBannerScrollView = findViewById<View>(R.id.geoview_esribanner_scrollview)
        esriBannerScrollView.addOnLayoutChangeListener(attributionViewLayoutChangedCallbackListener)

        // TextView for the attribution.
        val attributionTextView = esriBannerView.findViewById<TextView>(R.id.geoview_esribanner_attribution_text)
        attributionTextView.ellipsize = TextUtils.TruncateAt.END
        // The bar starts collapsed, with an ellipsis at the end of the truncated text.
        setAttributionBarCollapsed(attributionTextView, true)
        attributionTextView.setOnClickListener {
            // A tap expands the bar only when it is collapsed and the text is actually cut off.
            // Every other tap collapses it.
            if (isAttributionBarCollapsed(attributionTextView) && isShowingEllipsis(attributionTextView)) {
                setAttributionBarCollapsed(attributionTextView, false)
            } else {
                collapseAttributionBar()
            }
        }
        // Collection runs while the owner is at least CREATED and is cancelled when the owner is
        // destroyed.
        lifeCycleOwner.lifecycleScope.launch {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectAttributionText(
                    attributionTextView
                )
            }
        }
        lifeCycleOwner.lifecycleScope.launch {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collapseAttributionBarOnDown()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // lifeCycleOwner must be assigned first, because both the banner collectors and the
        // callout launch in its lifecycleScope.
        lifeCycleOwner = owner

        addEsriBannerView()

        // call onLifeCycleReady on the callout
        callout.onLifeCycleReady()
    }

    /**
     * Implements a render thread and TextureView.SurfaceTextureListener and Choreographer.FrameCallback interfaces to handle texture view events and pulses.
     */
    internal class RenderingThread(private val geoView: GeoView) :
        Thread(), TextureView.SurfaceTextureListener, Choreographer.FrameCallback {
        companion object {
            const val TAG = "TextureView"
        }

        /**
         * The surface texture used by the TextureView for rendering.
         */
        private var surfaceTexture: SurfaceTexture? = null

        /**
         * The EGL display for rendering.
         */
        private var eglDisplay: EGLDisplay? = EGL14.EGL_NO_DISPLAY

        /**
         * The EGL surface for rendering.
         */
        private var eglSurface: EGLSurface? = null

        /**
         * The EGL context for rendering.
         */
        private var eglContext: EGLContext? = null

        /**
         * The EGL device for rendering.
         */
        private var eglDevice: CoreDevice? = null

        /**
         * Latch released once the looper and the dispatcher of this thread are ready.
         */
        private val waitUntilReadyLatch = CountDownLatch(1)

        /**
         * Flag which is set by the dispose method.
         */
        private val isDisposed = AtomicBoolean(false)

        /**
         * Flag which is set once EGL has been initialized.
         */
        private val isEglInitialized = AtomicBoolean(false)

        /**
         * Flag which is set after first initialization is complete
         */
        private val isInitializationComplete = AtomicBoolean(false)

        /**
         * Flag which is set by the pause method to interrupt the Choreographer/rendering pulse.
         */
        private val isPausedByUser = AtomicBoolean(false)

        /**
         * Flag which indicates the rendering pulse is running.
         */
        private val isPulsing = AtomicBoolean(false)

        /**
         * Dispatcher running on the looper of this thread, assigned in [run].
         */
        @Volatile
        private lateinit var handlerDispatcher: HandlerDispatcher

        /**
         * The set of EGL config objects.
         */
        private val configs = arrayOfNulls<EGLConfig>(1)

        init {
            name = "Rendering thread"
        }

        /**
         * Utility function used to check if we can fire events to the View.
         */
        private fun isOkToPulse(): Boolean {
            // All four conditions must hold for a frame to be scheduled or pulsed: automatic
            // rendering, not disposed, pulse flag set, and not paused by the user.
            return (!geoView.checkManualRenderingEnabled()) && !isDisposed.get() && isPulsing.get() && (!isPausedByUser.get())
        }

        /**
         * Starts the pulsing by adding a frame callback with the Choreographer.
         */
        private fun startPulse() {
            // compareAndSet guarantees at most one frame callback is posted at a time. The post
            // goes through handlerDispatcher because Choreographer.getInstance() returns the
            // instance for the calling looper thread. doFrame therefore always runs on the
            // rendering thread.
            if (isPulsing.compareAndSet(false, true)) {
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    if (isOkToPulse()) {
                        Log.i(TAG, "Starting pulse")
                        Choreographer.getInstance().postFrameCallback(this@RenderingThread)
                    }
                }
            }
        }

        /**
         * Stops the pulsing by removing the frame callback with the Choreographer.
         */
        private fun stopPulse() {
            // The frame callback is removed on the same thread's Choreographer it was posted to.
            // Removal is a no-op if doFrame has already declined to re-post.
            if (isPulsing.compareAndSet(true, false)) {
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    Log.i(TAG, "Stopping pulse")
                    Choreographer.getInstance().removeFrameCallback(this@RenderingThread)
                }
            }
        }

        /**
         * Disposes the rendering thread: stops the pulse and quits the looper, after which [run] tears down
         * the EGL context.
         */
        fun dispose() {
            Log.i(TAG, "dispose")
            // compareAndSet makes dispose() idempotent. Only the first call stops the pulse and
            // quits the looper.
            if (isDisposed.compareAndSet(false, true)) {
                stopPulse()
                // NonCancellable detaches this job from the lifecycle scope's job. The quit still
                // runs if the owner's scope is being cancelled at the same moment. The coroutine
                // runs on handlerDispatcher, so Looper.myLooper() here is the rendering thread's
                // looper.
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher + NonCancellable) {
                    Looper.myLooper()?.quit()
                }
            }
        }

        /**
         * Required by the FrameCallback interface. It calls postFrameCallback on the Choreographer with itself acting as the callback object implementing the
         * FrameCallback interface.
         * The frame time is ignored and the `pulse` method of the MapView or SceneView is called as required.
         */
        override fun doFrame(frameTimeNanos: Long) {
            if (isOkToPulse()) {
                // The callback re-posts itself before pulsing, so the pulse continues once per
                // frame. It ends by itself as soon as isOkToPulse() turns false, because nothing
                // re-posts it.
                Choreographer.getInstance().postFrameCallback(this)
                geoView.pulse()
            }
        }

        /**
         * This causes the wrapped map object (core map) to draw the map into the associated
         * GL surface.
         */
        fun draw() {
            // The context is bound to the surface on every draw, because setup leaves it unbound.
            // eglSwapBuffers then presents the frame to the TextureView's surface.
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            geoView.draw(eglDevice)
            EGL14.eglSwapBuffers(eglDisplay, eglSurface)
        }

        /**
         * Called when the given surface texture is available for rendering.
         * Posts a callback that will initialize the map.
         *
         * @param surfaceTexture The surface texture that is available for rendering.
         * @param width The width of the surface texture.
         * @param height The height of the surface texture.
         */
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            Log.i(TAG, "onSurfaceTextureAvailable")
            this.surfaceTexture = surfaceTexture
            // onSurfaceTextureAvailable is called on the UI thread. The EGL work is moved to the
            // rendering thread so the context is created and used on one thread. This launch
            // depends on handlerDispatcher, so waitUntilReady() must have returned first.
            geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                val surfaceAttr = intArrayOf(
                    EGL14.EGL_NONE
                )
                // getAndSet makes the full EGL setup (display, config, context, device) happen
                // once. On later surface textures only a new window surface is created, reusing
                // the display, configs[0] and context.
                if (!isEglInitialized.getAndSet(true)) {
                    Log.i(TAG, "full init")
                    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
                    if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
                        throw IllegalStateException("unable to get EGL14 display")
                    }
                    val version = IntArray(2)
                    // eglInitialize writes the major version into version[0] and the minor into
                    // version[1]. On failure the display is reset so no half-initialized display
                    // is kept.
                    if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                        eglDisplay = EGL14.EGL_NO_DISPLAY
                        throw IllegalStateException("unable to initialize EGL14")
                    }

                    /* The config must be renderable with OpenGL ES 2 (EGL_OPENGL_ES2_BIT = 4).
                     */
                    val attribList = intArrayOf(
                        EGL14.EGL_RED_SIZE, 8,
                        EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8,
                        EGL14.EGL_DEPTH_SIZE, 24,
                        EGL14.EGL_STENCIL_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_NONE
                    )
                    val numberOfConfigs = IntArray(1)
                    val contextAttrs = intArrayOf(
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL14.EGL_NONE
                    )
                    // configs holds a single slot, so only the first config matching attribList is
                    // used. That config is 8 bits per RGBA channel, a 24-bit depth buffer and an
                    // 8-bit stencil buffer.
                    if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.size, numberOfConfigs, 0)) {
                        Log.i(TAG, "eglChooseConfig failed to return a config")
                        throw IllegalStateException("eglChooseConfig failed to return a config")
                    }

                    // First create an OpenGL ES version 2 Context.
                    eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0)
                    if (eglContext == EGL14.EGL_NO_CONTEXT) {
                        Log.i(TAG, "eglCreateContext failed for OpenGLES version 2")
                        throw IllegalStateException("Unable to create context")
                    }
                    eglSurface =
                        EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surfaceTexture, surfaceAttr, 0)
                    // glGetString needs a current context, so the ES 2 context is bound briefly to
                    // read GL_VERSION. It is then unbound again.
                    EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
                    val openGLVersion = GLES20.glGetString(GLES20.GL_VERSION)
                    Log.i(TAG, "Detected version: $openGLVersion")
                    EGL14.eglMakeCurrent(
                        eglDisplay,
                        EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_CONTEXT
                    )

                    // If OpenGLES version 3 is supported then use it.
                    val glVersion: Int = if (openGLVersion.contains("OpenGL ES 3")) {
                        EGL14.eglDestroyContext(eglDisplay, eglContext)
                        val contextAttrs3 =
                            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE)
                        eglContext =
                            EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttrs3, 0)
                        if (eglContext == EGL14.EGL_NO_CONTEXT) {
                            Log.i(TAG, "eglCreateContext failed for OpenGLES version 3")
                            throw IllegalStateException("Unable to create context")
                        }
                        3
                    } else {
                        2
                    }
                    Log.i(TAG, "eglCreateContext succeeded for OpenGLES version $glVersion")
                    // The library file name follows the chosen version: 3 gives "libGLESv3.so", 2
                    // gives "libGLESv2.so". Both names are set before CoreDevice.createOGL()
                    // creates the device.
                    CoreArcGISRuntimeEnvironment.setCustomOpenglLibFilename("libGLESv$glVersion.so")
                    CoreArcGISRuntimeEnvironment.setCustomEglLibFilename("libEGL.so")
                    eglDevice = CoreDevice.createOGL()
                } else {
                    EGL14.eglDestroySurface(eglDisplay, eglSurface)
                    eglSurface =
                        EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surfaceTexture, surfaceAttr, 0)
                }
                // The core view is sized, then told the size is valid, then resumed on the device.
                // This happens on every new surface, not only the first.
                geoView.resize(width, height)
                geoView.hasValidSize()
                geoView.resume(eglDevice)
                Log.i(TAG, "onSurfaceTextureAvailable done")
                // A user pause that arrived before the surface was ready is respected. The pulse
                // then starts later, from resume(textureView).
                if (!isPausedByUser.get()) {
                    startPulse()
                }
                // Set last, so it is true only if every step above completed without throwing.
                isInitializationComplete.set(true)
            }
        }

        /**
         * Called when the surface texture is about to be destroyed.
         * If the dispose method has not been called, stops the pulsing.
         *
         * @param surfaceTexture The surface texture that is about to be destroyed.
         */
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Log.i(TAG, "onSurfaceTextureDestroyed")
            if (!isDisposed.get()) {
                Log.i(TAG, "onSurfaceTextureDestroyed without dispose")
                stopPulse()
            }
            // Returning true lets the TextureView release the SurfaceTexture itself. The EGL
            // surface created on it is not destroyed here.
            return true
        }

        /**
         * Called when the size of the surface texture has changed.
         * Stops the pulsing and starts it again after resizing the [GeoView].
         *
         * @param surfaceTexture The surface texture that has changed size.
         * @param width The new width of the surface texture.
         * @param height The new height of the surface texture.
         */
        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            Log.i(TAG, "onSurfaceTextureSizeChanged $width $height")
            // The pulse is stopped while the view is resized and restarted afterwards. With a zero
            // or negative size it stays stopped until a later valid size change.
            stopPulse()
            // The dimensions may not be valid when the app is going to the background
            if (width > 0 && height > 0) {
                geoView.resize(width, height)
                if (!isPausedByUser.get()) {
                    startPulse()
                }

                // draw a frame right away
                if (isOkToPulse()) {
                    geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                        draw()
                    }
                }
            }
        }

        /**
         * Called when the surface texture is updated.
         *
         * @param surfaceTexture The surface texture that was updated.
         */
        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }

        /**
         * Pauses the rendering thread and stops the pulsing.
         */
        fun pause() {
            // compareAndSet makes repeated pause() calls a no-op. eglDevice is null until the
            // first surface has been initialized, and in that case there are no graphics resources
            // to save.
            if (isPausedByUser.compareAndSet(false, true)) {
                Log.i(TAG, "Paused by user")
                eglDevice?.let { geoView.pause(it) }
                stopPulse()
            }
        }

        /**
         * Pulses the GeoView on the rendering thread if the texture view is available.
         *
         * @param textureView The TextureView used for rendering.
         */
        fun renderFrame(textureView: TextureView) {
            // Without an available surface no pulse is queued. This is the path used to render
            // when the Choreographer pulse is not running.
            if (textureView.isAvailable) {
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    geoView.pulse()
                }
            }
        }

        /**
         * Resumes the rendering thread and starts the pulsing if the texture view is available.
         *
         * @param textureView The TextureView used for rendering.
         */
        fun resume(textureView: TextureView) {
            // Only acts if a user pause is in effect, so resume() without a prior pause does
            // nothing. Resources are resumed even without a surface, but the pulse waits for one.
            if (isPausedByUser.compareAndSet(true, false)) {
                Log.i(TAG, "Resumed by user. Texture view available: ${textureView.isAvailable}")
                eglDevice?.let { geoView.resume(it) }
                // Only start the pulse if the texture view is available
                if (textureView.isAvailable) {
                    startPulse()
                }
            }
        }

        /**
         * Contains the thread execution details.
         * Prepares the Looper and Creates a handlerDispatcher using a Handler on the current Looper.
         * Then indicates that it is ready by counting down the latch.
         * Once the looper has quit, the EGL objects are released.
         */
        override fun run() {
            // Looper.prepare() must run before Handler(Looper.myLooper()!!), because myLooper() is
            // null on a thread without a looper. The latch is released only after
            // handlerDispatcher is assigned, so waitUntilReady() callers never see the lateinit
            // unset.
            Looper.prepare()
            handlerDispatcher = Handler(Looper.myLooper()!!).asCoroutineDispatcher()
            waitUntilReadyLatch.countDown()
            // This blocks until the looper quits, which happens only through dispose(). Everything
            // after this line is teardown and runs on this thread, the same thread that created
            // the EGL objects.
            Looper.loop()
            Log.i(TAG, "RenderingThread - Disposing started")
            // if the EGL objects were initialised, dispose them
            if (isInitializationComplete.get()) {
                Log.i(TAG, "RenderingThread - disposing Egl objects")
                // The core view recycles its graphics resources and is disposed, and the device is
                // disposed, all before the EGL context is destroyed.
                geoView.pauseRecycle(eglDevice)
                geoView.disposeCoreGeoView()
                eglDevice?.dispose()
                EGL14.eglMakeCurrent(
                    eglDisplay,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT
                )
                EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglDestroySurface(eglDisplay, eglSurface)
                EGL14.eglReleaseThread()
                EGL14.eglTerminate(eglDisplay)
                eglSurface = EGL14.EGL_NO_SURFACE
                eglDisplay = EGL14.EGL_NO_DISPLAY
                eglContext = EGL14.EGL_NO_CONTEXT
                Log.i(TAG, "RenderingThread - Egl objects disposed")
            }
            Log.i(TAG, "RenderingThread - disposed")
        }

        /**
         * Blocks until the rendering thread has prepared its looper and dispatcher, waiting at most two seconds.
         */
        fun waitUntilReady() {
            try {
                // Waits at most 2 seconds for run() to reach the latch, then throws
                // IllegalStateException. An interrupt while waiting is also turned into
                // IllegalStateException, with the cause kept.
                if (!waitUntilReadyLatch.await(2, TimeUnit.SECONDS)) {
                    throw IllegalStateException("Rendering thread failed to initialise")
                }
            } catch (e: InterruptedException) {
                throw IllegalStateException("Rendering thread initialization interrupted", e)
            }
        }
    }

    /**
     * Disposes the core GeoView.
     */
    private fun disposeCoreGeoView() {
        // Guards against a second dispose of the core view. Only the first caller reaches
        // coreGeoView.dispose().
        if (hasDisposedResources.compareAndSet(false, true)) {
            coreGeoView.dispose()
        }
    }

    /**
     * Causes the wrapped geo view (core geo view) to draw the view into the associated
     * GL surface.  The EGL surface must have been created for the draw operation to succeed.
     */
    private fun draw(eglDevice: CoreDevice?) {
        coreGeoView.draw(eglDevice)
    }

    /**
     * Exports the current display of this GeoView as an image.
     */
    public suspend fun exportImage(): Result<BitmapDrawable> {
        // runCatching would also capture coroutine cancellation. Rethrowing CancellationException
        // lets cancellation propagate to the caller instead of being returned as a failed Result.
        // The same pattern is used by every suspend method below.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreGeoView.exportImageAsync())!!
                .await(ExportImageMapper)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Calls [onDestroy] when this GeoView is finalized and reports any error to standard error.
     */
    public fun finalize() {
        try {
            // Any throwable is printed to standard error instead of escaping the finalizer. This
            // includes reading lifeCycleOwner before onCreate has assigned it.
            onDestroy(lifeCycleOwner)
        } catch (ex: Throwable) {
            System.err.println(("Error - throwable thrown in finalizer of GeoView." + ex.message).trimIndent())
            ex.printStackTrace()
        }
    }

    /**
     * Cancels the current geometry editor interaction. Event routing must be done by the child class.
     */
    internal fun geometryEditorCancel() {
        coreGeoView.geometryEditorInteractionCancel()
    }

    /**
     * Ends the current geometry editor interaction with a drag event. Event routing must be done by the child class.
     * @param screenCoordinate the point of the event that will effect changes
     */
    internal fun geometryEditorDragEnd(screenCoordinate: DoubleXY) {
        coreGeoView.geometryEditorInteractionDragEnd(screenCoordinate.toDoubleArray())
    }

    /**
     * Moves the current geometry editor interaction with a drag event. Event routing must be done by the child class.
     * @param screenCoordinate the point of the drag event effecting the move
     */
    internal fun geometryEditorDragMove(screenCoordinate: DoubleXY) {
        coreGeoView.geometryEditorInteractionDragMove(screenCoordinate.toDoubleArray())
    }

    /**
     * Starts a geometry editor interaction with a touch drag event. Event routing must be done by the child class.
     * @param screenCoordinate the point of the event that will initiate the drag
     * @return true if a dragging interaction is initiated
     */
    internal fun geometryEditorDragStart(screenCoordinate: DoubleXY): Boolean {
        return coreGeoView.geometryEditorInteractionDragStart(screenCoordinate.toDoubleArray(), CoreInteractionDeviceType.TOUCH)
    }

    /**
     * Passes a touch tap to the geometry editor. Event routing must be done by the child class.
     * @param screenCoordinate the point of the tap event
     * @return true if the tap resulted in an interaction
     */
    internal fun geometryEditorTap(screenCoordinate: DoubleXY): Boolean {
        return coreGeoView.geometryEditorInteractionTap(screenCoordinate.toDoubleArray(), CoreInteractionDeviceType.TOUCH)
    }

    /**
     * Returns the current [Viewpoint] of the given [ViewpointType].
     */
    public fun getCurrentViewpoint(viewpointType: ViewpointType): Viewpoint? {
        return Viewpoint.Factory.convertToPublic(coreGeoView.getCurrentViewpoint(viewpointType.coreViewpointType))
    }

    /**
     * Specifies the height of the MapView or SceneView in pixels.
     */
    internal val height: Int
        get() = coreGeoView.height

    /**
     * Expresses the interaction behavior of this MapView or SceneView.
     */
    public abstract val interactionOptions: InteractionOptions

    /**
     * Returns true if the GeoView is currently navigating.
     */
    public fun isNavigating(): Boolean {
        return coreGeoView.isNavigating
    }

    /**
     * Indicates whether or not the dateline is wrapped around in the display.
     */
    public fun isWrapAroundEnabled(): Boolean {
        return coreGeoView.isWrapAroundEnabled
    }

    /**
     * The label rendering options for this MapView or SceneView.
     * See [ViewLabelProperties] for more details.
     */
    private var _labeling: ViewLabelProperties? = null
    public var labeling: ViewLabelProperties
        get() {
            // The first read converts the core labeling and caches it. Later reads return the
            // cached object without consulting the core view again.
            _labeling ?: run {
                _labeling = ViewLabelProperties.Factory.convertToPublic(coreGeoView.labeling)
            }
            return _labeling!!
        }
        set(value) {
            // The cache and the core view are updated together, so the next read returns this same
            // instance.
            _labeling = value
            coreGeoView.labeling = value.coreViewLabelProperties
        }

    /**
     * The selection options for this MapView or SceneView.
     * See [SelectionProperties] for more details.
     */
    private var _selectionProperties: SelectionProperties? = null
    public var selectionProperties: SelectionProperties
        get() {
            // Same caching as labeling: the first read converts from the core view, later reads
            // return the cached object.
            _selectionProperties ?: run {
                _selectionProperties = SelectionProperties.Factory.convertToPublic(coreGeoView.selectionProperties)
            }
            return _selectionProperties!!
        }
        set(value) {
            _selectionProperties = value
            coreGeoView.selectionProperties = value.coreSelectionProperties
        }

    /**
     * Returns the [LayerViewState] of the given layer.
     */
    public fun getLayerViewState(layer: Layer): LayerViewState? {
        return LayerViewState.Factory.convertToPublic(coreGeoView.getLayerViewState(layer.coreLayer))
    }

    /**
     * Registers the callbacks on the core view and creates the list of graphics overlays.
     */
    internal fun onCoreViewCreated() {
        // The listeners read coreGeoView when they fire, so coreGeoView must be assigned before
        // this method runs. Draw status is registered after graphicsOverlays is set.
        coreGeoView.setViewpointChangedCallback(viewpointChangedCallbackListener)
        coreGeoView.setNavigationChangedCallback(navigationChangedCallbackListener)
        coreGeoView.setSpatialReferenceChangedCallback(spatialReferenceChangedCallbackListener)
        coreGeoView.setTimeExtentChangedCallback(timeExtentChangedCallbackListener)
        coreGeoView.setLayerViewStateChangedCallback(layerViewStateChangedCallbackListener)
        coreGeoView.setAttributionChangedCallback(attributionChangedCallbackListener)
        // A null overlay collection from the core view becomes an empty list, so graphicsOverlays
        // is always initialized after this call.
        graphicsOverlays = coreGeoView.graphicsOverlays?.let { it.convertToPublic() } ?: ArrayList()
        coreGeoView.setDrawStatusChangedCallback(onCoreDrawStatusChanged)
    }

    /**
     * Identifies graphics in the specified GraphicsOverlay at the given screen coordinate.
     *
     * @param graphicsOverlay the GraphicsOverlay used to identify graphics at the the screen coordinate
     * @param screenCoordinate the screen coordinate used to identify the graphics
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly true if the only popups should be returned
     * @param maximumResults the maximum number of results to return
     * @return an instance of [IdentifyGraphicsOverlayResult], containing a list of identified graphics and popups
     * @see [IdentifyGraphicsOverlayResult]
     */
    public suspend fun identifyGraphicsOverlay(graphicsOverlay: GraphicsOverlay, screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int): Result<IdentifyGraphicsOverlayResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyGraphicsOverlayWithMaxResults(
                    graphicsOverlay.coreGraphicsOverlay,
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly,
                    maximumResults
                )
            )!!.await(IdentifyGraphicsOverlayMapper4)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies graphics in the specified GraphicsOverlay at the given screen coordinate.
     *
     * @param graphicsOverlay the GraphicsOverlay used to identify graphics at the the screen coordinate
     * @param screenCoordinate the screen coordinate used to identify the graphics
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly true if the only popups should be returned
     * @return an instance of [IdentifyGraphicsOverlayResult], containing a list of identified graphics and popups
     * @see [IdentifyGraphicsOverlayResult]
     */
    public suspend fun identifyGraphicsOverlay(graphicsOverlay: GraphicsOverlay, screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean): Result<IdentifyGraphicsOverlayResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyGraphicsOverlay(
                    graphicsOverlay.coreGraphicsOverlay,
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly
                )
            )!!.await(IdentifyGraphicsOverlayMapper2)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies graphics in the GraphicsOverlays of this GeoView at the given screen coordinate.
     *
     * @param screenCoordinate the screen coordinate used to identify the graphics
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly true if the only popups should be returned
     * @return a list of IdentifyGraphicsOverlayResults
     * @see [IdentifyGraphicsOverlayResult]
     */
    public suspend fun identifyGraphicsOverlays(screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean): Result<List<IdentifyGraphicsOverlayResult>> {
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyGraphicsOverlays(
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly
                )
            )!!.await(IdentifyGraphicsOverlaysMapper2)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies graphics in the GraphicsOverlays of this GeoView at the given screen coordinate.
     *
     * @param screenCoordinate the screen coordinate used to identify the graphics
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly true if the only popups should be returned
     * @param maximumResults the maximum number of results to return
     * @return a list of IdentifyGraphicsOverlayResults
     * @see [IdentifyGraphicsOverlayResult]
     */
    public suspend fun identifyGraphicsOverlays(screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int): Result<List<IdentifyGraphicsOverlayResult>> {
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyGraphicsOverlaysWithMaxResults(
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly,
                    maximumResults
                )
            )!!.await(IdentifyGraphicsOverlaysMapper4)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies the given [Layer] at the given screen coordinate.
     *
     * @param layer the [Layer] to be identified
     * @param screenCoordinate the screen coordinate where the identify occurred
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly select returning only features associated with pop-ups or not
     * @param maximumResults the maximum number of results to return
     * @return the [IdentifyLayerResult] for given layer
     * @see [IdentifyLayerResult]
     */
    public suspend fun identifyLayer(layer: Layer, screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int): Result<IdentifyLayerResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyLayerWithMaxResults(
                    layer.coreLayer,
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly,
                    maximumResults
                )
            )!!.await(IdentifyLayerMapper4)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies the given [Layer] at the given screen coordinate.
     *
     * @param layer the [Layer] to be identified
     * @param screenCoordinate the screen coordinate where the identify occurred
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly select returning only features associated with pop-ups or not
     * @return the [IdentifyLayerResult] for given layer
     * @see [IdentifyLayerResult]
     */
    public suspend fun identifyLayer(layer: Layer, screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean): Result<IdentifyLayerResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyLayer(
                    layer.coreLayer,
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly
                )
            )!!.await(IdentifyLayerMapper2)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies the layers of this GeoView at the given screen coordinate and returns the
     * results as [IdentifyLayerResult]s (one per layer).
     *
     * @param screenCoordinate the screen coordinate where the identify occurred
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly select returning only features associated with pop-ups or not
     * @return a list of [IdentifyLayerResult] objects
     * @see [IdentifyLayerResult]
     */
    public suspend fun identifyLayers(screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean): Result<List<IdentifyLayerResult>> {
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyLayers(
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly
                )
            )!!.await(IdentifyLayersMapper2)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Identifies the layers of this GeoView at the given screen coordinate and returns the
     * results as [IdentifyLayerResult]s (one per layer).
     *
     * @param screenCoordinate the screen coordinate where the identify occurred
     * @param tolerance the tolerance around the screen coordinate
     * @param returnPopupsOnly select returning only features associated with pop-ups or not
     * @param maximumResults the maximum number of results to return
     * @return a list of [IdentifyLayerResult] objects
     * @see [IdentifyLayerResult]
     */
    public suspend fun identifyLayers(screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int): Result<List<IdentifyLayerResult>> {
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.identifyLayersWithMaxResults(
                    screenCoordinate.toDoubleArray(),
                    tolerance,
                    returnPopupsOnly,
                    maximumResults
                )
            )!!.await(IdentifyLayersMapper4)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Set the bookmark for the map.
     * Returns true if successful.
     *
     * @param bookmark the bookmark that defines the map's content
     */
    public suspend fun setBookmark(bookmark: Bookmark): Result<Boolean> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreGeoView.setBookmarkAsync(bookmark.coreBookmark))!!
                .await(SetBookmarkMapper)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Sets the viewpoint of this GeoView without animation.
     *
     * @param viewpoint the new viewpoint
     */
    public fun setViewpoint(viewpoint: Viewpoint) {
        coreGeoView.setViewpoint(viewpoint.coreViewpoint)
    }

    /**
     * Set the viewpoint for the map with an animation of the given duration.
     * Returns true if successful.
     *
     * @param viewpoint center viewpoint
     * @param durationSeconds the duration of the animation in seconds
     */
    public suspend fun setViewpointAnimated(
        viewpoint: Viewpoint, durationSeconds: Float
    ): Result<Boolean> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.setViewpointWithDurationAsync(viewpoint.coreViewpoint, durationSeconds)
            )!!.await(SetViewpointAnimatedMapper4)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Set the viewpoint for the map.
     * Returns true if successful.
     *
     * @param viewpoint center viewpoint
     */
    public suspend fun setViewpointAnimated(viewpoint: Viewpoint): Result<Boolean> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreGeoView.setViewpointAsync(viewpoint.coreViewpoint))!!
                .await(SetViewpointAnimatedMapper2)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Updates whether the GeoView is in the process of interaction.
     */
    internal fun updateInteracting(isInteracting: Boolean) {
        // The core view is told first, then the public isInteracting flow is updated.
        coreGeoView.setIsInteracting(isInteracting)
        _isInteracting.value = isInteracting
    }

    /**
     * Specifies the width of the MapView or SceneView in pixels.
     */
    internal val width: Int
        get() = coreGeoView.width

    /**
     * Notifies the core view that the view has a valid size.
     */
    internal open fun hasValidSize() {
        // Called after resize when a surface becomes available.
        coreGeoView.hasValidSize()
    }

    /**
     * This method changes on-screen view to the show a scale level which is "zoomFactor" times the current
     * scale level.
     */
    internal fun zoomInAnimated(focusPoint: DoubleXY, zoomFactor: Double) {
        coreGeoView.interactionZoomInAnimated(focusPoint.toDoubleArray(), zoomFactor)
    }

    /**
     * This method changes on-screen view to the show a scale level which is "zoomFactor" times the current
     * scale level.
     */
    internal fun zoomOutAnimated(focusPoint: DoubleXY, zoomFactor: Double) {
        coreGeoView.interactionZoomOutAnimated(focusPoint.toDoubleArray(), zoomFactor)
    }

    private companion object {
        /**
         * Child index used for the callout view in addCalloutView.
         */
        private const val CALLOUT_INDEX: Int = 1
    }
}

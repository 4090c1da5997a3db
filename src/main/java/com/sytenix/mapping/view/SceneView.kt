package com.sytenix.mapping.view

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.sytenix.Color
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreSceneView
import com.sytenix.internal.jni.CoreTotalMemoryRequestCallbackCallbackListener
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.view.internal.DefaultSceneViewOnTouchListener
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.SharedFlow

/**
 * A view that you can use to display a scene.
 */
public class SceneView : GeoView {

  /**
   * Assigned only inside createCoreView, which the constructor calls only outside edit mode. In
   * the layout editor it stays unset, so any member that reads it throws there.
   */
  private lateinit var coreSceneView: CoreSceneView

  private val isDisposed: AtomicBoolean = AtomicBoolean(false)

  private var _analysisOverlays: MutableList<AnalysisOverlay>? = null

  private var _cameraController: CameraController? = null

  private var _imageOverlays: MutableList<ImageOverlay>? = null

  private var _scene: ArcGISScene? = null

  private var _sunTime: Instant? = null

  public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // In the layout editor none of the core view, texture view, renderer or memory callback is
    // created. Lifecycle and rendering members that use them must not run in that mode.
    if (!isInEditMode) {
      // Initialize the core view.
      coreGeoView = createCoreView(context)
      // Finish initializing the core view after creation.
      onCoreViewCreated()
      // Initialize the texture view.
      textureView = TextureView(context)
      // Start our rendering thread.
      renderer = RenderingThread(this)
      // The thread must be started and ready before it becomes the surface listener. Otherwise
      // surface callbacks could arrive before the renderer can handle them.
      renderer.start()
      // Ensure the rendering thread is ready before proceeding.
      renderer.waitUntilReady()
      // Set the renderer as the listener for surface changes and attach the texture view.
      textureView.surfaceTextureListener = renderer
      // Added only after the listener is set, so the first surface-available callback reaches the
      // renderer.
      addView(textureView)
      // Create our new android draw requested listener.
      this.drawRequestedListener = CoreDrawRequestedCallbackListener { renderer.draw() }
      // Set the draw request callback.
      setDrawRequestCallback(drawRequestedListener)
      // Set up and start the listening for touch input.
      setOnTouchListener(defaultOnTouchListener)
      // Initialize memory limit, the maximum system memory in bytes the SceneView will make use of for caching.
      initializeMemoryLimit(context)
      // Set the listener.
      totalMemoryRequestListener = CoreTotalMemoryRequestCallbackCallbackListener {
        // Every SceneView answers with the one process-wide limit held in the companion object.
        coreSceneView.setTotalMemory(memoryLimit)
      }
      // Set the totalMemoryCallback.
      coreSceneView.setTotalMemoryCallback(totalMemoryRequestListener)
    }
  }

  public constructor(context: Context) : this(context, null)

  /**
   * Declared below the constructor, but property initializers run before a secondary constructor
   * body, so this already exists when the constructor passes it to setOnTouchListener.
   */
  private val defaultOnTouchListener: DefaultSceneViewOnTouchListener =
    DefaultSceneViewOnTouchListener(
      context = context,
      sceneView = this
    )

  override val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent>
    get() = defaultOnTouchListener.onSingleTapConfirmed

  override val onTwoPointerTap: SharedFlow<TwoPointerTapEvent>
    get() = defaultOnTouchListener.onTwoPointerTap

  override val onDoubleTap: SharedFlow<DoubleTapEvent>
    get() = defaultOnTouchListener.onDoubleTap

  override val onLongPress: SharedFlow<LongPressEvent>
    get() = defaultOnTouchListener.onLongPress

  override val onDown: SharedFlow<DownEvent>
    get() = defaultOnTouchListener.onDown

  override val onUp: SharedFlow<UpEvent>
    get() = defaultOnTouchListener.onUp

  override val onPan: SharedFlow<PanEvent>
    get() = defaultOnTouchListener.onPan

  override val onRotate: SharedFlow<RotateEvent>
    get() = defaultOnTouchListener.onRotate

  override val onScale: SharedFlow<ScaleEvent>
    get() = defaultOnTouchListener.onScale

  /**
   * Controls the interaction options of the [SceneView].
   */
  override var interactionOptions: SceneViewInteractionOptions
    get() = defaultOnTouchListener.interactionOptions
    set(value) {
      defaultOnTouchListener.interactionOptions = value
    }

  /**
   * Initialize the static memory limit on startup.
   *
   * @param context the android context
   */
  private fun initializeMemoryLimit(context: Context) {
    // Zero means no limit has been computed yet, so only the first SceneView in the process
    // queries the ActivityManager.
    if (memoryLimit == 0L) {
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val memoryInfo = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(memoryInfo)
      // use the large heap size if it exceeds 2 GB, otherwise the lesser of 45% of total memory and 2 GB
      val largeHeapLimit = activityManager.largeMemoryClass * 1048576L
      // The bound is exactly 2 GiB, and a large heap equal to it takes this branch. For example,
      // with 8 GiB total memory, 45% is about 3.6 GiB, which is capped to 2147483648. With 4 GiB
      // total memory it gives about 1932735283. The Long times Float product is computed in Float,
      // so the value is rounded.
      val heapLimit = if (largeHeapLimit <= 2147483648L) {
        (memoryInfo.totalMem * 0.45f).toLong().coerceAtMost(2147483648L)
      } else {
        // For example, a largeMemoryClass of 4096 MB gives 4294967296 bytes, which is used without
        // a cap.
        largeHeapLimit
      }
      // The result is stored in the companion, so it applies to all later SceneViews too.
      setMemoryLimit(heapLimit)
    }
  }

  private lateinit var totalMemoryRequestListener: CoreTotalMemoryRequestCallbackCallbackListener

  override fun checkManualRenderingEnabled(): Boolean {
    return isManualRenderingEnabled
  }

  /**
   * As a side effect this sets coreSceneView, which everything else reads. It must run before any
   * other core access. The view starts at size 0 by 0, and only the display density is passed in.
   */
  override fun createCoreView(context: Context): CoreGeoView {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(metrics)
    // returns the CoreSceneView instance
    coreSceneView = CoreSceneView(0, 0, metrics.density, CorePulseThread.USERDEFINED)
    return coreSceneView
  }

  /**
   * The ambient light illuminates every surface equally. You can set it with a color ranging from black
   * (no ambient light) to white (full ambient light).
   */
  public var ambientLightColor: Color
    get() {
      // The non-null assertion throws if the core returns no color.
      return Color.Factory.convertToPublic(coreSceneView.getAmbientLightColor())!!
    }
    set(value) {
      coreSceneView.setAmbientLightColor(value.coreColor)
    }

  /**
   * The analysis overlays in this [SceneView].
   */
  public val analysisOverlays: MutableList<AnalysisOverlay>
    get() {
      // The first call creates a wrapper around the core collection and caches it, so later calls
      // return the same list instance.
      _analysisOverlays?.let { return it }
      val analysisOverlays: MutableListImpl<AnalysisOverlay> = coreSceneView.getAnalysisOverlays().convertToPublic()
      _analysisOverlays = analysisOverlays
      return analysisOverlays
    }

  /**
   * The atmosphere effect. An effect can be set to change the appearance of the scene and atmosphere.
   * @see spaceEffect
   */
  public var atmosphereEffect: AtmosphereEffect
    get() {
      val coreAtmosphereEffect = coreSceneView.getAtmosphereEffect()
      return AtmosphereEffect.Factory.convertToPublic(coreAtmosphereEffect)
    }
    set(value) {
      coreSceneView.setAtmosphereEffect(value.coreAtmosphereEffect)
    }

  /**
   * The camera controller that controls how the camera is moved within the scene.
   */
  public var cameraController: CameraController
    get() {
      // Cached after the first read. The setter replaces the cache before updating the core, so
      // reads return the instance that was set.
      _cameraController?.let { return it }
      val cameraController = CameraController.Factory.convertToPublic(coreSceneView.getCameraController())!!
      _cameraController = cameraController
      return cameraController
    }
    set(value) {
      _cameraController = value
      coreSceneView.setCameraController(value.coreCameraController)
    }

  /**
   * The current viewpoint camera. This is the point of view from which the scene is currently being viewed.
   * It is a snapshot of this SceneView's current state. This returns the current pose of the camera,
   * which may differ from the fixed pose returned by [Camera Controller][cameraController]. For example,
   * if the camera controller is orbiting a geometry that is being animated, the camera position changes continuously.
   */
  public val currentViewpointCamera: Camera
    get() = Camera.Factory.convertToPublic(coreSceneView.getCurrentViewpointCamera())!!

  /**
   * The horizontal field of view (FOV) of the display camera. Specified in degrees.
   *
   * @see [fieldOfViewDistortionRatio]
   */
  public var fieldOfView: Double
    get() = coreSceneView.getFieldOfView()
    set(angle) = coreSceneView.setFieldOfView(angle)

  /**
   * The ratio of elliptical distortion from a circle on a base surface. A ratio of 1.0 means no distortion
   * (circular), less than 1.0 indicates the narrowing of the scene towards the right edge,
   * and greater than 1.0 indicates expansion of the scene towards the right edge.
   *
   * @see [fieldOfView]
   */
  public val fieldOfViewDistortionRatio: Double
    get() = coreSceneView.getFieldOfViewDistortionRatio()


  /**
   * The image overlays in this [SceneView].
   */
  public val imageOverlays: MutableList<ImageOverlay>
    get() {
      _imageOverlays?.let { return it }
      val imageOverlays: MutableListImpl<ImageOverlay> = coreSceneView.getImageOverlays().convertToPublic()
      _imageOverlays = imageOverlays
      return imageOverlays
    }

  /**
   * Whether manual rendering is enabled.
   */
  private var isManualRenderingEnabled: Boolean = false

  /**
   * The scene shown in this [SceneView].
   */
  public var scene: ArcGISScene?
    get() {
      // A null scene from the core is not cached, so the core is queried again on each read until
      // a scene exists.
      _scene?.let { return it }
      val scene = ArcGISScene.Factory.convertToPublic(coreSceneView.getScene())
      _scene = scene
      return scene
    }
    set(value) {
      _scene = value
      coreSceneView.setScene(value?.coreScene)
    }

  /**
   * The space effect.
   * When the [atmosphereEffect] is enabled, it also determines the background colors in this SceneView.
   *
   * @see atmosphereEffect
   */
  public var spaceEffect: SpaceEffect
    get() {
      val coreSpaceEffect = coreSceneView.getSpaceEffect()
      return SpaceEffect.Factory.convertToPublic(coreSpaceEffect)
    }
    set(value) {
      coreSceneView.setSpaceEffect(value.coreSpaceEffect)
    }

  /**
   * The sun's lighting mode. See [LightingMode] for the different types.
   */
  public var sunLighting: LightingMode
    get() {
      val coreLightingMode = coreSceneView.getSunLighting()
      return LightingMode.Factory.convertToPublic(coreLightingMode)
    }
    set(value) {
      coreSceneView.setSunLighting(value.coreLightingMode)
    }

  /**
   * The sun's time.
   */
  public var sunTime: Instant
    get() {
      // Cached after the first read. The setter updates the cache before the core, so later reads
      // return the value that was set and do not read back from the core.
      _sunTime?.let { return it }
      val sunTime = coreSceneView.getSunTime().instant
      _sunTime = sunTime
      return sunTime
    }
    set(value) {
      _sunTime = value
      coreSceneView.setSunTime(value.coreDateTime)

    }

  internal fun interactionFling() {
    coreSceneView.interactionActivateFlick()
  }

  internal fun interactionPan(motion: DoubleXY) {
    coreSceneView.interactionUpdatePanOrigin(motion.x, motion.y)
  }

  internal fun interactionPitch(deltaAngle: Double) {
    // Pitch goes in the second angle argument. Rotate uses the first.
    coreSceneView.interactionUpdateRotateAroundOrigin(0.0, deltaAngle)
  }

  internal fun interactionRotate(deltaAngle: Double) {
    coreSceneView.interactionUpdateRotateAroundOrigin(deltaAngle, 0.0)
  }

  internal fun interactionSetOrigin(screenCoordinate: DoubleXY) {
    coreSceneView.interactionSetOrigin(screenCoordinate.toDoubleArray())
  }

  internal fun interactionUpdateZoomToOrigin(factor: Double) {
    coreSceneView.interactionUpdateZoomToOrigin(factor)
  }

  /**
   * A flag that decides whether the scene view is updating as fast as it can or on demand.
   *
   * If true the scene view keeps updating only when the [renderFrame] method is called.
   */
  public fun isManualRenderingEnabled(): Boolean = isManualRenderingEnabled

  /**
   * Returns a [LocationToScreenResult] resulting from the conversion of a [Point] in scene coordinates to a single screen coordinate in the SceneView.
   *
   * @param point The location to be converted from a scene geometry into a single screen coordinate.
   */
  public fun locationToScreen(point: Point): LocationToScreenResult? =
    LocationToScreenResult.Factory.convertToPublic(
      coreSceneView.locationToScreen(point.corePoint)
    )

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    defaultOnTouchListener.onLifecycleReady()
  }

  /**
   * Touch input is detached first so no gesture reaches the core during teardown. The overlays and
   * scene are then cleared, and the renderer is disposed last. The compare-and-set makes repeated
   * calls do nothing.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    // release resources only once
    if (isDisposed.compareAndSet(false, true)) {
      // remove the touch listener
      this.setOnTouchListener(null)
      // clear graphics overlays
      graphicsOverlays.clear()
      // clear image overlays
      imageOverlays.clear()
      // clear analysis overlays
      analysisOverlays.clear()
      // remove the scene
      scene = null
      // clean up renderer
      renderer.dispose()
    }
  }

  /**
   * Every visible child is placed at the padding origin with its own measured size, so the
   * children stack on top of one another.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // iterate over all views
    for (i in 0 until super.getChildCount()) {
      val view = getChildAt(i)
      // if the view is not marked as gone, layout it inside the parent SceneView
      if (view.visibility != View.GONE) {
        // adjust distance from left by padding
        val dl = paddingLeft
        // adjust distance from top by padding
        val dt = paddingTop
        // lay out location of the view
        view.layout(
          dl,
          dt,
          dl + view.measuredWidth,
          dt + view.measuredHeight
        )
      }
    }
  }

  /**
   * The view's own size is its largest visible child plus padding. resolveSize returns the spec
   * size for EXACTLY, and that size limited by the spec for AT_MOST or as is for UNSPECIFIED.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var childWidth = 0
    var childHeight = 0
    // loop through the child view
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      // measure the child view
      if (child.visibility != GONE) {
        measureChild(child, widthMeasureSpec, heightMeasureSpec)
        childWidth = maxOf(childWidth, child.measuredWidth)
        childHeight = maxOf(childHeight, child.measuredHeight)
      }
    }
    val maxWidth = paddingLeft + paddingRight + childWidth
    val maxHeight = paddingTop + paddingBottom + childHeight
    setMeasuredDimension(
      resolveSize(maxWidth, widthMeasureSpec),
      resolveSize(maxHeight, heightMeasureSpec)
    )
  }

  override fun onPause(owner: LifecycleOwner) {
    // Called on every pause. It is not guarded by isDisposed.
    renderer.pause()
  }

  override fun onResume(owner: LifecycleOwner) {
    // The texture view is passed back so the renderer can resume drawing to its surface.
    renderer.resume(textureView)
  }

  /**
   * Render a single frame. This only has an effect while [isManualRenderingEnabled] is true.
   */
  public fun renderFrame() {
    if (isManualRenderingEnabled) {
      // Without manual rendering enabled, this call does nothing.
      renderer.renderFrame(textureView)
    }
  }

  /**
   * Gets the map point based on the current SceneView content that corresponds to the [screenCoordinate]. If null is returned, there is no map
   * content at that point.
   *
   * @param screenCoordinate A screen point
   */
  public fun screenToBaseSurface(screenCoordinate: DoubleXY): Point? {
    // Returns null when the core finds no base surface at that screen point.
    return coreSceneView.screenToBaseSurface(screenCoordinate.toDoubleArray())?.let { Point(it) }
  }

  /**
   * Converts the [screenCoordinate] from the view into an estimated location in the data.
   *
   * @param screenCoordinate A point in screen units
   */
  public suspend fun screenToLocation(screenCoordinate: DoubleXY): Result<Point> {
    // runCatching also catches the NullPointerException and ClassCastException thrown by the casts
    // and assertions below, so those become failed results.
    val result = runCatching {
      // get the screenToLocation task wrapper from the CoreSceneView
      val coreScreenToLocationTask = CoreTaskWrapper.Factory.convertToPublic(
        coreSceneView.screenToLocationAsync(screenCoordinate.toDoubleArray())
      )!!
      // wait for the task and convert its result
      coreScreenToLocationTask.await { coreElement ->
        Point.Factory.convertToPublic(coreElement.valueAsGeometry as CorePoint)!!
      }
    }
    // cancellation is not reported as a failed result
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Sets the horizontal Field of View (FOV) and the FOV distortion ratio.
   *
   * @param angle Horizontal field of view in degrees.
   * @param distortionRatio Ratio of elliptical distortion from a circle on a base surface.
   * A ratio of 1.0 means no distortion (circular), less than 1.0 means narrowing the scene towards the right edge,
   * and greater than 1.0 means expanding the scene towards the right edge.
   */
  public fun setFieldOfViewAndDistortionRatio(angle: Double, distortionRatio: Double) {
    coreSceneView.setFieldOfViewAndDistortionRatio(angle, distortionRatio)
  }

  /**
   * Converts lens intrinsics to scene view's camera fields of view for the current viewport size and device orientation.
   * @param xFocalLength The x focal length of the lens.
   * @param yFocalLength The y focal length of the lens.
   * @param xPrincipal Horizontal coordinate of the principal point of the image.
   * @param yPrincipal Vertical coordinate of the principal point of the image.
   * @param xImageSize Width of the image in pixels.
   * @param yImageSize Height of the image in pixels.
   * @param deviceOrientation The device orientation.
   */
  public fun setFieldOfViewFromLensIntrinsics(
    xFocalLength: Float,
    yFocalLength: Float,
    xPrincipal: Float,
    yPrincipal: Float,
    xImageSize: Float,
    yImageSize: Float,
    deviceOrientation: DeviceOrientation
  ) {
    coreSceneView.setFieldOfViewFromLensIntrinsics(
      xFocalLength, yFocalLength, xPrincipal, yPrincipal,
      xImageSize, yImageSize, deviceOrientation.coreDeviceOrientation)
  }

  /**
   * Enables manual rendering. Once enabled, manual rendering stays enabled.
   *
   * @param newValue New manual rendering mode
   */
  public fun setManualRenderingEnabled(newValue: Boolean) {
    // The flag is one-way: after it becomes true, passing false is ignored.
    this.isManualRenderingEnabled = if (isManualRenderingEnabled) true else newValue
  }

  /**
   * Programmatically sets the viewpoint to the provided [camera] immediately.
   *
   * @param camera A Camera with position and heading properties set.
   * @see [setViewpointCameraAnimated]
   */
  public fun setViewpointCamera(camera: Camera) {
    coreSceneView.setViewpointCamera(camera.coreCamera)
  }

  /**
   * Programmatically sets the viewpoint to the provided [camera], animated by the [duration] in seconds.
   *
   * @param camera A Camera with position and heading properties set.
   * @param duration Time in seconds how long the animation takes
   * @see [setViewpointCameraAnimated]
   */
  public suspend fun setViewpointCameraAnimated(camera: Camera, duration: Float): Result<Boolean> {
    // A task failure or a failed cast comes back as a failed Result instead of being thrown.
    val result = runCatching {
      // get the setViewpoint with duration task wrapper from the CoreSceneView
      val coreSetViewpointCameraWithDurationTask = CoreTaskWrapper.Factory.convertToPublic(
        coreSceneView.setViewpointCameraWithDurationAsync(
          camera.coreCamera,
          duration
        )
      )!!
      // wait for the task and convert its result
      coreSetViewpointCameraWithDurationTask.await { coreElement ->
        coreElement.valueAsBool
      }
    }
    // cancellation is not reported as a failed result
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Programmatically sets the viewpoint to the provided [camera] with an animation.
   *
   * @param camera The [Camera] to set the viewpoint to.
   */
  public suspend fun setViewpointCameraAnimated(camera: Camera): Result<Boolean> {
    val result = runCatching {
      // get the set viewpoint task wrapper from the CoreSceneView
      val coreSetViewpointTask = CoreTaskWrapper.Factory.convertToPublic(
        coreSceneView.setViewpointCameraAsync(camera.coreCamera)
      )!!
      // wait for the task and convert its result
      coreSetViewpointTask.await { coreElement ->
        coreElement.valueAsBool
      }
    }
    // cancellation is not reported as a failed result
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  private companion object {

    /**
     * Shared by every SceneView in the process. Zero means the limit has not been computed yet.
     */
    private var memoryLimit: Long = 0

    /**
     * Sets the memory limit shared by all SceneViews. Negative values are ignored.
     *
     * @param[value] the new memory limit.
     */
    private fun setMemoryLimit(value: Long) {
      // A negative value leaves the previous limit unchanged. Zero is accepted, and it makes the
      // next SceneView compute the limit again.
      if (value >= 0L) {
        memoryLimit = value
      }
    }
  }
}

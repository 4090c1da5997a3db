package com.sytenix.mapping.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.R
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polygon
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreMapView
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreRotationChangedCallbackListener
import com.sytenix.internal.jni.CoreScaleChangedCallbackListener
import com.sytenix.internal.kotlinextensions.dpToPixels
import com.sytenix.internal.kotlinextensions.pixelsToDp
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.geometryeditor.GeometryEditor
import com.sytenix.mapping.view.internal.DefaultMapViewOnTouchListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * A MapView displays a [map] and provides touch interaction, including pan, zoom and rotate.
 *
 * A MapView may be created using an inflated layout or programmatically.
 *
 * See [MapViewInteractionOptions][MapViewInteractionOptions] for the available interaction options.
 */
public class MapView : GeoView {

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // only initialize the core view, renderer and default interaction handler
        // when not in edit mode
        if (!isInEditMode) {
            // assign the core view and initialize listeners when it is created
            coreGeoView = createCoreView(context)
            // createCoreView has already set coreMapView. Every later step in this constructor,
            // and every member that touches coreMapView, depends on that assignment.
            onCoreViewCreated()
            // create a texture view to display the map
            textureView = TextureView(context)
            // create the rendering thread
            renderer = RenderingThread(this)
            renderer.start()
            // The thread must be ready before it is made the texture view's surface listener
            // below, so surface callbacks reach a running renderer.
            renderer.waitUntilReady()
            // use the rendering thread as a surface texture listener to listen for
            // callbacks when the texture view's surface becomes available
            textureView.surfaceTextureListener = renderer
            // add the texture view as a child view
            addView(textureView)
            // ensure the view draws whenever the map view requests a draw
            drawRequestedListener = CoreDrawRequestedCallbackListener { renderer.draw() }
            // Draw requests from the core map view are forwarded to the rendering thread.
            setDrawRequestCallback(drawRequestedListener)
            // set the default interaction handler
            setOnTouchListener(defaultOnTouchListener)
            // initialize the images for the magnifier
            initMagnifierImages()
            // update the map scale and rotation with the core map view values
            _mapScale.value = coreMapView.scale
            // The current values are read before the change callbacks are attached. Outside edit
            // mode the flows therefore start from the core's values. In edit mode mapScale stays
            // NaN.
            _mapRotation.value = coreMapView.rotation
            // apply listeners to update the map scale and rotation when the core map view's values change
            coreMapView.setScaleChangedCallback(onCoreScaleChanged)
            coreMapView.setRotationChangedCallback(onCoreRotationChanged)
        }
    }

    public constructor(context: Context) : this(context, null)

    /**
     * Assigned only in createCoreView, which runs only outside edit mode. In edit mode any member
     * that reads it throws UninitializedPropertyAccessException.
     */
    private lateinit var coreMapView: CoreMapView
    private var _locationDisplay: LocationDisplay? = null
    private var _geometryEditor: GeometryEditor? = null
    private var _backgroundGrid: BackgroundGrid? = null

    /**
     * Mutable [MutableStateFlow] version of [mapScale]
     */
    private val _mapScale = MutableStateFlow(Double.NaN)

    /**
     * A [StateFlow] containing the current scale of the map.
     * You can collect this flow to change the UI based on the scale changes.
     */
    public val mapScale: StateFlow<Double>
        get() = _mapScale

    /**
     * Internal listener for the core map view's scale changes. This listener is called
     * when the map view's scale changes. It updates the [mapScale] flow with the new scale.
     */
    private val onCoreScaleChanged = CoreScaleChangedCallbackListener {
        // The new value is read back from the core map view rather than taken from the callback.
        _mapScale.value = coreMapView.scale
    }

    /**
     * Mutable [MutableStateFlow] version of [mapRotation].
     */
    private val _mapRotation = MutableStateFlow(0.0)

    /**
     * A [StateFlow] containing the current rotation of the map. You can collect this
     * flow to change the UI based on the rotation changes.
     */
    public val mapRotation: StateFlow<Double>
        get() = _mapRotation

    /**
     * Internal listener for the core map view's rotation changes. This listener is called
     * when the map view's rotation changes. It updates the [mapRotation] flow with the new rotation.
     */
    private val onCoreRotationChanged = CoreRotationChangedCallbackListener {
        _mapRotation.value = coreMapView.rotation
    }

    /**
     * The [GeometryEditor] is a built-in editing solution.
     */
    public var geometryEditor: GeometryEditor?
        get() {
            // Converted once and cached. A null result is fetched again on the next read.
            if (_geometryEditor == null) {
                val coreGeometryEditor = coreMapView.geometryEditor
                _geometryEditor = GeometryEditor.Factory.convertToPublic(coreGeometryEditor)
            }
            return _geometryEditor
        }
        set(value) {
            // The cache and the core are updated together, so a null value also detaches the core
            // editor.
            _geometryEditor = value
            coreMapView.setGeometryEditor(value?.coreGeometryEditor)
        }

    /**
     * The background grid of the map view. Cannot be set to null.
     */
    public var backgroundGrid: BackgroundGrid
        get() {
            if (_backgroundGrid == null) {
                val coreBackgroundGrid = coreMapView.backgroundGrid
                // Throws NullPointerException if the core has no background grid.
                _backgroundGrid = BackgroundGrid.Factory.convertToPublic(coreBackgroundGrid)!!
            }
            return _backgroundGrid!!
        }
        set(value) {
            _backgroundGrid = value
            coreMapView.setBackgroundGrid(value.coreBackgroundGrid)
        }

    /**
     * A grid displayed on the [map].
     */
    public var grid: Grid? = null
        get() {
            // Same as map: a null field is refetched from the core on every read.
            if (field == null) {
                field = Grid.Factory.convertToPublic(coreMapView.grid)
            }
            return field
        }
        set(value) {
            field = value
            coreMapView.setGrid(value?.coreGrid)
        }

    /**
     * The [LocationDisplay] used for rendering the current location of the device on the [MapView].
     * It is created from the core map view on first access and may be replaced by a stand-alone
     * [LocationDisplay].
     */
    public var locationDisplay: LocationDisplay
        get() {
            // Wraps the core's location display on first read. A replacement set below is pushed
            // to the core too.
            if (_locationDisplay == null) {
                val coreLocationDisplay = coreMapView.locationDisplay
                _locationDisplay = LocationDisplay(context, coreLocationDisplay)
            }
            return _locationDisplay!!
        }
        set(value) {
            _locationDisplay = value
            coreMapView.setLocationDisplay(value.coreLocationDisplay)
        }

    /**
     * The [ArcGISMap] that the [MapView] displays to a user.
     */
    public var map: ArcGISMap? = null
        get() {
            // A null from the core leaves the field null, so the next read asks the core again.
            // This also happens after setting null.
            if (field == null) {
                field = ArcGISMap.Factory.convertToPublic(coreMapView.map)
            }
            return field
        }
        set(value) {
            field = value
            coreMapView.setMap(value?.coreMap)
        }

    /**
     * Toggle panning when using magnifier.
     */
    internal fun setAllowMagnifierToPan(allowMagnifierToPan: Boolean) {
        coreMapView.setAllowMagnifierToPanMap(allowMagnifierToPan)
    }

    /**
     * Returns whether manual rendering is enabled, which is never the case for the map view.
     * @return false
     */
    override fun checkManualRenderingEnabled(): Boolean {
        // The map view always renders continuously.
        return false
    }

    /**
     * Returns a reference to a CoreMapView object using the given Android Context.
     */
    override fun createCoreView(context: Context): CoreGeoView {
        // initialize the core map view using the device display density
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The density scales dp to pixels, for example 2.0 on a 320 dpi screen.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // the core map view starts with a width and height of zero
        coreMapView = CoreMapView(0, 0, displayMetrics.density, CorePulseThread.USERDEFINED)
        // The core starts at 0 by 0 and only gets a size once the view is laid out.
        return coreMapView
    }

    /**
     * Drags the internal map by the given [offset].
     */
    internal fun drag(offset: DoubleXY) {
        coreMapView.interactionDrag(offset.x, offset.y)
    }

    /**
     * Flings the internal map with the given [velocityVector].
     */
    internal fun fling(velocityVector: DoubleXY) {
        coreMapView.interactionFlingAnimated(velocityVector.x, velocityVector.y)
    }

    /**
     * The map units per device-independent pixel of the map view.
     */
    public val unitsPerDip: Double
        get() = coreMapView.unitsPerDIP

    /**
     * The area of the map that is currently visible in the map view.
     */
    public val visibleArea: Polygon?
        get() = Polygon.Factory.convertToPublic(coreMapView.visibleArea)

    /**
     * The cached view insets of the map view.
     */
    private var _viewInsets: Insets? = null

    /**
     * The insets applied to the core map view. They mark the parts of the view that overlay
     * components cover, such as a panel of controls over the bottom of the view.
     */
    private var viewInsets: Insets?
        get() {
            // Read from the core once and cached. The setter writes both the cache and the core.
            if (_viewInsets == null) {
                _viewInsets = Insets.Factory.convertToPublic(coreMapView.viewInsets)
            }
            return _viewInsets
        }
        set(value) {
            _viewInsets = value
            coreMapView.setViewInsets(value?.coreInsets)
        }

    /**
     * The space between the left edge of the [MapView] and the left edge of the region of interest.
     */
    public val viewInsetLeft: Double
        get() = viewInsets?.left ?: 0.0

    /**
     * The space between the right edge of the [MapView] and the right edge of the region of interest.
     */
    public val viewInsetRight: Double
        get() = viewInsets?.right ?: 0.0

    /**
     * The space between the top edge of the [MapView] and the top edge of the region of interest.
     */
    public val viewInsetTop: Double
        get() = viewInsets?.top ?: 0.0

    /**
     * The bottom view inset, not including the height of the attribution bar.
     */
    private var insetBottomWithoutAttributionBar = 0.0

    /**
     * The space between the bottom edge of the [MapView] and the bottom edge of the region of interest, not including the attribution bar.
     */
    public val viewInsetBottom: Double
        get() = insetBottomWithoutAttributionBar

    /**
     * Sets the view insets of the [MapView].
     *
     * Insets are the distance from the edge of the MapView to the region of interest. While the
     * attribution bar is visible, its height is added to the [bottom] inset.
     */
    public fun setViewInsets(
        left: Double = viewInsetLeft,
        right: Double = viewInsetRight,
        top: Double = viewInsetTop,
        bottom: Double = insetBottomWithoutAttributionBar
    ) {
        // update the class fields
        insetBottomWithoutAttributionBar = bottom
        // The bar height is added only to the insets handed to the core. The caller's bottom is
        // kept separately, so calling setViewInsets() with no arguments reapplies the same values
        // without adding the bar twice. For example, bottom 16 with a 24 dp bar gives the core 40,
        // while viewInsetBottom still reports 16 and the bar is padded up by 16.
        val attributionBarHeight =
            if (isAttributionBarVisible) collapsedAttributionBarHeightDp else 0
        viewInsets = Insets(
            left = left,
            right = right,
            top = top,
            bottom = bottom + attributionBarHeight
        )
        // reposition the attribution bar
        repositionAttributionBar(left, right, bottom)
    }

    /**
     * The default interaction handler for the map view.
     */
    private val defaultOnTouchListener: DefaultMapViewOnTouchListener =
        DefaultMapViewOnTouchListener(context, this)

    /**
     * Every gesture flow is the default touch listener's. onDestroy detaches that listener from
     * the view.
     */
    public override val onDoubleTap: SharedFlow<GeoViewDoubleTapEvent>
        get() = defaultOnTouchListener.onDoubleTap

    public override val onDown: SharedFlow<GeoViewMotionEvent>
        get() = defaultOnTouchListener.onDown

    public override val onLongPress: SharedFlow<GeoViewLongPressEvent>
        get() = defaultOnTouchListener.onLongPress

    public override val onPan: SharedFlow<GeoViewPanEvent>
        get() = defaultOnTouchListener.onPan

    public override val onRotate: SharedFlow<GeoViewRotateEvent>
        get() = defaultOnTouchListener.onRotate

    public override val onScale: SharedFlow<GeoViewScaleEvent>
        get() = defaultOnTouchListener.onScale

    public override val onSingleTapConfirmed: SharedFlow<GeoViewTapEvent>
        get() = defaultOnTouchListener.onSingleTapConfirmed

    public override val onTwoPointerTap: SharedFlow<GeoViewTwoPointerTapEvent>
        get() = defaultOnTouchListener.onTwoPointerTap

    public override val onUp: SharedFlow<GeoViewMotionEvent>
        get() = defaultOnTouchListener.onUp

    /**
     * Defines the interaction types allowed during user interaction.
     */
    public override var interactionOptions: MapViewInteractionOptions
        get() = defaultOnTouchListener.interactionOptions
        set(value) {
            // The options live on the default touch listener, not on the core.
            defaultOnTouchListener.interactionOptions = value
        }

    /**
     * The wrap around mode of the map view. Cannot be set to null.
     */
    public var wrapAroundMode: WrapAroundMode
        get() = WrapAroundMode.Factory.convertToPublic(coreMapView.wrapAroundMode)
        set(value) {
            // Not cached: every read converts the core's current mode.
            coreMapView.setWrapAroundMode(value.coreWrapAroundMode)
        }

    /**
     * Displays a magnifier.
     */
    internal fun showMagnifierWithOffsetAt(screenCoordinate: DoubleXY) {
        coreMapView.showMagnifierWithOffsetAt(screenCoordinate.toDoubleArray())
    }

    /**
     * Sets whether the magnifier is enabled.
     */
    internal fun setIsMagnifierEnabled(isMagnifierEnabled: Boolean) {
        coreMapView.setMagnifierEnabled(isMagnifierEnabled)
    }

    /**
     * Hides magnifier.
     */
    internal fun hideMagnifier() {
        coreMapView.hideMagnifier()
    }

    /**
     * Sets the mask and content images of the magnifier.
     */
    private fun initMagnifierImages() {
        val maskBitmap = BitmapFactory.decodeResource(
            resources, R.drawable.arcgisruntime_mapview_magnifier_mask
        )
        val maskDrawable = BitmapDrawable(resources, maskBitmap)
        val contentBitmap = BitmapFactory.decodeResource(
            resources, R.drawable.arcgisruntime_mapview_magnifier
        )
        val contentDrawable = BitmapDrawable(resources, contentBitmap)
        // Both images are converted to core images before they are handed to the magnifier.
        coreMapView.setMagnifierImages(maskDrawable.coreImage, contentDrawable.coreImage)
    }

    /**
     * Returns whether the core map view's interactions use the location display anchor.
     */
    internal fun useLocationDisplayAnchor(): Boolean {
        return coreMapView.interactionUseLocationDisplayAnchor()
    }

    /**
     * The height of the collapsed attribution bar in dp, 0 until it is known.
     */
    private var collapsedAttributionBarHeightDp = 0

    /**
     * Collects the attribution bar's layout changes until its collapsed height is known and
     * then updates the map view's insets.
     */
    private fun initializeAttributionBarInset() {
        lifeCycleOwner.lifecycleScope.launch {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // transformWhile emits each event before it tests the condition. The collect block
                // below runs inside that emit and sets the height first, so the flow ends on the
                // first layout where the bar has a nonzero height. Later expansions of the bar are
                // never recorded. If repeatOnLifecycle restarts the block, the first new layout
                // event sets the height again.
                onAttributionBarLayoutChanged.transformWhile {
                    emit(it)
                    // keep collecting while the collapsed height is not yet known
                    collapsedAttributionBarHeightDp == 0
                }.collect {
                    collapsedAttributionBarHeightDp = heightOfAttributionBar
                    // update the MapView's view insets to reserve space for the attribution bar
                    if (collapsedAttributionBarHeightDp > 0) {
                        setViewInsets()
                    }
                }
            }
        }
    }

    /**
     * Re-position the attribution bar in the coordinate system using the supplied view insets
     * [left], [right] and [bottom].
     */
    private fun repositionAttributionBar(left: Double, right: Double, bottom: Double) {
        // Padding goes on the scroll view container, while the bar height is measured from the
        // banner container.
        val attributionBarContainer = scrollViewContainer
        // Padding is applied only while the core reports the insets as still valid after a resize.
        if (attributionBarContainer != null && isViewInsetsValid) {
            // the insets need to be converted back into pixels to use them on Android
            val displayMetrics = context.resources.displayMetrics
            // post a runnable to set the new attribution bar position
            attributionBarContainer.post {
                // pad the attribution bar into the space left by the insets
                attributionBarContainer.setPadding(
                    dpToPixels(left, displayMetrics),
                    0,
                    dpToPixels(right, displayMetrics),
                    dpToPixels(bottom, displayMetrics)
                )
            }
        }
    }

    /**
     * Check if the view insets are valid after a resize operation.
     *
     * @return true if the view insets are valid after a resize operation
     */
    public val isViewInsetsValid: Boolean
        get() = coreMapView.areInsetsValidAfterResize()

    /**
     * The container of the attribution bar, looked up again while it has not been found.
     */
    private var attributionBarContainer: View? = null
        get() {
            // findViewById returns null until the banner is in the hierarchy. The lookup is
            // retried on each read until it succeeds, then cached.
            if (field == null) {
                field = findViewById(R.id.geoview_esribanner_container)
            }
            return field
        }

    /**
     * The scroll view container of the attribution bar, looked up again while it has not been found.
     */
    private var scrollViewContainer: View? = null
        get() {
            // Same retry-until-found caching as attributionBarContainer.
            if (field == null) {
                field = findViewById(R.id.geoview_esribanner_scrollview_container)
            }
            return field
        }

    /**
     * The height of the attribution bar in device independent pixels, or 0 if the attribution
     * bar is missing or not visible.
     */
    private val heightOfAttributionBar: Int
        get() {
            // For example, 75 px at density 2.5 is 30 dp. The result is rounded to a whole dp.
            return attributionBarContainer?.let { attributionBar ->
                // return the height in DIP if the attribution bar is visible
                if (isAttributionBarVisible) pixelsToDp(attributionBar.height, context.resources.displayMetrics.density).roundToInt()
                else 0
            } ?: 0
        }

    /**
     * Makes the attribution text visible or gone based on the boolean [value] and updates the
     * view insets accordingly.
     */
    public override var isAttributionBarVisible: Boolean
        get() = super.isAttributionBarVisible
        set(value) {
            // The super setter runs first so that setViewInsets reads the new visibility when
            // deciding whether to add the bar height.
            super.isAttributionBarVisible = value
            // update the view insets to reflect the new attribution bar visibility
            setViewInsets()
        }

    /**
     * Rotates the internal map by [angle] around [screenMidpoint].
     */
    internal fun rotate(angle: Double, screenMidpoint: DoubleXY) {
        coreMapView.interactionRotate(angle, screenMidpoint.toDoubleArray())
    }

    /**
     * Zooms the internal map to [scale] around [focusPoint].
     */
    internal fun zoomToScale(scale: Double, focusPoint: DoubleXY) {
        coreMapView.interactionZoomToScale(scale, focusPoint.toDoubleArray())
    }

    /**
     * Calls setViewpointGeometryWithPaddingAsync with [boundingGeometry] and [paddingInDips] on the current [CoreMapView].
     */
    public suspend fun setViewpointGeometry(boundingGeometry: Geometry, paddingInDips: Double): Result<Boolean> {
        // runCatching also catches CancellationException, which would turn a cancelled caller into
        // an ordinary failure; the check below rethrows it so cancellation still propagates. A
        // null task from the core hits the !! and comes back as a failed Result, not a thrown
        // exception. The other viewpoint methods follow the same pattern.
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointGeometryWithPaddingAsync(boundingGeometry.coreGeometry, paddingInDips)
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Calls setViewpointGeometryAsync with [boundingGeometry] on the current [CoreMapView].
     */
    public suspend fun setViewpointGeometry(boundingGeometry: Geometry): Result<Boolean> {
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointGeometryAsync(boundingGeometry.coreGeometry)
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Calls setViewPointCenterAsync with [center] on the current [CoreMapView] and waits for async to be resolved.
     */
    public suspend fun setViewpointCenter(center: Point): Result<Boolean> {
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointCenterAsync(center.corePoint)
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Calls setViewpointWithDurationAndCurveAsync with [viewpoint] on the current [CoreMapView] and waits for async resolution.
     *
     * @param viewpoint [Viewpoint] that animates to a specific center, scale and rotation combination.
     * @param durationSeconds Duration in seconds for the viewpoint transformation.
     * @param curve [AnimationCurve] used for the viewpoint transformation.
     */
    public suspend fun setViewpointAnimated(
        viewpoint: Viewpoint,
        durationSeconds: Float,
        curve: AnimationCurve
    ): Result<Boolean> {
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointWithDurationAndCurveAsync(
                    viewpoint.coreViewpoint,
                    durationSeconds,
                    curve.coreAnimationCurve
                )
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Calls setViewPointCenterWithScaleAsync with [center] and [scale] on the current [CoreMapView] and waits for resolution.
     *
     * @param center [Point] on which to center the [MapView].
     * @param scale The map scale to set the [MapView] to.
     */
    public suspend fun setViewpointCenter(center: Point, scale: Double): Result<Boolean> {
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointCenterWithScaleAsync(center.corePoint, scale)
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Calls setViewpointRotationAsync with the [angleDegrees] on the current [CoreMapView] and waits for resolution.
     *
     * @param angleDegrees Rotation angle in degrees.
     */
    public suspend fun setViewpointRotation(angleDegrees: Double): Result<Boolean> {
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointRotationAsync(angleDegrees)
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Calls setViewpointScaleAsync with the [scale] on the current [CoreMapView] and waits for resolution.
     *
     * @param scale The map scale to set the [MapView] to.
     */
    public suspend fun setViewpointScale(scale: Double): Result<Boolean> {
        return runCatching {
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMapView.setViewpointScaleAsync(scale)
            )!!
            coreTaskWrapper.await { coreElement -> coreElement.valueAsBool }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        }
    }

    /**
     * Converts the given [mapPoint] to screen coordinate.
     *
     * Returns a [DoubleXY] Object in the map view's pixels as screen coordinates.
     *
     * @param mapPoint A [Point] in map coordinates.
     */
    public fun locationToScreen(mapPoint: Point): DoubleXY {
        val result = coreMapView.locationToScreen(mapPoint.corePoint)
        // The core returns the screen point as a two-element array, x then y, in pixels.
        return DoubleXY(result[0], result[1])
    }

    /**
     * Converts the given [screenCoordinate] to a map location.
     *
     * @param screenCoordinate screen coordinate with pixel as a unit
     * @return A Point object representing a [screenCoordinate] in map coordinates, or null
     */
    public fun screenToLocation(screenCoordinate: DoubleXY): Point? {
        // A null from the core is returned as null.
        return coreMapView.screenToLocation(screenCoordinate.toDoubleArray())?.let { Point(it) }
    }

    /**
     * Forwards the ON_CREATE event to [GeoView], tells the default touch listener that the
     * lifecycle is ready and starts reserving space for the attribution bar.
     */
    public override fun onCreate(owner: LifecycleOwner) {
        // forward the lifecycle event to the parent
        super.onCreate(owner)
        // tell the default touch listener that the lifecycle is ready
        defaultOnTouchListener.onLifecycleReady()
        // reserve space for the attribution bar once its height is known
        initializeAttributionBarInset()
    }

    private val isDisposed = AtomicBoolean()

    /**
     * Disposes the [MapView] once: removes the touch listener, clears the graphics overlays,
     * sets the map to null and disposes the renderer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // compareAndSet lets only the first call dispose, even when calls repeat or race.
        if (isDisposed.compareAndSet(false, true)) {
            // Touch handling is detached before the map is cleared and the renderer is disposed.
            // The gesture flows below belong to this listener.
            setOnTouchListener(null)
            // remove the overlays
            graphicsOverlays.clear()
            // clear the map
            map = null
            // The renderer is disposed last. After this, reading map asks the core again because
            // the field is null.
            renderer.dispose()
        }
    }

    /**
     * Sets the size and position for all of the MapView's children
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child.visibility != GONE) {
                // Every visible child is placed at the top-left padding corner at its measured
                // size, so the texture view and the attribution bar overlap.
                val x = paddingLeft
                val y = paddingTop
                child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            }
        }
    }

    /**
     * Measures the MapView's children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var childWidth = 0
        var childHeight = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view.visibility != GONE) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec)
                childWidth = maxOf(childWidth, view.measuredWidth)
                childHeight = maxOf(childHeight, view.measuredHeight)
            }
        }

        val paddedWidth = paddingLeft + paddingRight + childWidth
        val paddedHeight = paddingTop + paddingBottom + childHeight

        // The size requested is the largest visible child plus the padding. With an exact spec
        // the view takes the given size. With wrap_content it takes that size, limited by the spec.
        val w = resolveSize(paddedWidth, widthMeasureSpec)
        val h = resolveSize(paddedHeight, heightMeasureSpec)

        setMeasuredDimension(w, h)
    }

    /**
     * Pauses the rendering thread.
     */
    override fun onPause(owner: LifecycleOwner) {
        renderer.pause()
    }

    /**
     * Resumes the rendering thread for this [TextureView].
     */
    override fun onResume(owner: LifecycleOwner) {
        // The texture view is passed so the renderer can draw to its surface again.
        renderer.resume(textureView)
    }

    /**
     * Called once the view has a valid size; updates the view insets.
     */
    override fun hasValidSize() {
        // The base handling runs first, then the insets are reapplied for the new size.
        super.hasValidSize()
        // update the view insets for the new view size
        setViewInsets()
    }
}

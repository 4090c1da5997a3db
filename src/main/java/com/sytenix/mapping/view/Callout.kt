/*
 * Shows an Android view inside a rounded, bordered bubble whose leader triangle points at a
 * location on a MapView or SceneView. show() turns either an explicit point or a geo element's
 * geometry and symbol into a LeaderLocation, stores it with the content, and hands the content to
 * CalloutView, which is attached to the GeoView when the Callout is built. On each measure pass
 * CalloutView sizes the content against the GeoView minus its insets and rebuilds the path-shaped
 * background if any size changed. On each layout pass it projects the leader location to the
 * screen and shifts itself so the leader tip lands on that pixel. Viewpoint changes, collected
 * after onLifeCycleReady(), trigger refresh() so the bubble follows the map.
 */
package com.sytenix.mapping.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.graphics.drawable.shapes.Shape
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.data.Feature
import com.sytenix.geometry.AngularUnit
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.kotlinextensions.dpToPixels
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.FeatureRenderingMode
import com.sytenix.mapping.symbology.Symbol

import kotlinx.coroutines.launch

public class Callout(private val geoview: GeoView) {

  /**
   * A map location plus a screen-space offset in pixels, and a flag saying whether that offset
   * turns with the GeoView's rotation.
   */
  public class LeaderLocation(
    public var location: Point,
    public var offset: DoubleXY = DoubleXY.zero,
    public var rotateOffsetWithGeoView: Boolean = false
  ) {
    /**
     * A MapView result is returned as is and may be null. A SceneView result is null unless the
     * point is reported Visible. Any GeoView that is not a MapView is cast to SceneView, so
     * another subtype throws ClassCastException here.
     */
    internal fun getScreenCoordinate(geoView: GeoView): DoubleXY? {
      return if (geoView is MapView) {
        geoView.locationToScreen(location)
      } else {
        val result = (geoView as SceneView).locationToScreen(location)
        if (result != null && result.visibility == SceneLocationVisibility.Visible)
          result.screenPoint
        else
          null
      }
    }

    /**
     * The geo view's rotation in degrees is negated and converted to radians, and the offset point
     * is then rotated by that angle about the unshifted screen coordinate. For a 90° view
     * rotation, phi is -π/2. A zero rotation skips the conversion and the rotation.
     */
    internal fun applyOffsetAndRotate(screenCoordinate: DoubleXY, geoViewRotation: Double): DoubleXY {
      return if (rotateOffsetWithGeoView && geoViewRotation != 0.0) {
        val phi = AngularUnit.degrees.convertTo(AngularUnit.radians, -geoViewRotation)
        offset(screenCoordinate, offset).rotate(phi, screenCoordinate)
      } else {
        offset(screenCoordinate, offset)
      }
    }

  }

  /**
   * Defines the content of a [Callout].
   */
  private lateinit var contentView: View

  /**
   * Indicates whether scaling up animation must be used to show the callout. Default is false.
   */
  public var isAnimationEnabled: Boolean = false

  /**
   * Defines the location to which a [Callout] is bound.
   */
  private lateinit var leaderLocation: LeaderLocation

  /**
   * Built from the geo view's context and attached to the geo view in init, so it exists, hidden,
   * before any show() call.
   */
  internal val calloutView : CalloutView = CalloutView(geoview.context)


  init {
    geoview.addCalloutView(calloutView)
  }

  /**
   * Sizes are in dp and converted to pixels with dpToPixels against the current display metrics.
   */
  public object Style {

    public const val DEFAULT_LEADER_POSITION: Int = 5
    public const val DEFAULT_LEADER_WIDTH: Double = 12.0 // dp
    public const val DEFAULT_LEADER_LENGTH: Double = 10.0 // dp
    public const val DEFAULT_CORNER_RADIUS: Double = 10.0 // dp
    public const val DEFAULT_BORDER_WIDTH: Double = 2.0 // dp
    public const val MIN_WIDTH: Double = 22.0 // dp
    public const val MIN_HEIGHT: Double = 22.0 // dp


    public const val DEFAULT_BACKGROUND_COLOR: Int = Color.WHITE

    public const val DEFAULT_BORDER_COLOR: Int = Color.LTGRAY

  }

  /**
   * Show the callout contained in [contentView], located at [location],
   * anchored with [offset]. The callout is exactly located at [location] if offset is [DoubleXY.zero].
   * The callout is translated horizontally according to [offset.x] and vertically according to [offset.y].
   * If [rotateOffsetWithGeoView] is true, the offset is rotated along with the [GeoView].
   */
  public fun show(contentView: View,
                  location: Point,
                  offset: DoubleXY = DoubleXY.zero,
                  rotateOffsetWithGeoView: Boolean = false ) {
    showInternal(contentView, LeaderLocation(location, offset, rotateOffsetWithGeoView))
  }

  /**
   * Shows the callout contained in [contentView] located at [geoElement]. The location is computed from
   * the geometry of [geoElement] and the optional [tapLocation]. In case of a feature or a graphic, the offset
   * is computed using this geometry and its symbol
   */
  public fun show(contentView: View,
                  geoElement: GeoElement, tapLocation: Point? = null) {
    val leaderLocation = computeLeaderLocationForGeoelement(geoElement, tapLocation)

    showInternal(contentView, leaderLocation)
  }

  /**
   * Internal function for computing the callout location given a feature and an optional tap location.
   */
  private fun computeCalloutLocationForFeature(feature: Feature,
                                               tapLocation: Point?
  ) : LeaderLocation {
    // A feature without geometry is rejected with IllegalArgumentException before any renderer
    // lookup.
    val featureGeometry : Geometry = feature.geometry ?: throw (IllegalArgumentException(
      "feature geometry should not be null"))
    // The renderer and rendering mode are read only when the table's layer is a FeatureLayer.
    // Otherwise the symbol is null and the feature is treated as non-static.
    val renderer = (feature.featureTable?.layer as? FeatureLayer)?.renderer
    val isStatic = (feature.featureTable?.layer as? FeatureLayer)?.renderingMode == FeatureRenderingMode.Static
    val symbol : Symbol? = renderer?.getSymbol(feature)

    // The offset and the rotate-with-view flag both come from LeaderPointOffset, based on the
    // geometry, the symbol and whether rendering is static.
    val leaderPointOffset = LeaderPointOffset.create(featureGeometry, symbol, isStatic)

    return LeaderLocation(calloutLocation(tapLocation, featureGeometry), leaderPointOffset.offset, leaderPointOffset.rotatesWithGeoView)
  }

  /**
   * Internal function for computing the callout location given a graphic and an optional tap location.
   */
  private fun computeCalloutLocationForGraphic(graphic: Graphic,
                                               tapLocation: Point?
  ) : LeaderLocation{
    val graphicGeometry : Geometry = graphic.geometry ?: throw (IllegalArgumentException("graphic geometry should not be null"))

    // A graphic with no overlay is treated as dynamically rendered.
    val renderingMode = graphic.graphicsOverlay?.renderingMode ?: GraphicsRenderingMode.Dynamic
    // A symbol set on the graphic wins over one from the overlay's renderer.
    val symbol : Symbol? = graphic.symbol ?: graphic.graphicsOverlay?.renderer?.getSymbol(graphic)

    val leaderPointOffset = LeaderPointOffset.create(graphicGeometry, symbol, renderingMode == GraphicsRenderingMode.Static)
    return LeaderLocation(calloutLocation(tapLocation, graphicGeometry), leaderPointOffset.offset, leaderPointOffset.rotatesWithGeoView)
  }

  /**
   * Geometry is checked for every kind of geo element, so one without geometry throws even before
   * the Graphic and Feature branches. Other element kinds get a zero offset that does not rotate.
   */
  private fun computeLeaderLocationForGeoelement(geoElement: GeoElement, tapLocation: Point?) : LeaderLocation {

    val geoElementGeometry : Geometry = geoElement.geometry
        ?: throw (IllegalArgumentException("geoElement geometry should not be null"))

    return when {
      geoElement is Graphic -> computeCalloutLocationForGraphic(geoElement, tapLocation)
      geoElement is Feature -> computeCalloutLocationForFeature(geoElement, tapLocation)
      else -> LeaderLocation(calloutLocation(tapLocation, geoElementGeometry), DoubleXY.zero)
    }
  }

  /**
   * Internal function to show the callout contained in [contentView] at the given [leaderLocation].
   */
  private fun showInternal(contentView: View, leaderLocation: LeaderLocation) {
    // Both lateinit fields must be set before setContent, because its refresh() requests a layout
    // whose measure and layout passes read contentView and leaderLocation.
    this.contentView = contentView

    this.leaderLocation = leaderLocation

    calloutView.setContent(contentView)

    calloutView.visibility = View.VISIBLE

    // The scale-up path also re-measures the content and rebuilds the frame immediately, so the
    // animation pivot matches the new content.
    if (isAnimationEnabled) {
      calloutView.showScaleUpAnimation()
    }
  }

  /**
   * Hides the callout from the [GeoView].
   */
  public fun dismiss() {
    // The shrink animation is started and the view is marked GONE in the same call.
    if (isAnimationEnabled) {
      calloutView.showScaleDownAnimation()
    }
    calloutView.visibility = View.GONE
  }

  /**
   * Whether the callout is currently being shown.
   */
  public val isVisible: Boolean
    get() = calloutView.visibility != View.GONE

  /**
   * Used for drawing the callout view.
   */
  private inner class CalloutFrameDrawable(shape: Shape, private val fillColor: Int, private val borderColor: Int, private val borderWidth: Int) : ShapeDrawable(shape) {

    /**
     * The same Paint fills the path first and then strokes it. The stroke is centred on the path,
     * so half its width falls outside it, which is why buildFrame widens the bounds by half a
     * border.
     */
    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
      paint.apply {
        isAntiAlias = true
        // draw the fill
        style = Paint.Style.FILL
        color = fillColor
        shape.draw(canvas, paint)
        // draw the border
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderWidth.toFloat()
        shape.draw(canvas, paint)
      }
    }
  }

  /**
   * The outer FrameLayout carries the bubble drawable as its background, while insideFrame holds
   * the caller's content.
   */
  internal inner class CalloutView(
    context: Context) : FrameLayout(context) {
    /**
     * The Android view's echoing the callout's contents passed to show().
     */
    private val insideFrame: FrameLayout
    private val displayMetrics: DisplayMetrics

    /**
     * Subtracted from insideFrame's layout box so content does not spread over the leader.
     * createBorderPath sets X to 0 and Y to the leader length.
     */
    private var leaderSizeX: Int = 0
    private var leaderSizeY: Int = 0
    /**
     * The leader tip in this view's own pixel coordinates. onLayout aligns it with the target
     * screen point, and both animations pivot on it.
     */
    private var anchorPoint: PointF = PointF(0f, 0f)
    private var contentViewWidth: Int = 0
    private var contentViewHeight: Int = 0

    /**
     * True at start and after every refresh(), so the next measure pass redraws the bubble even
     * when no size changed.
     */
    private var forceRebuildFrame: Boolean = true
    /**
     * With 2 px per dp, the margin is 40. Content measuring 200×100 gives a 240×140 rectangle,
     * clamped to the GeoView-based maximum and to a minimum of 44. The path bounds add 20 px of
     * leader height, and the 4 px border widens every side by 2, so the bounds become 244×164.
     */
    private fun buildFrame() {
      val marginSize = dpToPixels(Style.DEFAULT_CORNER_RADIUS, displayMetrics) * 2

      val contentMaxWidth = calloutContentMaxWidth() + marginSize
      val contentMaxHeight = calloutContentMaxHeight() + marginSize

      // The minimum is capped by the maximum so the later coerceAtLeast never pushes the size past
      // the available space.
      val minWidth = dpToPixels(Style.MIN_WIDTH, displayMetrics).coerceAtMost(contentMaxWidth)
      val minHeight = dpToPixels(Style.MIN_HEIGHT, displayMetrics).coerceAtMost(contentMaxHeight)

      // Content that has not been measured, or measures 0, gets the minimum size.
      val rectangleWidth =
        if(contentView.measuredWidth == 0) minWidth
        else (contentView.measuredWidth + marginSize).coerceAtMost(contentMaxWidth).coerceAtLeast(minWidth)

      val rectangleHeight =
        if(contentView.measuredHeight == 0) minHeight
        else (contentView.measuredHeight + marginSize).coerceAtMost(contentMaxHeight).coerceAtLeast(minHeight)

      val borderPath = createBorderPath(rectangleWidth, rectangleHeight)

      // computeBounds covers the leader triangle too, so the view's measured height includes it.
      borderPath.computeBounds(calloutBounds, true)
      val calloutBorderWidth = dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics)
      val halfBorderWidth = (calloutBorderWidth / 2).toFloat()
      calloutBounds.inset(-halfBorderWidth, -halfBorderWidth)
      // Shifts the path so the widened bounds start at (0,0), leaving half a border of room on the
      // top and left edges.
      borderPath.offset(-calloutBounds.left, -calloutBounds.top)

      // PathShape scales the path from this standard size to the drawable's bounds. Those bounds
      // equal the measured size, so the path is drawn 1:1.
      val shape = PathShape(borderPath, calloutBounds.width(), calloutBounds.height())

      background = CalloutFrameDrawable(shape,
        Style.DEFAULT_BACKGROUND_COLOR, Style.DEFAULT_BORDER_COLOR, calloutBorderWidth)

      forceRebuildFrame = false
    }

    /**
     * A GeoView not yet laid out has height 0, so the display height is used instead. A MapView's
     * valid top and bottom insets, given in dp, are converted and subtracted.
     */
    private fun calloutContentMaxHeight(): Int {
      var res = geoview.height
      if (res == 0)
        res = displayMetrics.heightPixels

      if ((geoview is MapView) && geoview.isViewInsetsValid)
        res -= dpToPixels(geoview.viewInsetTop + geoview.viewInsetBottom, displayMetrics)
      return res
    }

    /**
     * Mirrors the height rule, using the display width as the fallback and subtracting a MapView's
     * left and right insets.
     */
    private fun calloutContentMaxWidth(): Int {
      var res = geoview.width
      if (res == 0)
        res = displayMetrics.widthPixels

      if ((geoview is MapView) && geoview.isViewInsetsValid)
        res -= dpToPixels(geoview.viewInsetLeft + geoview.viewInsetRight, displayMetrics)

      return res
    }

    /**
     * The eight points are where the straight edges meet the corner arcs, going clockwise from the
     * top of the left edge. At an even index, the loop draws a 90° arc to the next point. At an
     * odd index, it draws a straight edge. At index 5, the bottom edge is split around the leader.
     * close() draws the left edge from point 7 back to point 0.
     */
    private fun createBorderPath(rectangleWidth: Int, rectangleHeight: Int): Path {
      val pointsList = arrayOfNulls<PointF>(8)

      val radius = dpToPixels(Style.DEFAULT_CORNER_RADIUS, displayMetrics)

      pointsList[0] = PointF(0f, radius.toFloat())
      pointsList[1] = PointF(radius.toFloat(), 0f)
      pointsList[2] = PointF((rectangleWidth - radius).toFloat(), 0f)
      pointsList[3] = PointF(rectangleWidth.toFloat(), radius.toFloat())
      pointsList[4] = PointF(rectangleWidth.toFloat(), (rectangleHeight - radius).toFloat())
      pointsList[5] = PointF((rectangleWidth - radius).toFloat(), rectangleHeight.toFloat())
      pointsList[6] = PointF(radius.toFloat(), rectangleHeight.toFloat())
      pointsList[7] = PointF(0f, (rectangleHeight - radius).toFloat())

      val path = Path()

      val firstPoint = pointsList[0]
      path.moveTo(firstPoint!!.x, firstPoint.y)

      // The half-width is used on each side of the centre. For example, 12 dp at 2 px per dp is 24
      // px, so 12 px each way, and the leader is 20 px long.
      val leaderSizeX = dpToPixels(Style.DEFAULT_LEADER_WIDTH, displayMetrics) / 2
      val leaderSizeY = dpToPixels(Style.DEFAULT_LEADER_LENGTH, displayMetrics)
      val borderSize = dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics)

      val middleWidth = rectangleWidth / 2f

      for (i in pointsList.indices) {
        if (i == 5) {
          path.lineTo(middleWidth + leaderSizeX, rectangleHeight.toFloat())
          path.lineTo(middleWidth, rectangleHeight + leaderSizeY.toFloat())
          path.lineTo(middleWidth - leaderSizeX, rectangleHeight.toFloat())
          val point6 = pointsList[6]
          path.lineTo(point6!!.x, point6.y)

          // These fields are read by onLayout to keep insideFrame clear of the leader strip at the
          // bottom.
          this.leaderSizeX = 0
          this.leaderSizeY = leaderSizeY

          // The tip in path coordinates is (middle, height + leader). buildFrame later shifts the
          // path by half a border, and the y value adds a full border. For 240×140 at 2 px per dp,
          // this gives (122, 164).
          this.anchorPoint = PointF(
            middleWidth + borderSize / 2,
            (rectangleHeight + leaderSizeY + borderSize).toFloat())

          insideFrame.translationX = 0f
          insideFrame.translationY = 0f

        } else if (i < 7) {
          val nextIndex = i + 1
          if (i % 2 != 0) {
            val point = pointsList[nextIndex]
            path.lineTo(point!!.x, point.y)
          } else {
            // These are the bounds of the two points meeting at the corner, an r×r box.
            var top = pointsList[i]!!.y.coerceAtMost(pointsList[nextIndex]!!.y)
            var bottom = pointsList[i]!!.y.coerceAtLeast(pointsList[nextIndex]!!.y)

            var left = pointsList[i]!!.x.coerceAtMost(pointsList[nextIndex]!!.x)
            var right = pointsList[i]!!.x.coerceAtLeast(pointsList[nextIndex]!!.x)

            // grow the corner's box into the full square enclosing the rounded corner's circle
            val startAngle: Float = when (i) {
              0 -> {
                right += right - left
                bottom += bottom - top
                -180f
              }

              2 -> {
                left -= right - left
                bottom += bottom - top
                -90f
              }

              4 -> {
                left -= right - left
                top -= bottom - top
                0f
              }

              6 -> {
                right += right - left
                top -= bottom - top
                90f
              }

              else -> 0f
            }

            path.arcTo(RectF(left, top, right, bottom), startAngle, 90f)
          }
        }
      }

      path.close()
      return path

    }

    /**
     * Any earlier content is removed first, so the callout holds at most one content view.
     */
    fun setContent (newContent: View) {
      insideFrame.removeAllViews()
      insideFrame.addView(newContent, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
      newContent.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

      refresh()
    }

    /**
     * AT_MOST lets the content choose any size up to the available space instead of being forced
     * to fill it.
     */
    private fun passMaxSizeToContentView(maxContentWidth: Int, maxContentHeight: Int) {
      val widthSpec  = MeasureSpec.makeMeasureSpec(maxContentWidth, MeasureSpec.AT_MOST)
      val heightSpec = MeasureSpec.makeMeasureSpec(maxContentHeight, MeasureSpec.AT_MOST)
      contentView.measure(widthSpec, heightSpec)
    }

    /**
     * Starting at -1 guarantees the first measure pass sees a change and builds the frame.
     */
    private var currentContentMaxWidth: Int = -1
    private var currentContentMaxHeight: Int = -1
    /**
     * The flag makes the next onMeasure rebuild the frame, and the layout request makes onLayout
     * reposition the callout against the current viewpoint.
     */
    internal fun refresh() {
      forceRebuildFrame = true
      requestLayout()
    }

    override fun onLayout(change: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
      super.onLayout(change, left, top, right, bottom)

      // insideFrame gets the callout's box minus the leader strip.
      insideFrame.layout(left, top, right - leaderSizeX, bottom - leaderSizeY)

      var anchorPoint : DoubleXY? = null
      // Projection gives a visible point or null. Null hides the callout with INVISIBLE, not GONE,
      // so isVisible stays true and later viewpoint changes keep refreshing it.
      leaderLocation.getScreenCoordinate(geoview)?.let {
        calloutView.visibility = VISIBLE
        anchorPoint = leaderLocation.applyOffsetAndRotate(it, rotation(geoview))
        if(anchorPoint == null) {
          calloutView.visibility = INVISIBLE
        }
      } ?: run {
        calloutView.visibility = INVISIBLE
      }


      // This is the distance from the leader tip to the target pixel. A target at (500,300) with a
      // tip at (122,164) moves the view by (378,136). Fractions are truncated by toInt, and a
      // missing target means no shift.
      val anchorOffsetX = anchorPoint?.let { (it.x - this.anchorPoint.x).toInt() } ?: 0
      val anchorOffsetY = anchorPoint?.let { (it.y - this.anchorPoint.y).toInt() } ?: 0
      offsetLeftAndRight(anchorOffsetX)
      offsetTopAndBottom(anchorOffsetY)
      super.onLayout(true, anchorOffsetX, anchorOffsetY, anchorOffsetX + right, anchorOffsetY + bottom)
    }

    /**
     * The content is measured against the current maximum size on every pass. The frame is rebuilt
     * only when forced, when the maximum size changed, or when the content's measured size
     * changed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      var rebuild = forceRebuildFrame

      // 11 dp of padding on every side of insideFrame.
      val padding = dpToPixels(11.0, displayMetrics)
      insideFrame.setPadding(padding, padding, padding, padding)

      val newContentMaxWidth = calloutContentMaxWidth()
      val newContentMaxHeight = calloutContentMaxHeight()

      passMaxSizeToContentView(calloutContentMaxWidth(), calloutContentMaxHeight())

      if (newContentMaxWidth != currentContentMaxWidth || newContentMaxHeight != currentContentMaxHeight) {
        currentContentMaxWidth = newContentMaxWidth
        currentContentMaxHeight = newContentMaxHeight
        rebuild = true
      }

      val newContentWidth = contentView.measuredWidth
      val newContentHeight = contentView.measuredHeight

      if (newContentWidth != contentViewWidth || newContentHeight != contentViewHeight) {
        contentViewWidth = newContentWidth
        contentViewHeight = newContentHeight
        rebuild = true
      }

      if (rebuild) {
        buildFrame()
      }

      // The callout ignores the parent's measure specs and takes the bounds of the bubble,
      // including leader and border.
      setMeasuredDimension(calloutBounds.width().toInt(), calloutBounds.height().toInt())
    }


    /**
     * Written by buildFrame and read by onMeasure for the measured size.
     */
    private var calloutBounds: RectF = RectF()

    init {
      // FrameLayout skips drawing by default. This clears that flag.
      setWillNotDraw(false)
      displayMetrics = context.resources.displayMetrics
      insideFrame = FrameLayout(context)

      addView(insideFrame)

      // Hidden until show() makes it visible, so no measure or layout pass touches the lateinit
      // fields beforehand.
      visibility = View.GONE

      // Fixed left-to-right, matching the path built from left-based x coordinates. The content
      // itself uses the locale's direction, set in setContent.
      layoutDirection = View.LAYOUT_DIRECTION_LTR

    }

    /**
     * Collection runs only while the lifecycle owner is RESUMED and starts again after each
     * resume. Each viewpoint change refreshes the callout while it is shown, so it tracks the map
     * as it pans, zooms or rotates.
     */
    internal fun initializeLaunchAndCollectOnViewPointChanged() {
      val viewpointChangedFlow = geoview.viewpointChanged
      val lifecycleOwner = geoview.lifeCycleOwner
      val coroutineScope = lifecycleOwner.lifecycleScope
      coroutineScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
          viewpointChangedFlow.collect {
            if(isVisible) calloutView.refresh()
          }
        }
      }
    }

    /**
     * Shrinks toward the leader tip over 300 ms.
     */
    internal fun showScaleDownAnimation() {
      val animation =
        ScaleAnimation(
          1f,
          0f,
          1f,
          0f, anchorPoint.x, anchorPoint.y)

      animation.duration = 300
      startAnimation(animation)
    }

    /**
     * The content is measured and the frame rebuilt before the animation is created, so the pivot
     * is the new leader tip and not the previous content's.
     */
    internal fun showScaleUpAnimation() {

      passMaxSizeToContentView(calloutContentMaxWidth(), calloutContentMaxHeight())

      buildFrame()

      val animation =
        ScaleAnimation(
          0f,
          1f,
          0f,
          1f, anchorPoint.x, anchorPoint.y)

      animation.duration = 300
      startAnimation(animation)

    }

  }

  /**
   * Each call launches another collecting coroutine, so repeated calls add more refreshes for each
   * viewpoint change.
   */
  internal fun onLifeCycleReady() {
    calloutView.initializeLaunchAndCollectOnViewPointChanged()
  }


}

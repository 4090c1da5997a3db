package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * EllipticArcSegment represents an elliptic arc segment.
 *
 */
public class EllipticArcSegment internal constructor(internal val coreEllipticArcSegment: CoreEllipticArcSegment) :
  Segment(coreEllipticArcSegment) {

  /**
   * The suppression keeps both public constructors separate from the internal primary constructor,
   * which wraps an existing core segment.
   */
  @Suppress("ConvertSecondaryConstructorToPrimary")
  /**
   * Creates an EllipticArcSegment.
   *
   * @param centerPoint Center point of the ellipse.
   * @param rotationAngle The rotation angle of the ellipse relative to the x-axis.
   * @param semiMajorAxis The length of the ellipse's semi-major axis.
   * @param minorMajorRatio The ratio of minor axis to major axis.
   * @param startAngle Start angle of the elliptic arc segment.
   * @param centralAngle Central angle of the elliptic arc segment.
   * @param spatialReference Spatial reference of this elliptic arc segment.
   */
  public constructor(
    centerPoint: Point,
    rotationAngle: Double,
    semiMajorAxis: Double,
    minorMajorRatio: Double,
    startAngle: Double,
    centralAngle: Double,
    spatialReference: SpatialReference? = null
  ) : this(
    CoreEllipticArcSegment(
      centerPoint.corePoint,
      rotationAngle,
      semiMajorAxis,
      minorMajorRatio,
      startAngle,
      centralAngle,
      spatialReference?.coreSpatialReference
    )
  ) {
    // Only the center point and spatial reference are kept as caches. The start and end points are
    // left to be obtained from the core segment.
    this._centerPoint = centerPoint
    this._spatialReference = spatialReference
  }

  @Suppress("ConvertSecondaryConstructorToPrimary")
  /**
   * Creates an EllipticArcSegment.
   *
   * @param startPoint The start point of an ellipitic arc segment.
   * @param endPoint The end point of an ellipitic arc segment.
   * @param rotationAngle The rotation angle of the ellipse relative to the x-axis.
   * @param isMinor Defines whether the arc is a minor arc or a major arc.
   * @param isCounterClockwise This indicates if the arc is counterclockwise.
   * @param semiMajorAxis The semi-major axis of the ellipse.
   * @param minorMajorRatio The ratio of minor/major axis.
   * @param spatialReference Spatial reference of this elliptic arc segment.
   */
  public constructor(
    startPoint: Point,
    endPoint: Point,
    rotationAngle: Double,
    isMinor: Boolean,
    isCounterClockwise: Boolean,
    semiMajorAxis: Double,
    minorMajorRatio: Double,
    spatialReference: SpatialReference? = null
  ) : this(
    CoreEllipticArcSegment(
      startPoint.corePoint,
      endPoint.corePoint,
      rotationAngle,
      isMinor,
      isCounterClockwise,
      semiMajorAxis,
      minorMajorRatio,
      spatialReference?.coreSpatialReference
    )
  ) {
    // This is the reverse of the center-based form: the start and end points are cached here.
    // centerPoint is wrapped from the core segment the first time it is read.
    this._startPoint = startPoint
    this._endPoint = endPoint
    this._spatialReference = spatialReference
  }

  /**
   * Center point of the ellipse.
   */
  private var _centerPoint: Point? = null
  val centerPoint: Point
    get() {
      // Segments built from endpoints, or by the companion factory methods, have no cached center.
      // For them, this is where the center is first wrapped and stored.
      return _centerPoint
        ?: Point.Factory.convertToPublic(coreEllipticArcSegment.getCenterPoint())!!.also {
          _centerPoint = it
        }
    }

  /**
   * The central angle of the arc segment.
   */
  public val centralAngle: Double
    get() = coreEllipticArcSegment.getCentralAngle()

  /**
   * The end angle of the arc segment.
   */
  public val endAngle: Double
    get() = coreEllipticArcSegment.getEndAngle()

  /**
   * The ratio of minor/major axis.
   */
  public val minorMajorRatio: Double
    get() = coreEllipticArcSegment.getMinorMajorRatio()

  /**
   * The rotation angle of the ellipse relative to the x axis.
   */
  public val rotationAngle: Double
    get() = coreEllipticArcSegment.getRotationAngle()

  /**
   * The length of the ellipse's semi-major axis.
   */
  public val semiMajorAxis: Double
    get() = coreEllipticArcSegment.getSemiMajorAxis()

  /**
   * The length of the ellipse's semi-minor axis.
   */
  public val semiMinorAxis: Double
    get() = coreEllipticArcSegment.getSemiMinorAxis()

  /**
   * The start angle of the arc segment.
   */
  public val startAngle: Double
    get() = coreEllipticArcSegment.getStartAngle()

  /**
   * Indicates the shape of the arc is a circular arc.
   */
  public val isCircular: Boolean
    get() = coreEllipticArcSegment.getIsCircular()

  /**
   * This indicates if the arc is counterclockwise.
   */
  public val isCounterClockwise: Boolean
    get() = coreEllipticArcSegment.getIsCounterClockwise()

  /**
   * Both methods create the core segment directly, so no Point caches are prefilled. Every point
   * getter wraps its point from the core on first access.
   */
  public companion object {
    /**
     * Factory method for creating a circular elliptic arc, given the center, radius, start angle and arc angle.
     *
     * @param centerPoint Center point of the elliptic arc.
     * @param radius Radius of the elliptic arc.
     * @param startAngle Start angle of the elliptic arc.
     * @param centralAngle Central angle of the elliptic arc.
     * @param spatialReference Spatial reference of this elliptic arc segment.
     * @return EllipticArcSegment
     */
    public fun createCircularEllipticArc(
      centerPoint: Point,
      radius: Double,
      startAngle: Double,
      centralAngle: Double,
      spatialReference: SpatialReference? = null
      ): EllipticArcSegment {
      // The !! assumes the core factory always returns a segment for these arguments. A null
      // result fails with NullPointerException.
      return Factory.convertToPublic(
        CoreEllipticArcSegment.createCircularEllipticArcWithCenterRadiusAndAngles(
          centerPoint.corePoint,
          radius,
          startAngle,
          centralAngle,
          spatialReference?.coreSpatialReference
        )
      )!!
    }

    /**
     * Factory method for creating a circular elliptic arc, given the from point, to point and an interior point.
     *
     * @param startPoint Start point of the elliptic arc.
     * @param endPoint End point of the elliptic arc.
     * @param interiorPoint A point on interior of the elliptic arc.
     * @param spatialReference Spatial reference of this elliptic arc segment.
     * @return EllipticArcSegment
     */
    public fun createCircularEllipticArc(
      startPoint: Point,
      endPoint: Point,
      interiorPoint: Point,
      spatialReference: SpatialReference? = null
      ): EllipticArcSegment {
      // As above, the !! assumes the core returns a segment. A null result fails with
      // NullPointerException rather than returning null.
      return Factory.convertToPublic(
        CoreEllipticArcSegment.createCircularEllipticArcWithStartEndAndInterior(
          startPoint.corePoint,
          endPoint.corePoint,
          interiorPoint.corePoint,
          spatialReference?.coreSpatialReference
        )
      )!!
    }
  }

  /**
   * Wraps existing core segments through the internal primary constructor. The public constructors
   * are not used by this factory.
   */
  internal object Factory : WrappingFactory<CoreEllipticArcSegment, EllipticArcSegment>(::EllipticArcSegment)
}

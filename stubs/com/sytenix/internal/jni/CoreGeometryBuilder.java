// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base of the geometry builders: a geometry under construction in one spatial reference.
package com.sytenix.internal.jni;

public abstract class CoreGeometryBuilder extends CoreObject {
  private final CoreSpatialReference spatialReference;

  protected CoreGeometryBuilder(CoreSpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  /** A builder holding a copy of the geometry, of the builder kind matching its type. */
  public static CoreGeometryBuilder createFromGeometry(CoreGeometry geometry) {
    if (geometry instanceof CorePolygon) {
      return new CorePolygonBuilder((CorePolygon) geometry);
    }
    if (geometry instanceof CorePolyline) {
      return new CorePolylineBuilder((CorePolyline) geometry);
    }
    if (geometry instanceof CoreEnvelope) {
      return new CoreEnvelopeBuilder((CoreEnvelope) geometry);
    }
    throw CoreObject.notImplemented("CoreGeometryBuilder.createFromGeometry(" + geometry.getObjectType() + ")");
  }

  /** An empty builder for the geometry type. */
  public static CoreGeometryBuilder createFromGeometryTypeAndSpatialReference(
      CoreGeometryType geometryType, CoreSpatialReference spatialReference) {
    switch (geometryType) {
      case POLYGON:
        return new CorePolygonBuilder(spatialReference);
      case POLYLINE:
        return new CorePolylineBuilder(spatialReference);
      case ENVELOPE:
        return new CoreEnvelopeBuilder(spatialReference);
      default:
        throw CoreObject.notImplemented(
            "CoreGeometryBuilder.createFromGeometryTypeAndSpatialReference(" + geometryType + ")");
    }
  }

  public abstract CoreGeometryBuilderType getObjectType();

  /** The geometry built so far. */
  public abstract CoreGeometry toGeometry();

  public CoreSpatialReference getSpatialReference() {
    return spatialReference;
  }

  public CoreEnvelope getExtent() {
    return toGeometry().getExtent();
  }

  public boolean isEmpty() {
    return toGeometry().isEmpty();
  }

  /** Whether the geometry so far is a valid one of its type (enough vertices). */
  public abstract boolean isSketchValid();

  /** The stand-in builds straight segments only. */
  public boolean getHasCurves() {
    return false;
  }

  /** The stand-in keeps x and y only. */
  public boolean getHasM() {
    return false;
  }

  /** The stand-in keeps x and y only. */
  public boolean getHasZ() {
    return false;
  }

  /** A point given in this builder's spatial reference, or with none: its x and y. */
  double[] xy(CorePoint point) {
    CoreSpatialReference sr = point.getSpatialReference();
    if (sr != null && spatialReference != null && !sr.equals(spatialReference)) {
      throw new IllegalArgumentException("The point's spatial reference does not match the builder's.");
    }
    return new double[] {point.getX(), point.getY()};
  }
}

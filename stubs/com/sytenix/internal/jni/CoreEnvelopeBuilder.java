// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the builder of envelopes: the bounds so far (empty until something is added).
package com.sytenix.internal.jni;

public class CoreEnvelopeBuilder extends CoreGeometryBuilder {
  private double xMin = Double.NaN;
  private double yMin = Double.NaN;
  private double xMax = Double.NaN;
  private double yMax = Double.NaN;

  public CoreEnvelopeBuilder(CoreSpatialReference spatialReference) {
    super(spatialReference);
  }

  public CoreEnvelopeBuilder(CoreEnvelope envelope) {
    super(envelope == null ? null : envelope.getSpatialReference());
    replaceGeometry(envelope);
  }

  @Override
  public CoreGeometryBuilderType getObjectType() {
    return CoreGeometryBuilderType.ENVELOPEBUILDER;
  }

  @Override
  public synchronized CoreEnvelope toGeometry() {
    return new CoreEnvelope(xMin, yMin, xMax, yMax, getSpatialReference());
  }

  @Override
  public synchronized boolean isSketchValid() {
    return !Double.isNaN(xMin);
  }

  public synchronized void replaceGeometry(CoreEnvelope envelope) {
    if (envelope == null || envelope.isEmpty()) {
      xMin = yMin = xMax = yMax = Double.NaN;
    } else {
      xMin = envelope.getXMin();
      yMin = envelope.getYMin();
      xMax = envelope.getXMax();
      yMax = envelope.getYMax();
    }
  }

  public synchronized void setXY(double x1, double y1, double x2, double y2) {
    xMin = Math.min(x1, x2);
    yMin = Math.min(y1, y2);
    xMax = Math.max(x1, x2);
    yMax = Math.max(y1, y2);
  }

  /** Grows the bounds to take in the envelope (an empty one changes nothing). */
  public synchronized void union(CoreEnvelope envelope) {
    if (envelope == null || envelope.isEmpty()) {
      return;
    }
    CoreSpatialReference sr = envelope.getSpatialReference();
    if (sr != null && getSpatialReference() != null && !sr.equals(getSpatialReference())) {
      throw new IllegalArgumentException("The envelope's spatial reference does not match the builder's.");
    }
    if (Double.isNaN(xMin)) {
      replaceGeometry(envelope);
      return;
    }
    xMin = Math.min(xMin, envelope.getXMin());
    yMin = Math.min(yMin, envelope.getYMin());
    xMax = Math.max(xMax, envelope.getXMax());
    yMax = Math.max(yMax, envelope.getYMax());
  }
}

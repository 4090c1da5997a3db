// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an axis-aligned rectangle in a spatial reference.
package com.sytenix.internal.jni;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreEnvelope extends CoreGeometry {
  private final double xMin;
  private final double yMin;
  private final double xMax;
  private final double yMax;

  public CoreEnvelope(double x1, double y1, double x2, double y2, CoreSpatialReference spatialReference) {
    super(spatialReference);
    this.xMin = Math.min(x1, x2);
    this.yMin = Math.min(y1, y2);
    this.xMax = Math.max(x1, x2);
    this.yMax = Math.max(y1, y2);
  }

  public CoreEnvelope(CorePoint center, double width, double height) {
    this(center.getX() - width / 2, center.getY() - height / 2, center.getX() + width / 2,
        center.getY() + height / 2, center.getSpatialReference());
  }

  static CoreEnvelope read(JSONObject o, CoreSpatialReference sr) throws JSONException {
    return new CoreEnvelope(o.getDouble("xmin"), o.getDouble("ymin"), o.getDouble("xmax"), o.getDouble("ymax"), sr);
  }

  public double getXMin() {
    return xMin;
  }

  public double getYMin() {
    return yMin;
  }

  public double getXMax() {
    return xMax;
  }

  public double getYMax() {
    return yMax;
  }

  public double getWidth() {
    return xMax - xMin;
  }

  public double getHeight() {
    return yMax - yMin;
  }

  public CorePoint getCenter() {
    return new CorePoint((xMin + xMax) / 2, (yMin + yMax) / 2, getSpatialReference());
  }

  @Override
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.ENVELOPE;
  }

  @Override
  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.AREA;
  }

  @Override
  public CoreEnvelope getExtent() {
    return this;
  }

  @Override
  public boolean isEmpty() {
    return Double.isNaN(xMin) || Double.isNaN(yMin) || Double.isNaN(xMax) || Double.isNaN(yMax);
  }

  @Override
  Object coordinates() {
    return new double[] {xMin, yMin, xMax, yMax};
  }

  @Override
  CoreGeometry mapped(CoreSpatialReference spatialReference, CoreGeometryEngine.XY map) {
    double[] a = map.apply(xMin, yMin);
    double[] b = map.apply(xMax, yMax);
    return new CoreEnvelope(a[0], a[1], b[0], b[1], spatialReference);
  }

  @Override
  void writeJSON(JSONObject o) throws JSONException {
    o.put("xmin", xMin).put("ymin", yMin).put("xmax", xMax).put("ymax", yMax);
  }
}

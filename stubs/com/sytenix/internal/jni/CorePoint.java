// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a point: x, y and optional z and m in a spatial reference.
package com.sytenix.internal.jni;

import org.json.JSONException;
import org.json.JSONObject;

public class CorePoint extends CoreGeometry {
  private final double x;
  private final double y;
  private final double z;
  private final double m;
  private final boolean hasZ;
  private final boolean hasM;

  public CorePoint(double x, double y, CoreSpatialReference spatialReference) {
    this(x, y, Double.NaN, Double.NaN, false, false, spatialReference);
  }

  public CorePoint(double x, double y, double z, CoreSpatialReference spatialReference) {
    this(x, y, z, Double.NaN, true, false, spatialReference);
  }

  public CorePoint(double x, double y, double z, double m, CoreSpatialReference spatialReference) {
    this(x, y, z, m, true, true, spatialReference);
  }

  CorePoint(double x, double y, double z, double m, boolean hasZ, boolean hasM,
      CoreSpatialReference spatialReference) {
    super(spatialReference);
    this.x = x;
    this.y = y;
    this.z = z;
    this.m = m;
    this.hasZ = hasZ;
    this.hasM = hasM;
  }

  static CorePoint read(JSONObject o, CoreSpatialReference sr) throws JSONException {
    return new CorePoint(o.getDouble("x"), o.getDouble("y"), o.optDouble("z"), o.optDouble("m"), o.has("z"),
        o.has("m"), sr);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public double getM() {
    return m;
  }

  @Override
  public boolean getHasZ() {
    return hasZ;
  }

  @Override
  public boolean getHasM() {
    return hasM;
  }

  @Override
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.POINT;
  }

  @Override
  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.POINT;
  }

  @Override
  public CoreEnvelope getExtent() {
    return new CoreEnvelope(x, y, x, y, getSpatialReference());
  }

  @Override
  public boolean isEmpty() {
    return Double.isNaN(x) || Double.isNaN(y);
  }

  @Override
  Object coordinates() {
    return new double[] {x, y, z, m};
  }

  @Override
  CoreGeometry mapped(CoreSpatialReference spatialReference, CoreGeometryEngine.XY map) {
    double[] p = map.apply(x, y);
    return new CorePoint(p[0], p[1], z, m, hasZ, hasM, spatialReference);
  }

  @Override
  void writeJSON(JSONObject o) throws JSONException {
    o.put("x", x).put("y", y);
    if (hasZ) {
      o.put("z", z);
    }
    if (hasM) {
      o.put("m", m);
    }
  }
}

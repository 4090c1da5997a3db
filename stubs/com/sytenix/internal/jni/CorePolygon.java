// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a polygon: its parts are rings.
package com.sytenix.internal.jni;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CorePolygon extends CoreMultipart {
  CorePolygon(List<List<double[]>> parts, CoreSpatialReference spatialReference) {
    super(parts, spatialReference);
  }

  /** The boundary of the polygon as a polyline of its rings. */
  public CorePolyline toPolyline() {
    return new CorePolyline(parts(), getSpatialReference());
  }

  @Override
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.POLYGON;
  }

  @Override
  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.AREA;
  }

  @Override
  CoreGeometry mapped(CoreSpatialReference spatialReference, CoreGeometryEngine.XY map) {
    return new CorePolygon(mappedParts(map), spatialReference);
  }

  @Override
  void writeJSON(JSONObject o) throws JSONException {
    o.put("rings", writeParts());
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a polyline: its parts are paths.
package com.sytenix.internal.jni;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CorePolyline extends CoreMultipart {
  CorePolyline(List<List<double[]>> parts, CoreSpatialReference spatialReference) {
    super(parts, spatialReference);
  }

  @Override
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.POLYLINE;
  }

  @Override
  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.CURVE;
  }

  @Override
  CoreGeometry mapped(CoreSpatialReference spatialReference, CoreGeometryEngine.XY map) {
    return new CorePolyline(mappedParts(map), spatialReference);
  }

  @Override
  void writeJSON(JSONObject o) throws JSONException {
    o.put("paths", writeParts());
  }
}

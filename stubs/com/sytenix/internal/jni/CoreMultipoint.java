// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a set of points held as one part.
package com.sytenix.internal.jni;

import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreMultipoint extends CoreMultipart {
  CoreMultipoint(List<double[]> points, CoreSpatialReference spatialReference) {
    super(Collections.singletonList(points), spatialReference);
  }

  @Override
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.MULTIPOINT;
  }

  @Override
  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.POINT;
  }

  @Override
  CoreGeometry mapped(CoreSpatialReference spatialReference, CoreGeometryEngine.XY map) {
    return new CoreMultipoint(mappedParts(map).get(0), spatialReference);
  }

  @Override
  void writeJSON(JSONObject o) throws JSONException {
    o.put("points", writePart(parts().get(0)));
  }
}

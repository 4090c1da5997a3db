// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a part (path or ring) of a finished polyline or polygon: its vertices in order.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public class CoreImmutablePart extends CoreObject {
  private final CoreSpatialReference spatialReference;
  private final List<double[]> points;

  CoreImmutablePart(List<double[]> points, CoreSpatialReference spatialReference) {
    this.spatialReference = spatialReference;
    this.points = new ArrayList<>(points);
  }

  public CoreSpatialReference getSpatialReference() {
    return spatialReference;
  }

  public long getPointCount() {
    return points.size();
  }

  public CorePoint getPoint(long index) {
    double[] p = points.get((int) index);
    return new CorePoint(p[0], p[1], spatialReference);
  }
}

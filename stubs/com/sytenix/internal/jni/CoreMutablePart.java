// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a part (path or ring) under construction: its vertices in order.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public class CoreMutablePart extends CoreObject {
  private final CoreSpatialReference spatialReference;
  private final List<double[]> points = new ArrayList<>();

  public CoreMutablePart(CoreSpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  CoreMutablePart(List<double[]> points, CoreSpatialReference spatialReference) {
    this(spatialReference);
    for (double[] p : points) {
      this.points.add(p.clone());
    }
  }

  public CoreSpatialReference getSpatialReference() {
    return spatialReference;
  }

  public synchronized long getPointCount() {
    return points.size();
  }

  public synchronized CorePoint getPoint(long index) {
    double[] p = points.get((int) index);
    return new CorePoint(p[0], p[1], spatialReference);
  }

  public synchronized void addPoint(CorePoint point) {
    CoreSpatialReference sr = point.getSpatialReference();
    if (sr != null && spatialReference != null && !sr.equals(spatialReference)) {
      throw new IllegalArgumentException("The point's spatial reference does not match the part's.");
    }
    points.add(new double[] {point.getX(), point.getY()});
  }

  public synchronized void setPoint(long index, CorePoint point) {
    points.set((int) index, new double[] {point.getX(), point.getY()});
  }

  public synchronized void removePoint(long index) {
    points.remove((int) index);
  }

  synchronized List<double[]> points() {
    return new ArrayList<>(points);
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the builder of polylines and polygons: its parts, each a list of vertices.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public abstract class CoreMultipartBuilder extends CoreGeometryBuilder {
  private final List<CoreMutablePart> parts = new ArrayList<>();

  protected CoreMultipartBuilder(CoreSpatialReference spatialReference) {
    super(spatialReference);
  }

  public synchronized long getPartCount() {
    return parts.size();
  }

  public synchronized CoreMutablePart getPart(long index) {
    return parts.get((int) index);
  }

  public synchronized void addPart(CoreMutablePart part) {
    parts.add(part);
  }

  public synchronized void insertPart(long index, CoreMutablePart part) {
    parts.add((int) index, part);
  }

  public synchronized CoreMutablePart setPart(long index, CoreMutablePart part) {
    return parts.set((int) index, part);
  }

  public synchronized CoreMutablePart removePart(long index) {
    return parts.remove((int) index);
  }

  /** Adds the point to the last part, starting a part when there is none. */
  public synchronized void addPoint(CorePoint point) {
    if (parts.isEmpty()) {
      parts.add(new CoreMutablePart(getSpatialReference()));
    }
    parts.get(parts.size() - 1).addPoint(point);
  }

  /** Replaces the parts with those of the multipart (none when it is null). */
  public synchronized void replaceGeometry(CoreMultipart geometry) {
    parts.clear();
    if (geometry != null) {
      for (List<double[]> part : geometry.parts()) {
        parts.add(new CoreMutablePart(part, getSpatialReference()));
      }
    }
  }

  synchronized List<List<double[]>> partPoints() {
    List<List<double[]>> out = new ArrayList<>();
    for (CoreMutablePart part : parts) {
      out.add(part.points());
    }
    return out;
  }

  synchronized boolean anyPartHas(int vertices) {
    for (CoreMutablePart part : parts) {
      if (part.getPointCount() >= vertices) {
        return true;
      }
    }
    return false;
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a geometry of parts, each a list of vertices (polylines and polygons; straight segments only).
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class CoreMultipart extends CoreGeometry {
  private final List<List<double[]>> parts;

  protected CoreMultipart(List<List<double[]>> parts, CoreSpatialReference spatialReference) {
    super(spatialReference);
    List<List<double[]>> copy = new ArrayList<>();
    for (List<double[]> part : parts) {
      copy.add(Collections.unmodifiableList(new ArrayList<>(part)));
    }
    this.parts = Collections.unmodifiableList(copy);
  }

  List<List<double[]>> parts() {
    return parts;
  }

  static List<List<double[]>> readParts(JSONArray array) throws JSONException {
    List<List<double[]>> out = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      out.add(readPart(array.getJSONArray(i)));
    }
    return out;
  }

  static List<double[]> readPart(JSONArray array) throws JSONException {
    List<double[]> out = new ArrayList<>();
    for (int j = 0; j < array.length(); j++) {
      JSONArray p = array.getJSONArray(j);
      out.add(new double[] {p.getDouble(0), p.getDouble(1)});
    }
    return out;
  }

  static JSONArray writePart(List<double[]> part) throws JSONException {
    JSONArray array = new JSONArray();
    for (double[] p : part) {
      array.put(new JSONArray().put(p[0]).put(p[1]));
    }
    return array;
  }

  JSONArray writeParts() throws JSONException {
    JSONArray array = new JSONArray();
    for (List<double[]> part : parts) {
      array.put(writePart(part));
    }
    return array;
  }

  List<List<double[]>> mappedParts(CoreGeometryEngine.XY map) {
    List<List<double[]>> out = new ArrayList<>();
    for (List<double[]> part : parts) {
      List<double[]> points = new ArrayList<>();
      for (double[] p : part) {
        points.add(map.apply(p[0], p[1]));
      }
      out.add(points);
    }
    return out;
  }

  @Override
  public CoreEnvelope getExtent() {
    double x1 = Double.NaN;
    double y1 = Double.NaN;
    double x2 = Double.NaN;
    double y2 = Double.NaN;
    for (List<double[]> part : parts) {
      for (double[] p : part) {
        x1 = Double.isNaN(x1) ? p[0] : Math.min(x1, p[0]);
        y1 = Double.isNaN(y1) ? p[1] : Math.min(y1, p[1]);
        x2 = Double.isNaN(x2) ? p[0] : Math.max(x2, p[0]);
        y2 = Double.isNaN(y2) ? p[1] : Math.max(y2, p[1]);
      }
    }
    return new CoreEnvelope(x1, y1, x2, y2, getSpatialReference());
  }

  @Override
  public boolean isEmpty() {
    for (List<double[]> part : parts) {
      if (!part.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  @Override
  Object coordinates() {
    List<List<List<Double>>> out = new ArrayList<>();
    for (List<double[]> part : parts) {
      List<List<Double>> points = new ArrayList<>();
      for (double[] p : part) {
        points.add(java.util.Arrays.asList(p[0], p[1]));
      }
      out.add(points);
    }
    return out;
  }
}

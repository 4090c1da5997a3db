// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the geometry operations the stand-in can do: projection between WGS84 (4326) and Web Mercator (3857) and
// normalizing to the central meridian. Other spatial references fail as not implemented.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public class CoreGeometryEngine extends CoreObject {
  static final double EARTH_RADIUS = 6378137.0;
  static final double MAX_MERCATOR = Math.PI * EARTH_RADIUS;

  interface XY {
    double[] apply(double x, double y);
  }

  static double[] toWebMercator(double lon, double lat) {
    double clamped = Math.max(-85.0511287798, Math.min(85.0511287798, lat));
    double x = Math.toRadians(lon) * EARTH_RADIUS;
    double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2)) * EARTH_RADIUS;
    return new double[] {x, y};
  }

  static double[] toWgs84(double x, double y) {
    double lon = Math.toDegrees(x / EARTH_RADIUS);
    double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
    return new double[] {lon, lat};
  }

  public static CoreGeometry project(CoreGeometry geometry, CoreSpatialReference to) {
    CoreSpatialReference from = geometry.getSpatialReference();
    if (from == null || to == null || from.equals(to)) {
      return geometry;
    }
    if (from.getWkid() == CoreSpatialReference.WGS84_WKID && to.getWkid() == CoreSpatialReference.WEB_MERCATOR_WKID) {
      return geometry.mapped(to, CoreGeometryEngine::toWebMercator);
    }
    if (from.getWkid() == CoreSpatialReference.WEB_MERCATOR_WKID && to.getWkid() == CoreSpatialReference.WGS84_WKID) {
      return geometry.mapped(to, CoreGeometryEngine::toWgs84);
    }
    throw CoreObject.notImplemented("Projection from " + from.getWkid() + " to " + to.getWkid());
  }

  /** Moves x coordinates that lie beyond the antimeridian back into the range of the spatial reference. */
  public static CoreGeometry normalizeCentralMeridian(CoreGeometry geometry) {
    CoreSpatialReference sr = geometry.getSpatialReference();
    if (sr == null || !sr.isPannable()) {
      return geometry;
    }
    double half = sr.isGeographic() ? 180.0 : MAX_MERCATOR;
    return geometry.mapped(sr, (x, y) -> {
      double w = 2 * half;
      double nx = ((x + half) % w + w) % w - half;
      return new double[] {x == half ? x : nx, y};
    });
  }

  static double[] flatten(CoreGeometry geometry) {
    List<Double> out = new ArrayList<>();
    geometry.mapped(geometry.getSpatialReference(), (x, y) -> {
      out.add(x);
      out.add(y);
      return new double[] {x, y};
    });
    double[] a = new double[out.size()];
    for (int i = 0; i < a.length; i++) {
      a[i] = out.get(i);
    }
    return a;
  }
}

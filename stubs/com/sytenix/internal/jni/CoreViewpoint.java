// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// what a view shows: a center and scale, or a bounding geometry, with a rotation (and a camera for scenes).
package com.sytenix.internal.jni;

import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An immutable value that every public constructor builds through the private one: a bounding
 * geometry gets a NaN scale, and a center gets a scale, with longitude as x in the
 * latitude/longitude forms. fromJSON reads a point target with a scale as center-and-scale and any
 * other target as bounding, and throws when there is no target. toJSON writes scale only for
 * center-and-scale, leaves out a zero rotation and never writes the camera. hashCode and getHash
 * ignore the camera, which equals compares, and the two JSON getters return a new dictionary on
 * each call.
 */
public class CoreViewpoint extends CoreObject implements CoreJSONSerializable {
  private final CoreGeometry targetGeometry;
  private final double targetScale;
  private final double rotation;
  private final CoreCamera camera;
  private final CoreViewpointType viewpointType;

  private CoreViewpoint(CoreGeometry targetGeometry, double targetScale, double rotation, CoreCamera camera,
      CoreViewpointType viewpointType) {
    this.targetGeometry = targetGeometry;
    this.targetScale = targetScale;
    this.rotation = rotation;
    this.camera = camera;
    this.viewpointType = viewpointType;
  }

  public CoreViewpoint(CoreGeometry boundingGeometry) {
    this(boundingGeometry, Double.NaN, 0, null, CoreViewpointType.BOUNDINGGEOMETRY);
  }

  public CoreViewpoint(CoreGeometry boundingGeometry, double rotation) {
    this(boundingGeometry, Double.NaN, rotation, null, CoreViewpointType.BOUNDINGGEOMETRY);
  }

  public CoreViewpoint(CoreGeometry boundingGeometry, CoreCamera camera) {
    this(boundingGeometry, Double.NaN, 0, camera, CoreViewpointType.BOUNDINGGEOMETRY);
  }

  public CoreViewpoint(CoreGeometry boundingGeometry, double rotation, CoreCamera camera) {
    this(boundingGeometry, Double.NaN, rotation, camera, CoreViewpointType.BOUNDINGGEOMETRY);
  }

  public CoreViewpoint(CorePoint center, double scale) {
    this(center, scale, 0, null, CoreViewpointType.CENTERANDSCALE);
  }

  public CoreViewpoint(CorePoint center, double scale, double rotation) {
    this(center, scale, rotation, null, CoreViewpointType.CENTERANDSCALE);
  }

  public CoreViewpoint(CorePoint center, double scale, CoreCamera camera) {
    this(center, scale, 0, camera, CoreViewpointType.CENTERANDSCALE);
  }

  public CoreViewpoint(CorePoint center, double scale, double rotation, CoreCamera camera) {
    this(center, scale, rotation, camera, CoreViewpointType.CENTERANDSCALE);
  }

  /** A center in WGS84 latitude and longitude, and a scale. */
  public CoreViewpoint(double latitude, double longitude, double scale) {
    this(new CorePoint(longitude, latitude, CoreSpatialReference.WGS84()), scale);
  }

  public CoreViewpoint(double latitude, double longitude, double scale, CoreCamera camera) {
    this(new CorePoint(longitude, latitude, CoreSpatialReference.WGS84()), scale, camera);
  }

  public static CoreViewpoint fromJSON(String json) {
    try {
      JSONObject o = new JSONObject(json);
      double rotation = o.optDouble("rotation", 0);
      if (o.has("targetGeometry") && o.has("scale")) {
        CoreGeometry g = CoreGeometry.fromJSON(o.getJSONObject("targetGeometry").toString());
        if (g instanceof CorePoint) {
          return new CoreViewpoint((CorePoint) g, o.getDouble("scale"), rotation);
        }
      }
      if (o.has("targetGeometry")) {
        return new CoreViewpoint(CoreGeometry.fromJSON(o.getJSONObject("targetGeometry").toString()), rotation);
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid viewpoint JSON.", e);
    }
    throw new IllegalArgumentException("The JSON holds no viewpoint.");
  }

  @Override
  public String toJSON() {
    try {
      JSONObject o = new JSONObject();
      o.put("targetGeometry", new JSONObject(targetGeometry.toJSON()));
      if (viewpointType == CoreViewpointType.CENTERANDSCALE) {
        o.put("scale", targetScale);
      }
      if (rotation != 0) {
        o.put("rotation", rotation);
      }
      return o.toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public CoreGeometry getTargetGeometry() {
    return targetGeometry;
  }

  public double getTargetScale() {
    return targetScale;
  }

  public double getRotation() {
    return rotation;
  }

  public CoreCamera getCamera() {
    return camera;
  }

  public CoreViewpointType getViewpointType() {
    return viewpointType;
  }

  public CoreDictionary getUnknownJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreDictionary getUnsupportedJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public long getHash() {
    return hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof CoreViewpoint)) {
      return false;
    }
    CoreViewpoint o = (CoreViewpoint) other;
    return viewpointType == o.viewpointType && Objects.equals(targetGeometry, o.targetGeometry)
        && Double.compare(targetScale, o.targetScale) == 0 && Double.compare(rotation, o.rotation) == 0
        && Objects.equals(camera, o.camera);
  }

  @Override
  public int hashCode() {
    return Objects.hash(viewpointType, targetGeometry, targetScale, rotation);
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base of the core's geometries: stored coordinates in a spatial reference, compared by value.
package com.sytenix.internal.jni;

import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CoreGeometry extends CoreObject implements CoreJSONSerializable {
  private final CoreSpatialReference spatialReference;

  protected CoreGeometry(CoreSpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  public abstract CoreGeometryType getObjectType();

  public abstract CoreGeometryDimension getDimension();

  public abstract CoreEnvelope getExtent();

  public abstract boolean isEmpty();

  /**
   * In this stub these three flags are false unless a subclass overrides them.
   */
  public boolean getHasZ() {
    return false;
  }

  public boolean getHasM() {
    return false;
  }

  public boolean getHasCurves() {
    return false;
  }

  public CoreSpatialReference getSpatialReference() {
    return spatialReference;
  }

  /**
   * A new empty dictionary is returned on each call: the stub keeps no unknown or unsupported JSON
   * from fromJSON.
   */
  public CoreDictionary getUnknownJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreDictionary getUnsupportedJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  /** The coordinates, for equality: equal geometries have equal types, values and spatial references. */
  abstract Object coordinates();

  /** The same geometry in another spatial reference, with the given coordinate mapping. */
  abstract CoreGeometry mapped(CoreSpatialReference spatialReference, CoreGeometryEngine.XY map);

  abstract void writeJSON(JSONObject o) throws JSONException;

  @Override
  public String toJSON() {
    try {
      JSONObject o = new JSONObject();
      writeJSON(o);
      if (spatialReference != null) {
        o.put("spatialReference", new JSONObject(spatialReference.toJSON()));
      }
      return o.toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public static CoreGeometry fromJSON(String json) {
    return fromJSONWithSpatialReference(json, null);
  }

  /**
   * A spatial reference passed in wins over one in the JSON. The shape is chosen by the first key
   * found, in this order: x, xmin, paths, rings, points. Any other JSON fails with an
   * IllegalArgumentException.
   */
  public static CoreGeometry fromJSONWithSpatialReference(String json, CoreSpatialReference spatialReference) {
    try {
      JSONObject o = new JSONObject(json);
      CoreSpatialReference sr = spatialReference;
      if (sr == null && o.has("spatialReference")) {
        sr = CoreSpatialReference.fromJSON(o.getJSONObject("spatialReference").toString());
      }
      if (o.has("x")) {
        return CorePoint.read(o, sr);
      }
      if (o.has("xmin")) {
        return CoreEnvelope.read(o, sr);
      }
      if (o.has("paths")) {
        return new CorePolyline(CoreMultipart.readParts(o.getJSONArray("paths")), sr);
      }
      if (o.has("rings")) {
        return new CorePolygon(CoreMultipart.readParts(o.getJSONArray("rings")), sr);
      }
      if (o.has("points")) {
        return new CoreMultipoint(CoreMultipart.readPart(o.getJSONArray("points")), sr);
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid geometry JSON.", e);
    }
    throw new IllegalArgumentException("The JSON holds no geometry.");
  }

  public boolean equalsWithTolerance(CoreGeometry other, double tolerance) {
    if (other == null || getObjectType() != other.getObjectType()
        || !Objects.equals(spatialReference, other.spatialReference)) {
      return false;
    }
    double[] a = CoreGeometryEngine.flatten(this);
    double[] b = CoreGeometryEngine.flatten(other);
    if (a.length != b.length) {
      return false;
    }
    for (int i = 0; i < a.length; i++) {
      if (Math.abs(a[i] - b[i]) > tolerance) {
        return false;
      }
    }
    return true;
  }

  public long getHash() {
    return hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof CoreGeometry)) {
      return false;
    }
    CoreGeometry o = (CoreGeometry) other;
    return getObjectType() == o.getObjectType() && Objects.equals(spatialReference, o.spatialReference)
        && Objects.deepEquals(coordinates(), o.coordinates());
  }

  @Override
  public int hashCode() {
    Object c = coordinates();
    return Objects.hash(getObjectType(), spatialReference,
        c instanceof double[] ? java.util.Arrays.hashCode((double[]) c) : Objects.hashCode(c));
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a spatial reference by well-known id (or text). It knows whether it is geographic; projection parameters and
// units are the engine's and not computed here.
package com.sytenix.internal.jni;

import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a horizontal wkid, a vertical wkid and well-known text, and derives the rest from them:
 * fromJSON prefers latestWkid over wkid, the wkid constructors turn 102100 into 3857, toJSON
 * writes wkid (plus vcsWkid when nonzero) or else wkt, and equality and hashing compare all three
 * fields. Only 4326 and 3857 count as pannable; other projected references have no base geographic
 * one.
 */
public class CoreSpatialReference extends CoreObject implements CoreJSONSerializable {
  static final int WGS84_WKID = 4326;
  static final int WEB_MERCATOR_WKID = 3857;

  private final int wkid;
  private final int verticalWkid;
  private final String wkText;

  public CoreSpatialReference(int wkid) {
    this(wkid, 0);
  }

  public CoreSpatialReference(int wkid, int verticalWkid) {
    this.wkid = wkid == 102100 ? WEB_MERCATOR_WKID : wkid;
    this.verticalWkid = verticalWkid;
    this.wkText = "";
  }

  public CoreSpatialReference(String wkText) {
    this.wkid = 0;
    this.verticalWkid = 0;
    this.wkText = wkText;
  }

  public static CoreSpatialReference WGS84() {
    return new CoreSpatialReference(WGS84_WKID);
  }

  public static CoreSpatialReference webMercator() {
    return new CoreSpatialReference(WEB_MERCATOR_WKID);
  }

  public static CoreSpatialReference fromJSON(String json) {
    try {
      JSONObject o = new JSONObject(json);
      if (o.has("wkid") || o.has("latestWkid")) {
        return new CoreSpatialReference(o.optInt("latestWkid", o.optInt("wkid")), o.optInt("vcsWkid", 0));
      }
      if (o.has("wkt")) {
        return new CoreSpatialReference(o.getString("wkt"));
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid spatial reference JSON.", e);
    }
    throw new IllegalArgumentException("The JSON names no spatial reference.");
  }

  @Override
  public String toJSON() {
    try {
      JSONObject o = new JSONObject();
      if (wkid != 0) {
        o.put("wkid", wkid);
        if (verticalWkid != 0) {
          o.put("vcsWkid", verticalWkid);
        }
      } else {
        o.put("wkt", wkText);
      }
      return o.toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public int getWkid() {
    return wkid;
  }

  public int getVerticalWKID() {
    return verticalWkid;
  }

  public String getWkText() {
    return wkText;
  }

  public boolean getHasVertical() {
    return verticalWkid != 0;
  }

  /** Geographic coordinate systems have wkids 4000-4999 (or well-known text that starts with GEOGCS). */
  public boolean isGeographic() {
    return wkid != 0 ? wkid >= 4000 && wkid < 5000 : wkText.startsWith("GEOGCS");
  }

  public boolean isProjected() {
    return !isGeographic();
  }

  public boolean isPannable() {
    return wkid == WGS84_WKID || wkid == WEB_MERCATOR_WKID;
  }

  public CoreSpatialReference getBaseGeographic() {
    return isGeographic() ? this : (wkid == WEB_MERCATOR_WKID ? WGS84() : null);
  }

  public long getHash() {
    return hashCode();
  }

  public CoreDictionary getUnknownJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreDictionary getUnsupportedJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreUnit getUnit() {
    throw CoreObject.notImplemented("CoreSpatialReference.getUnit");
  }

  public CoreLinearUnit getVerticalUnit() {
    throw CoreObject.notImplemented("CoreSpatialReference.getVerticalUnit");
  }

  public double getConvergenceAngle(CorePoint point) {
    throw CoreObject.notImplemented("CoreSpatialReference.getConvergenceAngle");
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof CoreSpatialReference)) {
      return false;
    }
    CoreSpatialReference o = (CoreSpatialReference) other;
    return wkid == o.wkid && verticalWkid == o.verticalWkid && wkText.equals(o.wkText);
  }

  @Override
  public int hashCode() {
    return Objects.hash(wkid, verticalWkid, wkText);
  }
}

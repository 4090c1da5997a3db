// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocationSourcePropertiesKeys extends CoreObject {
  public static String getFloor() {
    throw CoreObject.notImplemented("CoreLocationSourcePropertiesKeys.getFloor");
  }

  public static String getFloorLevelId() {
    throw CoreObject.notImplemented("CoreLocationSourcePropertiesKeys.getFloorLevelId");
  }

  public static String getPositionSource() {
    throw CoreObject.notImplemented("CoreLocationSourcePropertiesKeys.getPositionSource");
  }

  public static String getSatelliteCount() {
    throw CoreObject.notImplemented("CoreLocationSourcePropertiesKeys.getSatelliteCount");
  }

  public static String getTransmitterCount() {
    throw CoreObject.notImplemented("CoreLocationSourcePropertiesKeys.getTransmitterCount");
  }

}

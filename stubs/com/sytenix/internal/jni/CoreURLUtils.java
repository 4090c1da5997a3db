// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreURLUtils extends CoreObject {
  public static String convertToHTTPS(Object a0) {
    throw CoreObject.notImplemented("CoreURLUtils.convertToHTTPS");
  }

  public static String getServerContext(Object a0) {
    throw CoreObject.notImplemented("CoreURLUtils.getServerContext");
  }

  public static String getServerInfoURL(Object a0) {
    throw CoreObject.notImplemented("CoreURLUtils.getServerInfoURL");
  }

  public static boolean isHTTP(Object a0) {
    throw CoreObject.notImplemented("CoreURLUtils.isHTTP");
  }

  public static boolean isHTTPS(Object a0) {
    throw CoreObject.notImplemented("CoreURLUtils.isHTTPS");
  }

  public static String normalize(Object a0) {
    throw CoreObject.notImplemented("CoreURLUtils.normalize");
  }

}

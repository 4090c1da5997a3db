// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTransformationCatalog extends CoreObject {
  public static String getProjectionEngineDirectory() {
    throw CoreObject.notImplemented("CoreTransformationCatalog.getProjectionEngineDirectory");
  }

  public static CoreDatumTransformation getTransformationWithAreaOfInterestAndIgnoreVertical(Object a0, Object a1, Object a2, Object a3) {
    throw CoreObject.notImplemented("CoreTransformationCatalog.getTransformationWithAreaOfInterestAndIgnoreVertical");
  }

  public static CoreArray getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference a0, CoreSpatialReference a1, CoreEnvelope a2, boolean a3) {
    throw CoreObject.notImplemented("CoreTransformationCatalog.getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical");
  }

  public static void setProjectionEngineDirectory(Object a0) {
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLineOfSight extends CoreAnalysis {
  public static float getLineWidth() {
    throw CoreObject.notImplemented("CoreLineOfSight.getLineWidth");
  }

  public static CoreColor getObstructedColor() {
    throw CoreObject.notImplemented("CoreLineOfSight.getObstructedColor");
  }

  public static CoreColor getVisibleColor() {
    throw CoreObject.notImplemented("CoreLineOfSight.getVisibleColor");
  }

  public static void setLineWidth(float a0) {
  }

  public static void setObstructedColor(CoreColor a0) {
  }

  public static void setVisibleColor(CoreColor a0) {
  }

  private CoreAnalysisType _objectType;

  public CoreAnalysisType getObjectType() {
    return _objectType;
  }

  private CoreLineOfSightTargetVisibility _targetVisibility;

  public CoreLineOfSightTargetVisibility getTargetVisibility() {
    return _targetVisibility;
  }

  private CoreTargetVisibilityChangedCallbackListener _targetVisibilityChangedCallback;

  public void setTargetVisibilityChangedCallback(CoreTargetVisibilityChangedCallbackListener listener) {
    _targetVisibilityChangedCallback = listener;
  }

}

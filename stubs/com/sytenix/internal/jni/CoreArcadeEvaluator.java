// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcadeEvaluator extends CoreLoadableObject {
  public CoreArcadeEvaluator(Object a0, Object a1) {
  }

  protected CoreArcadeEvaluator() {
  }

  private CoreArcadeExpression _expression;

  public CoreArcadeExpression getExpression() {
    return _expression;
  }

  private CoreArcadeProfile _profile;

  public CoreArcadeProfile getProfile() {
    return _profile;
  }

  private CoreArray _profileVariablesUsed;

  public CoreArray getProfileVariablesUsed() {
    return _profileVariablesUsed;
  }

  private boolean _stable;

  public boolean isStable() {
    return _stable;
  }

  public CoreTask evaluateAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreArcadeEvaluator.evaluateAsync");
  }

  public CoreTask getAttributesUsingFeatureTableAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreArcadeEvaluator.getAttributesUsingFeatureTableAsync");
  }

  public CoreTask getAttributesUsingGeoElementAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreArcadeEvaluator.getAttributesUsingGeoElementAsync");
  }

}

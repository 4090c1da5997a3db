// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLabelAngle extends CoreObject implements CoreJSONSerializable {
  public CoreLabelAngle(Object a0, Object a1) {
  }

  protected CoreLabelAngle() {
  }

  public static CoreLabelAngle fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreLabelAngle.fromJSON");
  }

  private CoreArcadeExpression _angleExpression;

  public CoreArcadeExpression getAngleExpression() {
    return _angleExpression;
  }

  public void setAngleExpression(CoreArcadeExpression value) {
    _angleExpression = value;
  }

  private CoreLabelAngleRotationType _rotationType;

  public CoreLabelAngleRotationType getRotationType() {
    return _rotationType;
  }

  public void setRotationType(CoreLabelAngleRotationType value) {
    _rotationType = value;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public CoreLabelAngle clone() {
    throw CoreObject.notImplemented("CoreLabelAngle.clone");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreLabelAngle.toJSON");
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcadeExpression extends CoreObject implements CoreJSONSerializable {
  public CoreArcadeExpression(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreArcadeExpression() {
  }

  public static CoreArcadeExpression fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreArcadeExpression.fromJSON");
  }

  private String _expression;

  public String getExpression() {
    return _expression;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreArcadeExpressionReturnType _returnType;

  public CoreArcadeExpressionReturnType getReturnType() {
    return _returnType;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreArcadeExpression.toJSON");
  }

}

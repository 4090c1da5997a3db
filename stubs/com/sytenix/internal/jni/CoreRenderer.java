// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps renderer properties in fields; only rotation expression, rotation type and scene
 * properties have setters, so hash stays 0 and the other getters return null, and JSON conversion,
 * clone and every symbol lookup throw as not implemented.
 */
public class CoreRenderer extends CoreObject implements CoreJSONSerializable {
  public static CoreRenderer fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreRenderer.fromJSON");
  }

  private long _hash;

  public long getHash() {
    return _hash;
  }

  private CoreRendererType _objectType;

  public CoreRendererType getObjectType() {
    return _objectType;
  }

  private String _rotationExpression;

  public String getRotationExpression() {
    return _rotationExpression;
  }

  public void setRotationExpression(String value) {
    _rotationExpression = value;
  }

  private CoreRotationType _rotationType;

  public CoreRotationType getRotationType() {
    return _rotationType;
  }

  public void setRotationType(CoreRotationType value) {
    _rotationType = value;
  }

  private CoreRendererSceneProperties _sceneProperties;

  public CoreRendererSceneProperties getSceneProperties() {
    return _sceneProperties;
  }

  public void setSceneProperties(CoreRendererSceneProperties value) {
    _sceneProperties = value;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public CoreRenderer clone() {
    throw CoreObject.notImplemented("CoreRenderer.clone");
  }

  public CoreSymbol getSymbolForDynamicEntityObservationWithAttributeOverrides(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRenderer.getSymbolForDynamicEntityObservationWithAttributeOverrides");
  }

  public CoreSymbol getSymbolForDynamicEntityWithAttributeOverrides(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRenderer.getSymbolForDynamicEntityWithAttributeOverrides");
  }

  public CoreSymbol getSymbolForFeatureWithAttributeOverrides(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRenderer.getSymbolForFeatureWithAttributeOverrides");
  }

  public CoreSymbol getSymbolForGraphicWithAttributeOverrides(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRenderer.getSymbolForGraphicWithAttributeOverrides");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreRenderer.toJSON");
  }

}

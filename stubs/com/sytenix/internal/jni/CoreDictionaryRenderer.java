// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDictionaryRenderer extends CoreRenderer {
  public CoreDictionaryRenderer(Object a0, Object a1, Object a2) {
  }

  protected CoreDictionaryRenderer() {
  }

  private CoreDictionarySymbolStyle _dictionarySymbolStyle;

  public CoreDictionarySymbolStyle getDictionarySymbolStyle() {
    return _dictionarySymbolStyle;
  }

  public void setDictionarySymbolStyle(CoreDictionarySymbolStyle value) {
    _dictionarySymbolStyle = value;
  }

  private CoreArcadeExpression _scaleExpression;

  public CoreArcadeExpression getScaleExpression() {
    return _scaleExpression;
  }

  public void setScaleExpression(CoreArcadeExpression value) {
    _scaleExpression = value;
  }

  private CoreDictionary _symbologyFieldOverrides;

  public CoreDictionary getSymbologyFieldOverrides() {
    return _symbologyFieldOverrides;
  }

  private CoreDictionary _textFieldOverrides;

  public CoreDictionary getTextFieldOverrides() {
    return _textFieldOverrides;
  }

}

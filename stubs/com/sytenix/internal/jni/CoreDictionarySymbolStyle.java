// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDictionarySymbolStyle extends CoreSymbolStyle {
  public CoreDictionarySymbolStyle(Object a0) {
  }

  protected CoreDictionarySymbolStyle() {
  }

  public static CoreDictionarySymbolStyle createDictionarySymbolStyleFromURL(Object a0) {
    throw CoreObject.notImplemented("CoreDictionarySymbolStyle.createDictionarySymbolStyleFromURL");
  }

  public static CoreDictionarySymbolStyle createFromFile(Object a0) {
    throw CoreObject.notImplemented("CoreDictionarySymbolStyle.createFromFile");
  }

  private CoreArray _configurations;

  public CoreArray getConfigurations() {
    return _configurations;
  }

  private String _dictionaryName;

  public String getDictionaryName() {
    return _dictionaryName;
  }

  private CoreArray _symbologyFieldNames;

  public CoreArray getSymbologyFieldNames() {
    return _symbologyFieldNames;
  }

  private CoreArray _textFieldNames;

  public CoreArray getTextFieldNames() {
    return _textFieldNames;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Both constructors ignore their arguments, so only label, description and symbol can hold values;
 * clone, getHash, toJSON and fromJSON throw rather than computing results as the native core does.
 */
public class CoreUniqueValue extends CoreObject implements CoreJSONSerializable {
  public CoreUniqueValue(Object a0, Object a1, Object a2, Object a3, Object a4) {
  }

  protected CoreUniqueValue() {
  }

  public static CoreUniqueValue fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreUniqueValue.fromJSON");
  }

  private CoreVector _alternateSymbols;

  public CoreVector getAlternateSymbols() {
    return _alternateSymbols;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private String _label;

  public String getLabel() {
    return _label;
  }

  public void setLabel(String value) {
    _label = value;
  }

  private CoreSymbol _symbol;

  public CoreSymbol getSymbol() {
    return _symbol;
  }

  public void setSymbol(CoreSymbol value) {
    _symbol = value;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private CoreVector _values;

  public CoreVector getValues() {
    return _values;
  }

  public CoreUniqueValue clone() {
    throw CoreObject.notImplemented("CoreUniqueValue.clone");
  }

  public long getHash() {
    throw CoreObject.notImplemented("CoreUniqueValue.getHash");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreUniqueValue.toJSON");
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps label, description, min and max value and symbol in plain fields; the constructor
 * arguments are ignored, so getters without a setter always return 0 or null, and fromJSON, clone
 * and toJSON throw.
 */
public class CoreClassBreak extends CoreObject implements CoreJSONSerializable {
  public CoreClassBreak(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
  }

  protected CoreClassBreak() {
  }

  public static CoreClassBreak fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreClassBreak.fromJSON");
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

  private long _hash;

  public long getHash() {
    return _hash;
  }

  private String _label;

  public String getLabel() {
    return _label;
  }

  public void setLabel(String value) {
    _label = value;
  }

  private double _maxValue;

  public double getMaxValue() {
    return _maxValue;
  }

  public void setMaxValue(double value) {
    _maxValue = value;
  }

  private double _minValue;

  public double getMinValue() {
    return _minValue;
  }

  public void setMinValue(double value) {
    _minValue = value;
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

  public CoreClassBreak clone() {
    throw CoreObject.notImplemented("CoreClassBreak.clone");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreClassBreak.toJSON");
  }

}

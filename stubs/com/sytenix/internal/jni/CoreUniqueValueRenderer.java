// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUniqueValueRenderer extends CoreRenderer {
  public CoreUniqueValueRenderer(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreUniqueValueRenderer() {
  }

  private String _defaultLabel;

  public String getDefaultLabel() {
    return _defaultLabel;
  }

  public void setDefaultLabel(String value) {
    _defaultLabel = value;
  }

  private CoreSymbol _defaultSymbol;

  public CoreSymbol getDefaultSymbol() {
    return _defaultSymbol;
  }

  public void setDefaultSymbol(CoreSymbol value) {
    _defaultSymbol = value;
  }

  private CoreVector _fieldNames;

  public CoreVector getFieldNames() {
    return _fieldNames;
  }

  private CoreVector _uniqueValues;

  public CoreVector getUniqueValues() {
    return _uniqueValues;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSimpleRenderer extends CoreRenderer {
  public CoreSimpleRenderer(CoreSymbol a0) {
  }

  protected CoreSimpleRenderer() {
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

}

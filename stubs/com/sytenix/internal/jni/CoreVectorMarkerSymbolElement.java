// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreVectorMarkerSymbolElement extends CoreObject {
  public CoreVectorMarkerSymbolElement(Object a0, Object a1) {
  }

  protected CoreVectorMarkerSymbolElement() {
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  public void setGeometry(CoreGeometry value) {
    _geometry = value;
  }

  private CoreMultilayerSymbol _symbol;

  public CoreMultilayerSymbol getSymbol() {
    return _symbol;
  }

  public void setSymbol(CoreMultilayerSymbol value) {
    _symbol = value;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreContingency extends CoreObject {
  private int _contingencyId;

  public int getContingencyId() {
    return _contingencyId;
  }

  private CoreFeatureSubtype _subtype;

  public CoreFeatureSubtype getSubtype() {
    return _subtype;
  }

  private CoreDictionary _values;

  public CoreDictionary getValues() {
    return _values;
  }

  private boolean _retired;

  public boolean isRetired() {
    return _retired;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreCodedValueDescription extends CoreObject {
  public CoreCodedValueDescription(Object a0, Object a1) {
  }

  protected CoreCodedValueDescription() {
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreElement _value;

  public CoreElement getValue() {
    return _value;
  }

  public void setValue(CoreElement value) {
    _value = value;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDictionarySymbolStyleConfiguration extends CoreObject {
  private CoreArray _domain;

  public CoreArray getDomain() {
    return _domain;
  }

  private String _info;

  public String getInfo() {
    return _info;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreElement _value;

  public CoreElement getValue() {
    return _value;
  }

  public void setValue(CoreElement value) {
    _value = value;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDomainDescription extends CoreObject {
  private CoreFieldType _fieldType;

  public CoreFieldType getFieldType() {
    return _fieldType;
  }

  public void setFieldType(CoreFieldType value) {
    _fieldType = value;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreDomainDescriptionType _objectType;

  public CoreDomainDescriptionType getObjectType() {
    return _objectType;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocatorAttribute extends CoreObject {
  private String _displayName;

  public String getDisplayName() {
    return _displayName;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private boolean _required;

  public boolean getRequired() {
    return _required;
  }

  private CoreElementType _type;

  public CoreElementType getType() {
    return _type;
  }

}

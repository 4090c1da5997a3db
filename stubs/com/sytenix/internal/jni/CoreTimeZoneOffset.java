// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTimeZoneOffset extends CoreObject {
  public CoreTimeZoneOffset(Object a0) {
  }

  protected CoreTimeZoneOffset() {
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a list of elements whose changes are reported to listeners (the core's read-only observable list).
package com.sytenix.internal.jni;

public class CoreArrayObservable extends CoreVector {
  public CoreArrayObservable(CoreElementType valueType) {
    super(valueType);
  }
}

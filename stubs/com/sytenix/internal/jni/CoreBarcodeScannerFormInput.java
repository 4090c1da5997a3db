// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBarcodeScannerFormInput extends CoreFormInput {
  private long _maxLength;

  public long getMaxLength() {
    return _maxLength;
  }

  private long _minLength;

  public long getMinLength() {
    return _minLength;
  }

}

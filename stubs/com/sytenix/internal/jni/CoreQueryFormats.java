// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreQueryFormats extends CoreObject {
  private boolean _supportsAMF;

  public boolean getSupportsAMF() {
    return _supportsAMF;
  }

  private boolean _supportsJSON;

  public boolean getSupportsJSON() {
    return _supportsJSON;
  }

  private boolean _supportsPBF;

  public boolean getSupportsPBF() {
    return _supportsPBF;
  }

}

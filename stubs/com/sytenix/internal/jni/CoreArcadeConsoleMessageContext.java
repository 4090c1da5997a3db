// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcadeConsoleMessageContext extends CoreObject {
  public static CoreArcadeConsoleMessageContext createCoreArcadeConsoleMessageContextFromHandle(long a0) {
    throw CoreObject.notImplemented("CoreArcadeConsoleMessageContext.createCoreArcadeConsoleMessageContextFromHandle");
  }

  private CoreDictionary _information;

  public CoreDictionary getInformation() {
    return _information;
  }

  private CoreArcadeProfile _profile;

  public CoreArcadeProfile getProfile() {
    return _profile;
  }

}

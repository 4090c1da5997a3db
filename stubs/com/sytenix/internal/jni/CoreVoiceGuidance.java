// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreVoiceGuidance extends CoreObject {
  private String _text;

  public String getText() {
    return _text;
  }

  private CoreVoiceGuidanceType _type;

  public CoreVoiceGuidanceType getType() {
    return _type;
  }

}

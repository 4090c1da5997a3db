// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreHTTPOperation {
  GET(0),
  MULTIPARTPOST(1),
  POST(2),
  RAWPOST(3),
  UNKNOWN(4);

  private final int value;

  CoreHTTPOperation(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreHTTPOperation fromValue(int value) {
    for (CoreHTTPOperation v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreHTTPOperation.values()");
  }
}

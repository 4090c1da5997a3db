// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a block of bytes.
package com.sytenix.internal.jni;

public class CoreBuffer extends CoreObject {
  private final byte[] bytes;

  public CoreBuffer(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  public byte[] getByteArray() {
    return bytes.clone();
  }
}

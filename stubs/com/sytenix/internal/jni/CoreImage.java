// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an image held as its encoded bytes (PNG).
package com.sytenix.internal.jni;

public class CoreImage extends CoreObject {
  private final byte[] encoded;

  public CoreImage(byte[] encoded) {
    this.encoded = encoded.clone();
  }

  public CoreBuffer getEncodedBuffer() {
    return new CoreBuffer(encoded);
  }
}

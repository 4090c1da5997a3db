// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a color of red, green, blue and alpha components (0-255), packed by getRGBA as 0xAABBGGRR.
package com.sytenix.internal.jni;

public class CoreRGBColor extends CoreColor {
  private final short red;
  private final short green;
  private final short blue;
  private final short alpha;

  public CoreRGBColor(short red, short green, short blue, short alpha) {
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public long getRGBA() {
    return ((long) (alpha & 0xFF) << 24) | ((blue & 0xFF) << 16) | ((green & 0xFF) << 8) | (red & 0xFF);
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a level of detail of a tiling scheme.
package com.sytenix.internal.jni;

public class CoreLevelOfDetail extends CoreObject {
  private final int level;
  private final double resolution;
  private final double scale;

  public CoreLevelOfDetail(int level, double resolution, double scale) {
    this.level = level;
    this.resolution = resolution;
    this.scale = scale;
  }

  public int getLevel() {
    return level;
  }

  public double getResolution() {
    return resolution;
  }

  public double getScale() {
    return scale;
  }
}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a tiling scheme, kept as given.
package com.sytenix.internal.jni;

/**
 * Keeps the seven tiling-scheme values passed to the constructor in final fields and returns each
 * unchanged; nothing is checked or derived.
 */
public class CoreTileInfo extends CoreObject {
  private final int dpi;
  private final CoreTileImageFormat format;
  private final CoreVector levelOfDetails;
  private final CorePoint origin;
  private final CoreSpatialReference spatialReference;
  private final int tileHeight;
  private final int tileWidth;

  public CoreTileInfo(int dpi, CoreTileImageFormat format, CoreVector levelOfDetails, CorePoint origin,
      CoreSpatialReference spatialReference, int tileHeight, int tileWidth) {
    this.dpi = dpi;
    this.format = format;
    this.levelOfDetails = levelOfDetails;
    this.origin = origin;
    this.spatialReference = spatialReference;
    this.tileHeight = tileHeight;
    this.tileWidth = tileWidth;
  }

  public int getDpi() {
    return dpi;
  }

  public CoreTileImageFormat getFormat() {
    return format;
  }

  public CoreVector getLevelOfDetails() {
    return levelOfDetails;
  }

  public CorePoint getOrigin() {
    return origin;
  }

  public CoreSpatialReference getSpatialReference() {
    return spatialReference;
  }

  public int getTileHeight() {
    return tileHeight;
  }

  public int getTileWidth() {
    return tileWidth;
  }
}

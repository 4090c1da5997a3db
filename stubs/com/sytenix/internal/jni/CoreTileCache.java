// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTileCache extends CoreLoadableObject {
  public CoreTileCache(Object a0) {
  }

  protected CoreTileCache() {
  }

  private boolean _antialiasing;

  public boolean getAntialiasing() {
    return _antialiasing;
  }

  private CoreCacheStorageFormat _cacheStorageFormat;

  public CoreCacheStorageFormat getCacheStorageFormat() {
    return _cacheStorageFormat;
  }

  private CoreEnvelope _fullExtent;

  public CoreEnvelope getFullExtent() {
    return _fullExtent;
  }

  private long _hash;

  public long getHash() {
    return _hash;
  }

  private String _path;

  public String getPath() {
    return _path;
  }

  private CoreImage _thumbnail;

  public CoreImage getThumbnail() {
    return _thumbnail;
  }

  private CoreTileInfo _tileInfo;

  public CoreTileInfo getTileInfo() {
    return _tileInfo;
  }

  public CoreTileCache clone() {
    throw CoreObject.notImplemented("CoreTileCache.clone");
  }

  public CoreBuffer getTileData(CoreTileKey a0) {
    throw CoreObject.notImplemented("CoreTileCache.getTileData");
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcGISTiledElevationSource extends CoreElevationSource {
  public CoreArcGISTiledElevationSource(Object a0) {
  }

  protected CoreArcGISTiledElevationSource() {
  }

  private CoreItem _item;

  public CoreItem getItem() {
    return _item;
  }

  private CoreTileCache _tileCache;

  public CoreTileCache getTileCache() {
    return _tileCache;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

}

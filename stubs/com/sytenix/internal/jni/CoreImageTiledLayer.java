// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreImageTiledLayer extends CoreImageAdjustmentLayer {
  public CoreImageTiledLayer(Object a0, Object a1) {
  }

  protected CoreImageTiledLayer() {
  }

  private Object _noDataTile;

  public Object getNoDataTile() {
    return _noDataTile;
  }

  public void setNoDataTile(Object value) {
    _noDataTile = value;
  }

  private CoreNoDataTileBehavior _noDataTileBehavior;

  public CoreNoDataTileBehavior getNoDataTileBehavior() {
    return _noDataTileBehavior;
  }

  public void setNoDataTileBehavior(CoreNoDataTileBehavior value) {
    _noDataTileBehavior = value;
  }

  private CoreTileInfo _tileInfo;

  public CoreTileInfo getTileInfo() {
    return _tileInfo;
  }

  private Object _cancelTileRequestCallback;

  public void setCancelTileRequestCallback(Object listener) {
    _cancelTileRequestCallback = listener;
  }

  public Object setTile(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreImageTiledLayer.setTile");
  }

  private Object _tileRequestCallback;

  public void setTileRequestCallback(Object listener) {
    _tileRequestCallback = listener;
  }

  public Object setTileWithResponse(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreImageTiledLayer.setTileWithResponse");
  }

}

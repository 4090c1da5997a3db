// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a request for a map tile; a tile equal to the no-data tile is answered as such.
package com.sytenix.internal.jni;

public class CoreTileRequest extends CoreRequest {
  private final boolean noDataTile;
  private boolean answeredNoData;

  public CoreTileRequest(String uri, boolean noDataTile) {
    super(uri, CoreHTTPOperation.GET, CoreRequestType.TILEREQUEST);
    this.noDataTile = noDataTile;
  }

  public boolean isNoDataTile() {
    return noDataTile;
  }

  public void handleResponseNoDataTile() {
    answeredNoData = true;
  }

  public boolean isAnsweredNoData() {
    return answeredNoData;
  }
}

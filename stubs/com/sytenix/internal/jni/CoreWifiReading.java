// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWifiReading extends CoreObject {
  public CoreWifiReading(Object a0, Object a1) {
  }

  protected CoreWifiReading() {
  }

  private long _bssid;

  public long getBSSID() {
    return _bssid;
  }

  private int _rssi;

  public int getRSSI() {
    return _rssi;
  }

}

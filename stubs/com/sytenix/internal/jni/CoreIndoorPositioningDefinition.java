// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreIndoorPositioningDefinition extends CoreLoadableObject {
  private CoreIndoorPositioningDataOrigin _dataOrigin;

  public CoreIndoorPositioningDataOrigin getDataOrigin() {
    return _dataOrigin;
  }

  private CoreIndoorPositioningTableInfo _positioningTableInfo;

  public CoreIndoorPositioningTableInfo getPositioningTableInfo() {
    return _positioningTableInfo;
  }

  private String _serviceGeodatabaseURL;

  public String getServiceGeodatabaseURL() {
    return _serviceGeodatabaseURL;
  }

  private boolean _bluetoothCapable;

  public boolean isBluetoothCapable() {
    return _bluetoothCapable;
  }

  private boolean _wifiCapable;

  public boolean isWifiCapable() {
    return _wifiCapable;
  }

}

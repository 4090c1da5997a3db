// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreNMEASatelliteInfo extends CoreObject {
  private double _azimuth;

  public double getAzimuth() {
    return _azimuth;
  }

  private double _elevation;

  public double getElevation() {
    return _elevation;
  }

  private int _id;

  public int getId() {
    return _id;
  }

  private boolean _inUse;

  public boolean getInUse() {
    return _inUse;
  }

  private int _snr;

  public int getSnr() {
    return _snr;
  }

  private CoreNMEAGNSSSystem _system;

  public CoreNMEAGNSSSystem getSystem() {
    return _system;
  }

}

// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreNMEALocation extends CoreLocation {
  private CoreNmeaAccuracyType _accuracyType;

  public CoreNmeaAccuracyType getAccuracyType() {
    return _accuracyType;
  }

  private double _dgpsAge;

  public double getDgpsAge() {
    return _dgpsAge;
  }

  private CoreNmeaFixType _fixType;

  public CoreNmeaFixType getFixType() {
    return _fixType;
  }

  private double _geoidalSeparation;

  public double getGeoidalSeparation() {
    return _geoidalSeparation;
  }

  private double _hdop;

  public double getHdop() {
    return _hdop;
  }

  private double _heightAboveGeoid;

  public double getHeightAboveGeoid() {
    return _heightAboveGeoid;
  }

  private double _pdop;

  public double getPdop() {
    return _pdop;
  }

  private CorePoint _receivedPosition;

  public CorePoint getReceivedPosition() {
    return _receivedPosition;
  }

  private int _referenceStationId;

  public int getReferenceStationId() {
    return _referenceStationId;
  }

  private CoreArray _satellites;

  public CoreArray getSatellites() {
    return _satellites;
  }

  private double _vdop;

  public double getVdop() {
    return _vdop;
  }

}

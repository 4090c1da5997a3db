// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreNMEALocationDataSource extends CoreLocationDataSource {
  public CoreNMEALocationDataSource(Object a0, Object a1, Object a2) {
  }

  protected CoreNMEALocationDataSource() {
  }

  private CoreDatumTransformation _outputDatumTransformation;

  public CoreDatumTransformation getOutputDatumTransformation() {
    return _outputDatumTransformation;
  }

  private CoreSpatialReference _outputSpatialReference;

  public CoreSpatialReference getOutputSpatialReference() {
    return _outputSpatialReference;
  }

  private CoreSpatialReference _receiverSpatialReference;

  public CoreSpatialReference getReceiverSpatialReference() {
    return _receiverSpatialReference;
  }

  public Object pushData(Object a0) {
    throw CoreObject.notImplemented("CoreNMEALocationDataSource.pushData");
  }

  private Object _satellitesChangedCallback;

  public void setSatellitesChangedCallback(Object listener) {
    _satellitesChangedCallback = listener;
  }

}

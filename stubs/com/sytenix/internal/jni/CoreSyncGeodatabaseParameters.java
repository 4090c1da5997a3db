// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSyncGeodatabaseParameters extends CoreObject {
  public CoreSyncGeodatabaseParameters() {
  }

  private CoreSyncDirection _geodatabaseSyncDirection;

  public CoreSyncDirection getGeodatabaseSyncDirection() {
    return _geodatabaseSyncDirection;
  }

  public void setGeodatabaseSyncDirection(CoreSyncDirection value) {
    _geodatabaseSyncDirection = value;
  }

  private boolean _keepGeodatabaseDeltas;

  public boolean getKeepGeodatabaseDeltas() {
    return _keepGeodatabaseDeltas;
  }

  public void setKeepGeodatabaseDeltas(boolean value) {
    _keepGeodatabaseDeltas = value;
  }

  private CoreVector _layerOptions;

  public CoreVector getLayerOptions() {
    return _layerOptions;
  }

  private boolean _reconcileBranchVersion;

  public boolean getReconcileBranchVersion() {
    return _reconcileBranchVersion;
  }

  public void setReconcileBranchVersion(boolean value) {
    _reconcileBranchVersion = value;
  }

  private boolean _rollbackOnFailure;

  public boolean getRollbackOnFailure() {
    return _rollbackOnFailure;
  }

  public void setRollbackOnFailure(boolean value) {
    _rollbackOnFailure = value;
  }

}

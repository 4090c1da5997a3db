// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapSyncParameters extends CoreObject {
  public CoreOfflineMapSyncParameters() {
  }

  private boolean _keepGeodatabaseDeltas;

  public boolean getKeepGeodatabaseDeltas() {
    return _keepGeodatabaseDeltas;
  }

  public void setKeepGeodatabaseDeltas(boolean value) {
    _keepGeodatabaseDeltas = value;
  }

  private CorePreplannedScheduledUpdatesOption _preplannedScheduledUpdatesOption;

  public CorePreplannedScheduledUpdatesOption getPreplannedScheduledUpdatesOption() {
    return _preplannedScheduledUpdatesOption;
  }

  public void setPreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption value) {
    _preplannedScheduledUpdatesOption = value;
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

  private CoreSyncDirection _syncDirection;

  public CoreSyncDirection getSyncDirection() {
    return _syncDirection;
  }

  public void setSyncDirection(CoreSyncDirection value) {
    _syncDirection = value;
  }

}

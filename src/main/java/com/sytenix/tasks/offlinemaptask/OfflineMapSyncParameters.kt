package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapSyncParameters
import com.sytenix.internal.jni.CorePreplannedScheduledUpdatesOption
import com.sytenix.internal.jni.CoreSyncDirection
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geodatabase.SyncDirection

/**
 * An input to control how to synchronize the edits from the mobile map package's geodatabases with the feature
 * services.
 */
public class OfflineMapSyncParameters internal constructor(
  internal val coreOfflineMapSyncParameters: CoreOfflineMapSyncParameters) {

  /**
   * Creates a fresh core object. The wrapper holds no state of its own, so every property below
   * reads and writes straight through to it.
   */
  public constructor() : this(CoreOfflineMapSyncParameters())

  /**
   * A boolean value indicating whether to keep all the sync deltas even after synchronization has finished.
   */
  public var keepGeodatabaseDeltas: Boolean
    get() {
      // Read from the core object on each access, so changes made through another wrapper of the
      // same core object show up here.
      return coreOfflineMapSyncParameters.keepGeodatabaseDeltas
    }
    set(value) {
      coreOfflineMapSyncParameters.keepGeodatabaseDeltas = value
    }

  /**
   * This option controls which PreplannedScheduledUpdates, if any, should be applied from a
   * mobile map package that was taken offline.
   */
  public var preplannedScheduledUpdatesOption: PreplannedScheduledUpdatesOption
    get() {
      val preplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption =
        coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption
      // Each read builds the public value from the core enum, so every core value needs a mapping
      // in that Factory.
      return PreplannedScheduledUpdatesOption.Factory.convertToPublic(preplannedScheduledUpdatesOption)
    }
    set(value) {
      // Stores the core counterpart carried by the public value, not the public value itself.
      coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption = value.corePreplannedScheduledUpdatesOption
    }

  /**
   * A boolean value to control whether edits are reconciled with a service branch version.
   */
  public var reconcileBranchVersion: Boolean
    get() {
      return coreOfflineMapSyncParameters.reconcileBranchVersion
    }
    set(value) {
      coreOfflineMapSyncParameters.reconcileBranchVersion = value
    }

  /**
   * A boolean value to control whether a rollback is done when errors occur during synchronization.
   */
  public var rollbackOnFailure: Boolean
    get() {
      return coreOfflineMapSyncParameters.rollbackOnFailure
    }
    set(value) {
      coreOfflineMapSyncParameters.rollbackOnFailure = value
    }

  /**
   * The SyncDirection for the local geodatabases in the mobile map package.
   */
  public var syncDirection: SyncDirection
    get() {
      val syncDirection: CoreSyncDirection = coreOfflineMapSyncParameters.syncDirection
      return SyncDirection.Factory.convertToPublic(syncDirection)
    }
    set(value) {
      coreOfflineMapSyncParameters.syncDirection = value.coreSyncDirection
    }

  internal object Factory :
    WrappingFactory<CoreOfflineMapSyncParameters, OfflineMapSyncParameters>(::OfflineMapSyncParameters)
}

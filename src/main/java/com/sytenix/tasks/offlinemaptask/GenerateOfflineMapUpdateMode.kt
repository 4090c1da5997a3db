package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapUpdateMode

/**
 * The update mode the offline map will use.
 */
public sealed class GenerateOfflineMapUpdateMode(
  internal val coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode
) {

  public object Factory {
    /**
     * Maps each core value to its singleton object. Any core value without a matching object
     * throws IllegalArgumentException rather than falling back to a default.
     */
    public fun convertToPublic(coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode): GenerateOfflineMapUpdateMode {
      return when (coreGenerateOfflineMapUpdateMode) {
        CoreGenerateOfflineMapUpdateMode.NOUPDATES -> NoUpdates
        CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
        else -> throw IllegalArgumentException("Could not convert internal CoreGenerateOfflineMapUpdateMode enum value to public type.")
      }
    }
  }

  /**
   * NoUpdates update mode. The offline map will not be checked for any updates.
   */
  public object NoUpdates : GenerateOfflineMapUpdateMode(
    CoreGenerateOfflineMapUpdateMode.NOUPDATES
  )

  /**
   * SyncWithFeatureServices update mode.
   * The offline map will check for any updates within the map's feature services.
   */
  public object SyncWithFeatureServices : GenerateOfflineMapUpdateMode(
    CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES
  )
}

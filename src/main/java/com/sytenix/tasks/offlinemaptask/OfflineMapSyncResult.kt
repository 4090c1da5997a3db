package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * Read-only view over a core result. The scalar properties read through to it on every access.
 */
public class OfflineMapSyncResult internal constructor(
  internal val coreOfflineMapSyncResult: CoreOfflineMapSyncResult) {

  /**
   * A boolean value indicating whether the sync operation encountered any errors. If
   * errors occurred, they can be found in the layerResults or tableResults.
   */
  public val hasErrors: Boolean
    get() {
      return coreOfflineMapSyncResult.hasErrors
    }

  /**
   * Returns true if the mobile map package needs to be reopened.
   */
  public val isMobileMapPackageReopenRequired: Boolean
    get() {
      return coreOfflineMapSyncResult.isMobileMapPackageReopenRequired
    }

  private lateinit var _layerResults: MutableDictionaryImpl<Layer, OfflineMapSyncLayerResult>

  /**
   * A collection of `OfflineMapSyncLayerResult` objects returned for each Layer from the
   * sync operation.
   */
  public val layerResults: Map<Layer, OfflineMapSyncLayerResult>
    get() {
      // Converted only on first access. Later reads return the same cached map instead of
      // converting again.
      if (!::_layerResults.isInitialized) {
        _layerResults = coreOfflineMapSyncResult.layerResults.convertToPublic<Layer, OfflineMapSyncLayerResult>()
      }
      // Exposed as a read-only Map although the cache is a mutable dictionary.
      return _layerResults
    }

  private lateinit var _tableResults: MutableDictionaryImpl<FeatureTable, OfflineMapSyncLayerResult>

  /**
   * A collection of `OfflineMapSyncLayerResult` objects returned for each Table from the
   * sync operation.
   */
  public val tableResults: Map<FeatureTable, OfflineMapSyncLayerResult>
    get() {
      // Same convert-once caching as layerResults, kept in a separate field.
      if (!::_tableResults.isInitialized) {
        _tableResults = coreOfflineMapSyncResult.tableResults.convertToPublic()
      }
      return _tableResults
    }

  internal object Factory : WrappingFactory<CoreOfflineMapSyncResult, OfflineMapSyncResult>(::OfflineMapSyncResult)
}

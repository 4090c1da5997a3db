package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapCapabilities
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * The offline capabilities of a map's layers and tables.
 */
public class OfflineMapCapabilities(
  internal val coreOfflineMapCapabilities: CoreOfflineMapCapabilities
) {

  /**
   * Wraps an existing core capabilities object. The properties below read from it.
   */
  public object Factory : WrappingFactory<CoreOfflineMapCapabilities, OfflineMapCapabilities>(
    ::OfflineMapCapabilities
  )

  /**
   * Returns true if any errors occurred.
   */
  public val hasErrors: Boolean
    get() = coreOfflineMapCapabilities.hasErrors

  /**
   * A dictionary of layers and their offline capabilities.
   */
  private var _layerCapabilities: MutableDictionaryImpl<Layer, OfflineCapability>? = null
  /**
   * The converted map is cached after the first read, so repeated reads return the same instance.
   * Concurrent first reads may each convert.
   */
  public val layerCapabilities: Map<Layer, OfflineCapability>
    get() = _layerCapabilities
      ?: coreOfflineMapCapabilities.layerCapabilities.convertToPublic<Layer, OfflineCapability>().also {
        _layerCapabilities = it
      }

  /**
   * A dictionary of tables and their offline capabilities.
   */
  private var _tableCapabilities: MutableDictionaryImpl<FeatureTable, OfflineCapability>? = null
  /**
   * Cached on first read, like layerCapabilities.
   */
  public val tableCapabilities: Map<FeatureTable, OfflineCapability>
    get() = _tableCapabilities
      ?: coreOfflineMapCapabilities.tableCapabilities.convertToPublic<FeatureTable, OfflineCapability>().also {
        _tableCapabilities = it
      }
}

package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * The result of the take map offline job.
 * Contains the created map and related information.
 */
public class GenerateOfflineMapResult(
  internal val coreGenerateOfflineMapResult: CoreGenerateOfflineMapResult
) {

  /**
   * Wraps an existing core result. Every property below reads from that core object.
   */
  public object Factory : WrappingFactory<CoreGenerateOfflineMapResult, GenerateOfflineMapResult>(::GenerateOfflineMapResult)

  /**
   * This will specify whether any error(s) occurred while generating this offline map.
   */
  public val hasErrors: Boolean
    get() = coreGenerateOfflineMapResult.hasErrors

  /**
   * The errors that occurred for the layers. If none this will be an empty dictionary.
   */
  private var _layerErrors: MutableDictionaryImpl<Layer, Throwable>? = null
  /**
   * The converted map is cached on first read, so later reads return the same instance. The cache
   * is a plain field, so concurrent first reads may each convert.
   */
  public val layerErrors: Map<Layer, Throwable>
    get() = _layerErrors ?: coreGenerateOfflineMapResult.layerErrors.convertToPublic<Layer, Throwable>().also {
      _layerErrors = it
    }

  /**
   * The mobile map package created by the offline map task.
   * Refer to the [MobileMapPackage] class for more details.
   *
   * @returns the mobile map package.
   */
  private var _mobileMapPackage: MobileMapPackage? = null
  /**
   * The !! assumes the core result always has a package. A null from the core throws
   * NullPointerException here.
   */
  public val mobileMapPackage: MobileMapPackage
    get() = _mobileMapPackage ?: MobileMapPackage.Factory.convertToPublic(
      coreGenerateOfflineMapResult.mobileMapPackage
    )!!.also { _mobileMapPackage = it }


  /**
   * The offline map.
   */
  private var _offlineMap: ArcGISMap? = null
  /**
   * Same as mobileMapPackage: it is converted once, then cached, and a null from the core throws
   * instead of returning null.
   */
  public val offlineMap: ArcGISMap
    get() = _offlineMap ?: ArcGISMap.Factory.convertToPublic(
      coreGenerateOfflineMapResult.offlineMap
    )!!.also { _offlineMap = it }

  /**
   * The errors that occurred for the tables. If none this will be an empty dictionary.
   */
  private var _tableErrors: MutableDictionaryImpl<FeatureTable, Throwable>? = null
  /**
   * Cached on first read, like layerErrors.
   */
  public val tableErrors: Map<FeatureTable, Throwable>
    get() = _tableErrors ?: coreGenerateOfflineMapResult.tableErrors.convertToPublic<FeatureTable, Throwable>().also {
      _tableErrors = it
    }
}

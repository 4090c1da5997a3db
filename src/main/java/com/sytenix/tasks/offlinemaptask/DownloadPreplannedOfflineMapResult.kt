package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * The results of a downloaded pre-planned offline map.
 */
public class DownloadPreplannedOfflineMapResult internal constructor(
    internal val coreDownloadPreplannedOfflineMapResult: CoreDownloadPreplannedOfflineMapResult
) {

    /**
     * Returns true if there are errors.
     */
    public val hasErrors: Boolean
        get() =  coreDownloadPreplannedOfflineMapResult.hasErrors

    /**
     * Filled on the first read of layerErrors. Later reads return the same map without converting
     * again.
     */
    private var _layerErrors: MutableDictionaryImpl<Layer, Throwable>? = null

    /**
     * All errors that occurred for each layer during the download job.
     * The layer errors contain the corresponding [Layer] as well as its associated error.
     */
    public val layerErrors: Map<Layer, Throwable>
        get() = _layerErrors
            ?: (coreDownloadPreplannedOfflineMapResult.layerErrors.convertToPublic<Layer, Throwable>()).also {
                _layerErrors = it
            }

    private var _mobileMapPackage : MobileMapPackage? = null

    /**
     * The mobile map package containing the offline map result and its layers, tables, tile packages, and other
     * related files.
     */
    public val mobileMapPackage: MobileMapPackage
        get() = _mobileMapPackage
            ?: MobileMapPackage.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.mobileMapPackage)!!.also {
                // The !! above makes this getter throw NullPointerException when conversion yields
                // null, so a null is never cached.
                _mobileMapPackage = it
            }

    private var _offlineMap : ArcGISMap? = null

    /**
     * The offline map.
     */
    public val offlineMap: ArcGISMap
        get() = _offlineMap
            ?: ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.offlineMap)!!.also {
                // Same rule as mobileMapPackage: it throws if conversion yields null, and
                // otherwise the wrapper is reused.
                _offlineMap = it
            }

    private var _tableErrors : MutableDictionaryImpl<FeatureTable, Throwable>? = null

    /**
     * All errors that occurred for each feature table during the download job.
     * The feature table errors contain the corresponding [FeatureTable] as well as its associated error.
     */
    public val tableErrors: Map<FeatureTable, Throwable>
        get() = _tableErrors
            ?: (coreDownloadPreplannedOfflineMapResult.tableErrors.convertToPublic<FeatureTable, Throwable>()).also {
                // Converted once, like layerErrors. The cached map is returned on every later
                // read.
                _tableErrors = it
            }

    /**
     * An object to create a DownloadPreplannedOfflineMapResult.
     */
    internal object Factory : WrappingFactory<CoreDownloadPreplannedOfflineMapResult, DownloadPreplannedOfflineMapResult>(::DownloadPreplannedOfflineMapResult)
}

package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameterOverrides
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.tilecache.ExportTileCacheParameters

/**
 * This object augments an offline task's standard behavior for generating offline packages.
 */
public class GenerateOfflineMapParameterOverrides internal constructor(internal val coreGenerateOfflineMapParameterOverrides: CoreGenerateOfflineMapParameterOverrides) {

    /** The download parameters for individual layers for which to override the default parameters. */
    private var _exportTileCacheParameters: MutableDictionaryImpl<OfflineMapParametersKey, ExportTileCacheParameters>? = null
    /**
     * The first read converts the core dictionary and caches the result, so later reads return
     * that same object instead of converting again. It is exposed as a read-only Map although the
     * cached object is a MutableDictionaryImpl.
     */
    public val exportTileCacheParameters: Map<OfflineMapParametersKey, ExportTileCacheParameters>
        get() = _exportTileCacheParameters
            ?: coreGenerateOfflineMapParameterOverrides.exportTileCacheParameters
                .convertToPublic<OfflineMapParametersKey, ExportTileCacheParameters>()
                .also { newValue -> _exportTileCacheParameters = newValue }

    /** The download parameters for individual layers for which to override the default parameters. */
    private var _exportVectorTilesParameters: MutableDictionaryImpl<OfflineMapParametersKey, ExportVectorTilesParameters>? = null
    /**
     * Cached after the first read in the same way as exportTileCacheParameters.
     */
    public val exportVectorTilesParameters: Map<OfflineMapParametersKey, ExportVectorTilesParameters>
        get() = _exportVectorTilesParameters
            ?: coreGenerateOfflineMapParameterOverrides.exportVectorTilesParameters
                .convertToPublic<OfflineMapParametersKey, ExportVectorTilesParameters>()
                .also { newValue -> _exportVectorTilesParameters = newValue }

    /** The download parameters for individual layers for which to override the default parameters. */
    private var _generateGeodatabaseParameters: MutableDictionaryImpl<OfflineMapParametersKey, GenerateGeodatabaseParameters>? = null
    /**
     * Cached after the first read in the same way as exportTileCacheParameters.
     */
    public val generateGeodatabaseParameters: Map<OfflineMapParametersKey, GenerateGeodatabaseParameters>
        get() = _generateGeodatabaseParameters
            ?: coreGenerateOfflineMapParameterOverrides.generateGeodatabaseParameters
                .convertToPublic<OfflineMapParametersKey, GenerateGeodatabaseParameters>()
                .also { newValue -> _generateGeodatabaseParameters = newValue }

    /** The list of layers that should be excluded from the offline map. */
    private var _onlineLayers: MutableListImpl<Layer>? = null
    /**
     * The first read converts the core list and caches the result in _onlineLayers. Later reads
     * return that cached list without reconverting.
     */
    public val onlineLayers: MutableList<Layer>
        get() = _onlineLayers
            ?: coreGenerateOfflineMapParameterOverrides.onlineLayers
                .convertToPublic<Layer>()
                .also { newValue -> _onlineLayers = newValue }

    /** The list of feature tables that should be excluded from the offline map. */
    private var _onlineTables: MutableListImpl<ServiceFeatureTable>? = null
    /**
     * Cached after the first read in the same way as onlineLayers.
     */
    public val onlineTables: MutableList<ServiceFeatureTable>
        get() = _onlineTables
            ?: coreGenerateOfflineMapParameterOverrides.onlineTables
                .convertToPublic<ServiceFeatureTable>()
                .also { newValue -> _onlineTables = newValue }

    /**
     * Builds a wrapper around an existing core object through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGenerateOfflineMapParameterOverrides, GenerateOfflineMapParameterOverrides>(::GenerateOfflineMapParameterOverrides)
}

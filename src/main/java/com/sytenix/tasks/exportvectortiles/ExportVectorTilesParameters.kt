package com.sytenix.tasks.exportvectortiles

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreExportVectorTilesParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The parameters that will be used by the export vector tiles job to
 * export vector tiles. Create an [ExportVectorTilesParameters] by calling the
 * function to create default parameters; alternatively, use
 * default constructor and set the
 * [maxLevel] and [areaOfInterest].
 *
 */
public class ExportVectorTilesParameters internal constructor(
    internal val coreExportVectorTilesParameters: CoreExportVectorTilesParameters,
    addToCache: Boolean
) {
    /**
     * Creates a default instance of the export vector tiles parameters.
     */
    public constructor() : this(CoreExportVectorTilesParameters(), true)

    /**
     * The area of interest for the vector tiles to export.
     *
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(coreExportVectorTilesParameters.areaOfInterest).also { _areaOfInterest = it }
        /**
         * Updates the cached wrapper and the core object together, so the getter returns the value
         * just set. Setting null clears the cache, and the next read converts from the core value
         * again.
         */
        public set(value) {
            _areaOfInterest = value
            coreExportVectorTilesParameters.areaOfInterest = value?.coreGeometry
        }
    private var _areaOfInterest: Geometry? = null

    /**
     * The vector tile service to download.
     *
     */
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() = EsriVectorTilesDownloadOption.Factory.convertToPublic(coreExportVectorTilesParameters.esriVectorTilesDownloadOption)
        /**
         * Not cached, but every get still returns one of the singleton objects.
         */
        public set(value) {
            coreExportVectorTilesParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption
        }

    /**
     * The maximum level to export.
     *
     */
    public var maxLevel: Int
        get() = coreExportVectorTilesParameters.maxLevel
        /**
         * The value is passed to the core object unchanged, with no range check here.
         */
        public set(value) {
            coreExportVectorTilesParameters.maxLevel = value
        }

    /**
     * The public constructor passes true, so every default-created instance is registered for its
     * new core object.
     */
    init {
        if (addToCache) Factory.cache(coreExportVectorTilesParameters, this)
    }
    /**
     * Creates a deep copy of these parameters.
     *
     */
    public fun clone(): ExportVectorTilesParameters = Factory.convertToPublic(coreExportVectorTilesParameters.clone())!!

    /**
     * Looks up or creates the wrapper for a core object. clone uses it to wrap the copied core
     * object.
     */
    internal object Factory : WrapperCachingFactory<CoreExportVectorTilesParameters, ExportVectorTilesParameters>(::ExportVectorTilesParameters)
}

package com.sytenix.data

import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A feature table backed by a shapefile.
 */
public class ShapefileFeatureTable internal constructor(
    internal val coreShapefileFeatureTable: CoreShapefileFeatureTable,
    addToCache: Boolean
) :
    FeatureTable(coreShapefileFeatureTable, false) {

    /**
     * Creates a feature table from a Shapefile.
     *
     * @param shapefilePath the path to a shapefile of type `.shp`.
     */
    public constructor(shapefilePath: String) : this(
        CoreShapefileFeatureTable(shapefilePath),
        addToCache = true
    )

    /**
     * Only the public constructor asks for caching. Factory-created wrappers decide through
     * addToCache whether this instance is registered against its core table.
     */
    init {
        if (addToCache) {
            Factory.cache(coreShapefileFeatureTable, this)
        }
    }

    /**
     * Closes the shapefile.
     */
    public fun close() {
        coreShapefileFeatureTable.close()
    }

    /**
     * Holds the converted info after the first non-null result. A null result is not remembered,
     * so conversion is tried again on the next call.
     */
    private var _info: ShapefileInfo? = null

    /**
     * Returns metadata information of the shapefile.
     */
    public fun getInfo(): ShapefileInfo? =
        _info ?: ShapefileInfo.Factory.convertToPublic(coreShapefileFeatureTable.info).also { _info = it }

    /**
     * The path to the shapefile.
     */
    public val path: String
        get() = coreShapefileFeatureTable.path

    /**
     * Whether a spatial index is enabled.
     */
    public val spatialIndexEnabled: Boolean
        get() = coreShapefileFeatureTable.spatialIndexEnabled

    public object Factory :
        WrapperCachingFactory<CoreShapefileFeatureTable, ShapefileFeatureTable?>(::ShapefileFeatureTable)
}

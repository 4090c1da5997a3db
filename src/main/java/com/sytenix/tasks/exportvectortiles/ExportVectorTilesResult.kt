package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.vectortiles.VectorTileCache

/**
 * Represents the result of an Export Vector Tiles Job.
 *
 */
public class ExportVectorTilesResult internal constructor(
    internal val coreExportVectorTilesResult: CoreExportVectorTilesResult
) {
    internal object Factory : WrappingFactory<CoreExportVectorTilesResult, ExportVectorTilesResult>(::ExportVectorTilesResult)
    /**
     * The ItemResourceCache with all the resources (fonts and sprites) required to display the exported
     * vector tile cache.
     *
     */
    public val itemResourceCache: ItemResourceCache?
        get() = _itemResourceCache ?: ItemResourceCache.Factory.convertToPublic(coreExportVectorTilesResult.itemResourceCache).also { _itemResourceCache = it }
    /**
     * Only a non-null cache is kept, so a null conversion is repeated on each read.
     */
    private var _itemResourceCache: ItemResourceCache? = null
    /**
     * The VectorTileCache containing the exported vector tiles.
     *
     */
    public val vectorTileCache: VectorTileCache?
        get() = _vectorTileCache ?: VectorTileCache.Factory.convertToPublic(coreExportVectorTilesResult.vectorTileCache).also { _vectorTileCache = it }
    /**
     * Same rule as above: a null VectorTileCache is not kept, so each read converts again.
     */
    private var _vectorTileCache: VectorTileCache? = null
}

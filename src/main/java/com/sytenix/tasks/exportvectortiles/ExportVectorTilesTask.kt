package com.sytenix.tasks.exportvectortiles

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreExportVectorTilesTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.layers.vectortiles.VectorTileSourceInfo
import java.util.concurrent.CancellationException

/**
 * This task is used to export a subset of vector tiles from an online or local vector tiled layer
 * and generate a local vector tile cache, vector tile package (.vtpk),
 * or vector tile resource bundle (.rtpk) for offline use.
 *
 * Create a task for an online vector tile source using its URL or [PortalItem].
 */
public class ExportVectorTilesTask internal constructor(
    internal val coreExportVectorTilesTask: CoreExportVectorTilesTask,
) : ApiKeyResource by ApiKeyResourceImpl(coreExportVectorTilesTask),
    Loadable by LoadableImplWithCore(coreExportVectorTilesTask) {

    /**
     * This task is used to export a subset of vector tiles from a vector tiled layer referenced by a
     * [PortalItem].
     *
     * @param portalItem PortalItem component referencing vector tiled data to be exported
     */
    public constructor(portalItem: PortalItem) : this(CoreExportVectorTilesTask(portalItem.corePortalItem)) {
        // Keeps the caller's PortalItem so the portalItem getter returns this same instance
        // instead of wrapping the core item again.
        _portalItem = portalItem
    }

    /**
     * This task is used to export a subset of vector tiles from a vector tiled layer referenced by a
     * URL. The URL is a vector tile package (.vtpk), a vector tile resource bundle (.rtpk),
     * a vector tile endpoint (VectorTileServer), or a vector tile style URL.
     *
     * @param url string representing a vector tiled layer resource URL to be exported
     */
    public constructor(url: String) : this(CoreExportVectorTilesTask(url))

    /**
     * The styling elements obtained from the [vectorTileSourceInfo] of the task.
     * It is only available after the task is loaded.
     * If `true`, there will be an associated [ItemResourceCache],
     * which is exported using [createExportStyleResourceCacheJob],
     * and is needed when the vector tile source is used in a map or scene.
     */
    public val hasStyleResources: Boolean
        get() = coreExportVectorTilesTask.hasStyleResources

    /**
     * Null means no wrapper has been stored yet. The first non-null conversion is kept for all
     * later reads.
     */
    private var _portalItem: PortalItem? = null

    /**
     * The portal item for this ExportVectorTilesTask.
     * A [PortalItem] is not the resource itself (vector tiled data), but a pointer to it along with the item metadata.
     * For example, it contains the name of an item, description, snippet, thumbnail, and other metadata.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreExportVectorTilesTask.portalItem).also {
            // Only a non-null conversion sticks. If the core has no portal item, later reads ask
            // the core again.
            _portalItem = it
        }

    /**
     * The URL of the vector tile source of this task.
     */
    public val url: String?
        get() = coreExportVectorTilesTask.url

    /**
     * Null until a conversion succeeds. Before loading, the core may have no source info, so each
     * read retries until it does.
     */
    private var _vectorTileSourceInfo: VectorTileSourceInfo? = null

    /**
     * Describes the vector tile source info of online | local source (.vtpk | .rtpk |
     * online vector tile style url | online vector tile server).
     * It is only available after the task is loaded.
     */
    public val vectorTileSourceInfo: VectorTileSourceInfo?
        get() = _vectorTileSourceInfo
            ?: VectorTileSourceInfo.Factory.convertToPublic(coreExportVectorTilesTask.vectorTileSourceInfo).also {
                // Once stored, this value is returned without asking the core again. A value read
                // after loading therefore stays fixed for the life of the task.
                _vectorTileSourceInfo = it
            }

    /**
     * Creates an [ExportVectorTilesJob] which exports vector tiles and generates a corresponding
     * vector tile cache or vector tile package (.vtpk) when
     * [ExportVectorTilesJob.result] provides a result of type [ExportVectorTilesResult].
     * The result type is [ExportVectorTilesResult.TiledLayerResult] if [downloadFilePath] ends
     * with ".vtpk". Otherwise, the result type will be [ExportVectorTilesResult.TileCacheResult].
     *
     * @param parameters the parameters for controlling the exported vector tiles
     * @param downloadFilePath the desired path to write the tile cache or vector tile package , e.g. "path/to/vector_tiles.vtpk"
     */
    public fun createExportVectorTilesJob(
        parameters: ExportVectorTilesParameters,
        downloadFilePath: String,
    ): ExportVectorTilesJob {
        // The non-null assertion assumes the core always hands back a job. A null would surface
        // here as a NullPointerException, not as a failed job.
        return ExportVectorTilesJob.Factory.convertToPublic(
            coreExportVectorTilesTask.exportVectorTiles(parameters.coreExportVectorTilesParameters, downloadFilePath),
        )!!
    }

    /**
     * Creates an [ExportVectorTilesJob] which exports vector tiles and generates a corresponding
     * vector tile cache and item resource file cache which can be used to create an
     * ArcGISVectorTiledLayer.
     *
     * @param parameters the parameters for controlling the exported vector tiles
     * @param vectorTileCachePath the desired path to write the vector tile cache,
     * e.g. "path/to/vector_tiles_directory"
     * @param itemResourceCachePath the desired path to write the item resource cache,
     * e.g. "path/to/item_resource_directory"
     */
    public fun createExportVectorTilesJob(
        parameters: ExportVectorTilesParameters,
        vectorTileCachePath: String,
        itemResourceCachePath: String,
    ): ExportVectorTilesJob {
        return ExportVectorTilesJob.Factory.convertToPublic(
            coreExportVectorTilesTask.exportVectorTilesWithItemResourceCache(
                parameters.coreExportVectorTilesParameters,
                vectorTileCachePath,
                itemResourceCachePath,
            ),
        )!!
    }

    /**
     * Gives ExportVectorTilesParameters for the specified areaOfInterest [Geometry] properly configured
     * with an [ExportVectorTilesParameters.minScale] and default value for
     * [ExportVectorTilesParameters.maxScale]. ExportVectorTilesTask extracts the minimum and maximum
     * levels from parameters to only include vector tiles to a specific LOD range based on the
     * level of detail from
     * specified [ExportVectorTilesParameters.minScale] to [ExportVectorTilesParameters.maxScale]
     *
     * [areaOfInterest] will contain the tiles with an extent at least as big as provided.
     * By default, the spatialReference is set to match the minLevel tiling scheme spatial reference.
     * If the area of interest exceeds the valid extent for the spatial reference given, the
     * spatial reference will be changed to the first matched service SpatialReference.
     *
     * [maxScale] is the denominator of the map scale ratio.
     *
     * @param areaOfInterest an Envelope containing the ArgGISVectorTiledLayer's extents
     * @param maxScale the maximum scale bound defined for the ArcGISVectorTiledLayer
     * @return an ExportVectorTilesParameters object that exports the specified level of detail range for
     * the area of interest
     */
    public suspend fun createDefaultExportVectorTilesParameters(areaOfInterest: Geometry, maxScale: Double): Result<ExportVectorTilesParameters> {
        // runCatching captures every Throwable, including cancellation and the non-null assertions
        // below. Without the check that follows, a cancelled caller would receive a failed Result.
        val result = runCatching {
            // The awaited core element is unwrapped as export parameters. If the conversion yields
            // null, the assertion throws inside runCatching and the call returns a failure.
            CoreTaskWrapper.Factory.convertToPublic(
                coreExportVectorTilesTask.createDefaultExportVectorTilesParametersAsync(areaOfInterest.coreGeometry, maxScale),
            )!!.await { coreElement ->
                ExportVectorTilesParameters.Factory.convertToPublic(coreElement.valueAsExportVectorTilesParameters)!!
            }
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // Rethrowing lets the coroutine's cancellation reach its scope, so callers stop rather
        // than handling a failure they never asked for.
        if (exception is CancellationException) {
            throw exception
        }
        // Any other error from the core or the conversion reaches the caller as Result.failure and
        // is not thrown.
        return result
    }

    /**
     * Returns an [ExportVectorTilesJob] which downloads the style resources of the source (.vtpk | .rtpk |
     * online vector tile service | vector tile style)
     * into an [ItemResourceCache] specified by [itemResourceCachePath].
     *
     * @param itemResourceCachePath the desired path to write the item resource cache,
     * e.g. "path/to/item_resource_directory"
     */
    public fun createExportStyleResourceCacheJob(itemResourceCachePath: String): ExportVectorTilesJob {
        // Same non-null assumption as the other job factories: a null job throws here.
        return ExportVectorTilesJob.Factory.convertToPublic(
            coreExportVectorTilesTask.exportStyleResourceCache(itemResourceCachePath),
        )!!
    }

    /**
     * Wraps an existing core task through the primary constructor. No portal item is stored, so
     * portalItem is converted lazily from the core.
     */
    internal object Factory : WrappingFactory<CoreExportVectorTilesTask, ExportVectorTilesTask>(::ExportVectorTilesTask)
}

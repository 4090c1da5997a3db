package com.sytenix.tasks.tilecache

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreExportTileCacheTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * The export tile cache task is used for generating local tile caches from an ArcGIS map service.
 */
public class ExportTileCacheTask internal constructor(
    internal val coreExportTileCacheTask: CoreExportTileCacheTask
) : ApiKeyResource by ApiKeyResourceImpl(coreExportTileCacheTask), Loadable by LoadableImplWithCore(coreExportTileCacheTask) {

    /**
     * Creates an export tile cache task with a specified URL to an ArcGIS map service.
     *
     * @param url the URL to an ArcGIS map service.
     */
    public constructor(url: String) : this(CoreExportTileCacheTask(url))

    /**
     * Creates default parameters for an [ExportTileCacheJob] that will be used to download
     * and create a tile cache. Specify the minimum and maximum scales to include the levels of detail to export.
     * Use the [ExportTileCacheTask.mapServiceInfo] property to get information about the map service.
     *
     * @param areaOfInterest the area of interest
     * @param minScale the minimum scale to include in the export.
     * @param maxScale the maximum scale to include in the export.
     * @return a [Result] holding an [ExportTileCacheParameters] containing default settings for exporting a tile cache
     */
    public suspend fun createDefaultExportTileCacheParameters(
        areaOfInterest: Geometry,
        minScale: Double,
        maxScale: Double
    ): Result<ExportTileCacheParameters> = runCatching {
        // runCatching also catches CancellationException, which is why the check below is needed.
        // If either convertToPublic returns null, the `!!` throws NullPointerException, and that
        // becomes a failed Result rather than escaping.
        CoreTaskWrapper.Factory.convertToPublic(
            coreExportTileCacheTask.createDefaultExportTileCacheParametersAsync(
                areaOfInterest.coreGeometry, minScale, maxScale
            )
        )!!.await { coreElement ->
            ExportTileCacheParameters.Factory.convertToPublic(coreElement.valueAsExportTileCacheParameters)!!
        }
    }.also { result ->
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Creates an [EstimateTileCacheSizeJob] instance. Use the
     * [ExportTileCacheParameters] object to generate parameters for the job.
     *
     * @param parameters the parameters for the estimate tile cache size job
     */
    public fun createEstimateTileCacheSizeJob(parameters: ExportTileCacheParameters): EstimateTileCacheSizeJob {
        // No Result wraps this call. A null from the factory throws NullPointerException straight
        // to the caller.
        return EstimateTileCacheSizeJob.Factory.convertToPublic(
            coreExportTileCacheTask.estimateTileCacheSize(parameters.coreExportTileCacheParameters)
        )!!
    }

    /**
     * Creates an [ExportTileCacheJob] that exports a tile cache based on the parameters supplied.
     * Use [createDefaultExportTileCacheParameters] to create the parameters.
     * This method only creates the job; the job has to be started to export the tile cache.
     *
     * @param parameters the parameters for the export tile cache job
     * @param downloadFilePath the file path where the tile cache should be saved.
     */
    public fun createExportTileCacheJob(
        parameters: ExportTileCacheParameters, downloadFilePath: String
    ): ExportTileCacheJob {
        // The job is returned unstarted. A null from the factory throws NullPointerException here
        // as well.
        return ExportTileCacheJob.Factory.convertToPublic(
            coreExportTileCacheTask.exportTileCache(parameters.coreExportTileCacheParameters, downloadFilePath)
        )!!
    }

    /**
     * Gets the information about the map service associated with this task.
     * It may be null. The value is cached after it has first been obtained.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() = _mapServiceInfo ?: ArcGISMapServiceInfo.Factory.convertToPublic(
            coreExportTileCacheTask.mapServiceInfo
        ).also {
            // Whatever the factory returned is stored, including null. A null result means the
            // next read asks the core task again. Only a non-null value is reused.
            _mapServiceInfo = it
        }

    /**
     * The URL to the ArcGIS server REST resource that represents an export tile cache task.
     */
    public val url: String
        get() = coreExportTileCacheTask.url

    /**
     * Backing field for mapServiceInfo. It is filled lazily on the first read.
     */
    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    /**
     * Builds the public task from an existing CoreExportTileCacheTask through the internal
     * constructor.
     */
    public object Factory : WrappingFactory<CoreExportTileCacheTask, ExportTileCacheTask>(::ExportTileCacheTask)
}

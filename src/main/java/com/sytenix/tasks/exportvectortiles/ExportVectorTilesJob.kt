package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * Represents the export vector tiles job.
 * This is an asynchronous operation that generates an exported vector tile cache and an item resource cache
 * for preserving font and sprite resources.
 * Call [start] to begin the job, call [cancel] to stop a running job, and call [result] to get
 * the end result of the job if it succeeded.
 * Call [status] or [progress] to monitor the job's progress.
 *
 */
public class ExportVectorTilesJob internal constructor(
    internal val coreExportVectorTilesJob: CoreExportVectorTilesJob, addToCache: Boolean,
) : Job<ExportVectorTilesResult> by JobImpl(coreExportVectorTilesJob, {
        /**
         * Runs when the job's result is requested, wrapping the core result in the public type.
         */
        ExportVectorTilesResult.Factory.convertToPublic(coreExportVectorTilesJob.result)
    }) {

    /**
     * The file path to the item resource cache. This cannot be set.
     *
     */
    public val itemResourceCachePath: String
        get() = coreExportVectorTilesJob.itemResourceCachePath

    /**
     * The parameters that will be used by the export job to export the vector tiles. This cannot
     * be set.
     *
     */
    public val parameters: ExportVectorTilesParameters
        get() = _parameters ?: ExportVectorTilesParameters.Factory.convertToPublic(coreExportVectorTilesJob.parameters)!!.also { _parameters = it }
    // Holds the wrapper after the first read, so later reads return the same instance. A null
    // conversion fails at the !! above instead.
    private var _parameters: ExportVectorTilesParameters? = null

    /**
     * The PortalItem to be associated with the exported tiles.
     *
     */
    internal val portalItem: PortalItem?
        get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreExportVectorTilesJob.portalItem).also { _portalItem = it }
    // Only a non-null item is kept, so a null conversion is retried on every read.
    private var _portalItem: PortalItem? = null

    /**
     * The file path to the vector tile cache. This cannot be set.
     *
     */
    public val vectorTileCachePath: String
        get() = coreExportVectorTilesJob.vectorTileCachePath

  /**
   * The companion object for the [ExportVectorTilesJob] class.
   */
  public companion object {
    /**
     * Creates an [ExportVectorTilesJob] from a JSON string, or returns null if that fails.
     *
     */
    public fun fromJsonOrNull(json: String): ExportVectorTilesJob? = try {
      // The cast throws if the JSON describes a different kind of job. That failure is caught
      // below like any parse error.
      JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportVectorTilesJob
    } catch (e: Throwable) {
      // Any Throwable, whether from parsing, conversion or the cast, becomes null.
      null
    }
  }
    internal object Factory : WrapperCachingFactory<CoreExportVectorTilesJob, ExportVectorTilesJob>(::ExportVectorTilesJob)

    // When requested, registers this wrapper for its core job, so the factory can hand back this
    // instance for the same core object.
    init {
        if (addToCache) Factory.cache(coreExportVectorTilesJob, this)
    }
}

/*
 * Exposes a native tile-cache export job as a public Job by delegating to JobImpl, with a result
 * creator that turns the native result into a TileCache. Wrappers built with addToCache register
 * with the caching Factory under their native job, and fromJsonOrNull rebuilds a job from JSON.
 */
package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * Returns a resulting [TileCache] when an [ExportTileCacheJob] completes successfully.
 *
 */
public class ExportTileCacheJob internal constructor(
  internal val coreExportTileCacheJob: CoreExportTileCacheJob,
  addToCache: Boolean
) : Job<TileCache> by JobImpl(
  coreJob = coreExportTileCacheJob,
  resultCreator = {
    TileCache.Factory.convertToPublic(coreExportTileCacheJob.result)
  }
) {

  init {
    if (addToCache) {
      Factory.cache(coreExportTileCacheJob, this)
    }
  }

  public companion object {
    public fun fromJsonOrNull(json: String): ExportTileCacheJob? =
      try {
        // Another job type fails the cast and yields null.
        JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportTileCacheJob
      } catch (_: Throwable) {
        null
      }
  }

  internal object Factory : WrapperCachingFactory<CoreExportTileCacheJob, ExportTileCacheJob>(::ExportTileCacheJob)
}

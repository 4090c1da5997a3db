/*
 * Exposes a native tile-cache size estimation job as a public Job by delegating to JobImpl, with a
 * result creator that converts the native result into an EstimateTileCacheSizeResult. Wrappers
 * built with addToCache register with the caching Factory under their native job, and
 * fromJsonOrNull rebuilds a job from JSON.
 */
package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * Represents the [Job] for estimating the size of a [TileCache].
 *
 */
public class EstimateTileCacheSizeJob internal constructor(
  internal val coreEstimateTileCacheSizeJob: CoreEstimateTileCacheSizeJob,
  addToCache: Boolean
) : Job<EstimateTileCacheSizeResult> by JobImpl(
  coreJob = coreEstimateTileCacheSizeJob,
  resultCreator = {
    EstimateTileCacheSizeResult.Factory.convertToPublic(coreEstimateTileCacheSizeJob.result)
  }
) {

  init {
    if (addToCache) {
      Factory.cache(coreEstimateTileCacheSizeJob, this)
    }
  }

  public companion object {

    public fun fromJsonOrNull(json: String): EstimateTileCacheSizeJob? =
      try {
        // JSON describing another job type fails the cast, so null is returned.
        JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as EstimateTileCacheSizeJob
      } catch (_: Throwable) {
        null
      }
  }

  internal object Factory : WrapperCachingFactory<CoreEstimateTileCacheSizeJob, EstimateTileCacheSizeJob>(::EstimateTileCacheSizeJob)
}

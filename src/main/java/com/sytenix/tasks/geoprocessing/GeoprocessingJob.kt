package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A job that runs a geoprocessing operation and produces a [GeoprocessingResult].
 *
 * @param coreGeoprocessingJob the wrapped core geoprocessing job.
 * @param addToCache whether or not the object is added to the factory cache.
 */
@Suppress("LeakingThis")
public class GeoprocessingJob internal constructor(
    internal val coreGeoprocessingJob: CoreGeoprocessingJob,
    addToCache: Boolean
) : Job<GeoprocessingResult> by JobImpl(coreGeoprocessingJob, {
    /**
     * The core result is read and converted only when JobImpl calls this lambda.
     */
    GeoprocessingResult.Factory.convertToPublic(coreGeoprocessingJob.result)
}) {

    private lateinit var _parameters: GeoprocessingParameters

    init {
        // Registering in the cache lets Factory return this wrapper for the same core job. Pass
        // false for wrappers that must not be registered.
        if (addToCache) { Factory.cache(coreGeoprocessingJob, this) }
    }

    public companion object {
        /**
         * Creates a [GeoprocessingJob] with the given [json].
         *
         * @return null if failed.
         */
        public fun fromJsonOrNull(json: String): GeoprocessingJob? =
            try {
                // Every failure returns null instead of throwing. That includes bad JSON and a job
                // that is not a GeoprocessingJob, which fails the cast.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GeoprocessingJob
            } catch (e: Throwable) { null }
    }

    public val parameters: GeoprocessingParameters
        get() {
            // Converted once and then reused. The !! throws NullPointerException if the core job
            // has no parameters.
            if (!::_parameters.isInitialized) {
                _parameters = GeoprocessingParameters.Factory.convertToPublic(
                    coreGeoprocessingJob.parameters
                )!!
            }
            return _parameters
        }

    public object Factory : WrapperCachingFactory<CoreGeoprocessingJob, GeoprocessingJob>(
        ::GeoprocessingJob
    )

}

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * Defines the job that takes a map offline and returns a [GenerateOfflineMapResult].
 * The job inherits from [Job] so it is an asynchronous task that can be started, monitored
 * and canceled.
 */
public class GenerateOfflineMapJob internal constructor(
    internal val coreGenerateOfflineMapJob: CoreGenerateOfflineMapJob,
    addToCache: Boolean
) : Job<GenerateOfflineMapResult> by JobImpl(
    coreGenerateOfflineMapJob,
    { GenerateOfflineMapResult.Factory.convertToPublic(coreGenerateOfflineMapJob.result) }
) {

    // Registers this wrapper against its core job, so the caching factory hands back this instance
    // for that core job. Skipped when addToCache is false.
    init {
        if (addToCache)
            Factory.cache(
                coreGenerateOfflineMapJob,
                this
            )
    }

    /**
     * The path to the folder where the data for the job is downloaded.
     */
    public val downloadDirectoryPath: String
        get() = coreGenerateOfflineMapJob.downloadDirectoryPath

    /**
     * The online map that was taken offline.
     */
    private var _onlineMap: ArcGISMap? = null
    // May be null. A null conversion is not stored, so each read retries until a map is returned.
    public val onlineMap: ArcGISMap?
        get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(coreGenerateOfflineMapJob.onlineMap)
            .also {
                _onlineMap = it
            }

    /**
     * The initial parameter overrides.
     */
    private var _parameterOverrides: GenerateOfflineMapParameterOverrides? = null
    public val parameterOverrides: GenerateOfflineMapParameterOverrides?
        get() = _parameterOverrides ?: GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
            coreGenerateOfflineMapJob.parameterOverrides
        ).also {
            _parameterOverrides = it
        }

    /**
     * The parameters used to take the map offline.
     */
    private var _parameters: GenerateOfflineMapParameters? = null
    public val parameters: GenerateOfflineMapParameters
        get() = _parameters ?: GenerateOfflineMapParameters.Factory.convertToPublic(
            coreGenerateOfflineMapJob.parameters
        )!!.also {
            // The !! throws NullPointerException if conversion of the core parameters yields null.
            _parameters = it
        }

    /**
     * The task that was used to create the job. For this job, the offline map task.
     */
    private var _task: OfflineMapTask? = null
    // Internal, so only this module can reach the task that created the job.
    internal val task: OfflineMapTask?
        get() = _task ?: OfflineMapTask.Factory.convertToPublic(
            coreGenerateOfflineMapJob.task
        ).also {
            _task = it
        }

    public companion object {

        /**
         * Creates a job from its JSON representation.
         *
         * Returns null if the JSON cannot be converted to a Job.
         *
         * Note: The JSON representation of a job can be created by calling [Job.toJson]
         * on an existing job instance.
         */
        public fun fromJsonOrNull(json: String): GenerateOfflineMapJob? = try {
            // Any Throwable is caught and reported as null. That covers unparsable JSON and JSON
            // for another job type, where the cast throws ClassCastException.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GenerateOfflineMapJob
        } catch (e: Throwable) {
            null
        }

    }

    /**
     * An object to create a GenerateOfflineMapJob.
     */
    public object Factory :
        WrapperCachingFactory<CoreGenerateOfflineMapJob, GenerateOfflineMapJob>(::GenerateOfflineMapJob)
}

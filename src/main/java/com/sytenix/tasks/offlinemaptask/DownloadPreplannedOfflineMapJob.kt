package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * A Job interacting with an OfflineMapTask to download, unpack, and return an offline map and
 * its supporting data to a local mobile map package (*.mmpk) on the device.
 *
 * Pre-planned offline map areas on a web map define areas that the web map's author thinks users
 * might want to take offline. A job of this type is created by an offline map task and downloads
 * one of those areas.
 */
public class DownloadPreplannedOfflineMapJob(
    internal val coreDownloadPreplannedOfflineMapJob: CoreDownloadPreplannedOfflineMapJob,
    addToCache: Boolean
) : Job<DownloadPreplannedOfflineMapResult> {

    /**
     * The lambda reads the core result only when the delegate invokes it, not at construction.
     */
    private val jobDelegate = JobImpl(coreDownloadPreplannedOfflineMapJob) {
        DownloadPreplannedOfflineMapResult.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.result)
    }

    // Wrappers are created on first access and reused afterwards.
    private var _onlineMap: ArcGISMap? = null
    /**
     * lateinit because parameters are never null once converted. The nullable fields around it use
     * null to mean not yet loaded.
     */
    private lateinit var _parameters: DownloadPreplannedOfflineMapParameters
    private var _task: OfflineMapTask? = null

    init {
        // Registers this wrapper in Factory's cache under its core job. With addToCache false,
        // nothing is registered here.
        if (addToCache) {
            Factory.cache(coreDownloadPreplannedOfflineMapJob, this)
        }
    }

    /**
     * The local directory path that the job writes the downloaded map to.
     */
    public val downloadDirectoryPath: String
        get() = coreDownloadPreplannedOfflineMapJob.downloadDirectoryPath

    /**
     * Contains progress messages, warnings, informative messages, etc. Typically, these messages are for
     * logging purpose, although they may occasionally be displayed in a user interface.
     */
    override val messages
        get() = jobDelegate.messages

    /**
     * The online map associated with this job.
     */
    public val onlineMap: ArcGISMap?
        get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.onlineMap).also {
            // A null conversion is stored as null, so a map the core job lacks is looked up again
            // on every read.
            _onlineMap = it
        }

    /**
     * The input DownloadPreplannedOfflineMapParameters associated with this job.
     */
    public val parameters: DownloadPreplannedOfflineMapParameters
        get() {
            if (!::_parameters.isInitialized) {
                // The property is non-null, so a null conversion fails here with
                // NullPointerException rather than later.
                _parameters = DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.parameters)!!
            }
            return _parameters
        }

    /**
     * The progress of a job expressed as a value from 0 to 100.
     */
    override val progress: StateFlow<Float>
        get() = jobDelegate.progress

    /**
     * The job identifier on the server.
     */
    override val serverJobId: String
        get() = jobDelegate.serverJobId

    /**
     * The status of the job.
     *
     * @see [JobStatus]
     */
    override val status: StateFlow<JobStatus>
        get() = jobDelegate.status

    /**
     * The offline map task associated with this job.
     */
    internal val task: OfflineMapTask?
        get() = _task ?: OfflineMapTask.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.task).also {
            // Same caching as onlineMap, so a null task is not remembered.
            _task = it
        }

    /**
     * Pauses the job.
     */
    override fun pause(): Boolean = jobDelegate.pause()

    /**
     * Waits for the job to finish and returns its result.
     *
     * @return the result of the job or an error if it fails
     */
    override suspend fun result(): Result<DownloadPreplannedOfflineMapResult> = jobDelegate.result()

    /**
     * Starts the job.
     */
    override fun start(): Boolean = jobDelegate.start()

    /**
     * Serializes the job into JSON.
     */
    override fun toJson(): String = jobDelegate.toJson()

    /**
     * Cancels the job.
     */
    override suspend fun cancel(): Result<Boolean> = jobDelegate.cancel()

    /**
     * Checks the status of the job.
     */
    override suspend fun checkStatus(): Result<Boolean> = jobDelegate.checkStatus()

    public companion object {
        /**
         * Deserializes a job from a JSON.
         *
         * @return null if the json was invalid or did not describe a DownloadPreplannedOfflineMapJob
         */
        public fun fromJsonOrNull(json: String): DownloadPreplannedOfflineMapJob? {
            return try {
                // The cast throws ClassCastException when the JSON describes another job type, and
                // that is caught below like a parse failure.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as DownloadPreplannedOfflineMapJob
            } catch (e: Throwable) {
                // Any Throwable from parsing, conversion or the cast becomes null, and the cause
                // is not kept.
                null
            }
        }
    }

    /**
     * Creates and caches the wrappers for core download preplanned offline map jobs.
     */
    internal object Factory :
        WrapperCachingFactory<CoreDownloadPreplannedOfflineMapJob, DownloadPreplannedOfflineMapJob>(::DownloadPreplannedOfflineMapJob)
}

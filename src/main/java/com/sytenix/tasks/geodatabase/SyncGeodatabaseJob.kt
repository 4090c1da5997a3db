package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An asynchronous job that in the succeeded state provides the result of synchronizing a local geodatabase
 * with its feature service.
 *
 * @see [Job]
 */
public class SyncGeodatabaseJob internal constructor(
    internal val coreSyncGeodatabaseJob: CoreSyncGeodatabaseJob,
    addToCache: Boolean
) : Job<List<SyncLayerResult>> {

    /**
     * Job behaviour is forwarded to JobImpl. The result lambda converts the core result list to
     * the public list.
     */
    private val delegate = JobImpl(
        coreJob = coreSyncGeodatabaseJob,
        resultCreator = {
            coreSyncGeodatabaseJob.result.convertToPublic<SyncLayerResult>()
        }
    )

    /**
     * Contains sync geodatabase information.
     */
    public val geodatabaseDeltaInfo: GeodatabaseDeltaInfo?
        get() = _geodatabaseDeltaInfo ?: GeodatabaseDeltaInfo.Factory.convertToPublic(coreSyncGeodatabaseJob.geodatabaseDeltaInfo).also {
            // Only a non-null wrapper is kept. A null from the core is not stored, so the core is
            // asked again on the next read.
            _geodatabaseDeltaInfo = it
        }

    /**
     * Underline variable for lazy init.
     */
    private var _geodatabaseDeltaInfo: GeodatabaseDeltaInfo? = null

    init {
        // Registers this wrapper in the Factory cache for its core job only when addToCache is
        // true.
        if (addToCache) {
            Factory.cache(coreSyncGeodatabaseJob, this)
        }
    }

    override val messages: SharedFlow<JobMessage>
        get() = delegate.messages

    override fun pause(): Boolean {
        return delegate.pause()
    }

    override suspend fun cancel(): Result<Boolean> {
        return delegate.cancel()
    }

    override fun start(): Boolean {
        return delegate.start()
    }

    override val progress: StateFlow<Float>
        get() = delegate.progress

    override val serverJobId: String
        get() = delegate.serverJobId

    override suspend fun result(): Result<List<SyncLayerResult>> {
        return delegate.result()
    }

    override val status: StateFlow<JobStatus>
        get() = delegate.status

    override suspend fun checkStatus(): Result<Boolean> {
        return delegate.checkStatus()
    }

    override fun toJson(): String {
        return delegate.toJson()
    }

    public companion object {
        /**
         * Creates a [SyncGeodatabaseJob] from a json string.
         * @returns a job if successfully decoded from the json string, `null` if the json can not be used to
         * construct a job.
         */
        public fun fromJsonOrNull(json: String): SyncGeodatabaseJob? {
            return try {
                // The cast fails if the JSON describes another job type. That failure and any
                // decode error are caught below.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as SyncGeodatabaseJob
            } catch (e: Throwable) {
                // Every Throwable, including a failed cast, becomes null.
                null
            }
        }
    }

    internal object Factory : WrapperCachingFactory<CoreSyncGeodatabaseJob, SyncGeodatabaseJob>(
        ::SyncGeodatabaseJob
    )
}

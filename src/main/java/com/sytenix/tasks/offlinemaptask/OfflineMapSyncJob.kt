package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * Completes asynchronously to get an OfflineMapSyncResult. This class is used to track the progress and fetch the status of an operation to sync an offline map.
 */
public class OfflineMapSyncJob(
    internal val coreOfflineMapSyncJob: CoreOfflineMapSyncJob,
    addToCache: Boolean
) : Job<OfflineMapSyncResult>
by JobImpl(coreOfflineMapSyncJob, { OfflineMapSyncResult.Factory.convertToPublic(coreOfflineMapSyncJob.result) }) {

    init {
        // Only wrappers created with addToCache set are registered, keyed by their core job.
        if (addToCache) Factory.cache(coreOfflineMapSyncJob, this)
    }

    //  Backing properties
    private lateinit var _geodatabaseDeltaInfos: StateFlow<List<GeodatabaseDeltaInfo>>
    // Stays null until parameters is first read; the converted wrapper is then kept and returned
    // on later reads without converting again.
    private var _parameters: OfflineMapSyncParameters? = null
    private lateinit var _portalItems: StateFlow<List<PortalItem>>

    /**
     * The geodatabase delta infos of this job.
     */
    public val geodatabaseDeltaInfos: StateFlow<List<GeodatabaseDeltaInfo>>
        get() {
            // The flow is built on first access and then reused, so every caller observes the same
            // flow over the core list.
            if (!::_geodatabaseDeltaInfos.isInitialized) {
                _geodatabaseDeltaInfos = ObservableListFlow(coreOfflineMapSyncJob.geodatabaseDeltaInfos)
            }
            return _geodatabaseDeltaInfos
        }

    /**
     * The parameters of the sync offline map job.
     */
    public val parameters: OfflineMapSyncParameters
        get() = _parameters ?: OfflineMapSyncParameters.Factory.convertToPublic(coreOfflineMapSyncJob.parameters)!!
            .also { _parameters = it }

    /**
     * The portal items of this job.
     */
    internal val portalItems: StateFlow<List<PortalItem>>
        get() {
            if (!::_portalItems.isInitialized) {
                _portalItems = ObservableListFlow(coreOfflineMapSyncJob.portalItems)
            }
            return _portalItems
        }

    public companion object {

        /**
         * Parses a job from JSON. Returns `null` if failed to parse the job.
         *
         * @see toJson
         */
        @SuppressWarnings("TooGenericExceptionCaught")
        public fun fromJsonOrNull(json: String): OfflineMapSyncJob? =
            try {
                // The cast throws if the JSON describes a different kind of job. That case and any
                // parse failure are caught and turned into null, and the cause is not kept.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as OfflineMapSyncJob
            } catch (exception: Throwable) {
                null
            }
    }

    public object Factory :
        WrapperCachingFactory<CoreOfflineMapSyncJob, OfflineMapSyncJob>(::OfflineMapSyncJob)
}

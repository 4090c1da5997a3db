package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreOfflineMapSyncTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * A task to synchronize an offline [ArcGISMap] with its services. Wraps a [CoreOfflineMapSyncTask].
 */
public class OfflineMapSyncTask internal constructor(
    internal val coreOfflineMapSyncTask: CoreOfflineMapSyncTask
) : Loadable by LoadableImplWithCore(coreOfflineMapSyncTask) {

    /**
     * Create a new [OfflineMapSyncTask] with a specified [ArcGISMap].
     *
     * @param map the ArcGISMap
     */
    public constructor(map: ArcGISMap) : this(CoreOfflineMapSyncTask(map.coreMap)) {
        // The secondary constructor body runs after the property initializers, so the null
        // initializer of _map does not overwrite this assignment. As a result, map returns this
        // same instance.
        _map = map
    }

    /**
     * Checks whether the data used to generate an offline map may have been updated on the server.
     */
    public suspend fun checkForUpdates(): Result<OfflineMapUpdatesInfo> = runCatching {
        // await suspends until the core task finishes. A null from either conversion throws
        // NullPointerException, which runCatching turns into a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.checkForUpdatesAsync())!!
            .await { coreElement ->
                OfflineMapUpdatesInfo.Factory.convertToPublic(coreElement.valueAsOfflineMapUpdatesInfo)!!
            }
    }.also { result ->
        // Cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // runCatching also catches cancellation. Rethrowing it lets the calling coroutine stop
        // instead of treating cancellation as an ordinary error.
        if (exception is CancellationException) throw exception
    }

    /**
     * Creates a [OfflineMapSyncParameters] object with default values that can be modified.
     *
     * @return an [OfflineMapSyncParameters]
     */
    public suspend fun createDefaultOfflineMapSyncParameters(): Result<OfflineMapSyncParameters> = runCatching {
        // Uses the same await, null and cancellation handling as checkForUpdates.
        CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.createDefaultOfflineMapSyncParametersAsync())!!
            .await { coreElement ->
                OfflineMapSyncParameters.Factory.convertToPublic(coreElement.valueAsOfflineMapSyncParameters)!!
            }
    }.also { result ->
        // Cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    /**
     * Creates an [OfflineMapSyncJob] that takes the offline map sync parameters.
     *
     * @param parameters sync options
     * @return the OfflineMapSyncJob to get the result of the sync offline map task
     */
    public fun createOfflineMapSyncJob(parameters: OfflineMapSyncParameters): OfflineMapSyncJob {
            // This is not wrapped in a Result, so a null conversion throws straight to the caller.
            return OfflineMapSyncJob.Factory.convertToPublic(
                coreOfflineMapSyncTask.syncOfflineMap(parameters.coreOfflineMapSyncParameters))!!
        }

    /**
     * Cached [ArcGISMap] of the task.
     */
    private var _map: ArcGISMap? = null

    /**
     * The [ArcGISMap] of the task.
     */
    public val map: ArcGISMap
        get() = _map ?: ArcGISMap.Factory.convertToPublic(coreOfflineMapSyncTask.map)!!.also { _map = it }

    /**
     * Cached list of [PortalItem] objects of the task.
     */
    private var _portalItems: StateFlow<List<PortalItem>>? = null

    /**
     * The list of [PortalItem] objects of the task.
     */
    internal val portalItems: StateFlow<List<PortalItem>>
        get() = _portalItems
            ?: ObservableListFlow<PortalItem>(coreOfflineMapSyncTask.portalItems).also { _portalItems = it }

    /**
     * Cached update capabilities for the task.
     */
    private var _updateCapabilities: OfflineMapUpdateCapabilities? = null

    /**
     * The update capabilities for the task.
     */
    public val updateCapabilities: OfflineMapUpdateCapabilities?
        get() = _updateCapabilities ?: OfflineMapUpdateCapabilities.Factory.convertToPublic(coreOfflineMapSyncTask.updateCapabilities)
            .also { _updateCapabilities = it }

    /**
     * Wrapping through this factory leaves _map null, so map wraps the core map on first read and
     * caches it. updateCapabilities is queried again on each read for as long as its conversion
     * returns null.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapSyncTask, OfflineMapSyncTask>(::OfflineMapSyncTask)
}

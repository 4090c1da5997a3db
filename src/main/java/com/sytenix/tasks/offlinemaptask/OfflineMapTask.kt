package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreEnsureOnlineMapHasRequestHandlerCallbackListener
import com.sytenix.internal.jni.CoreOfflineMapTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.CancellationException

/**
 * Generates offline map packages and provides offline map information and metadata.
 *
 * This creates a local copy of an [ArcGISMap] or [PortalItem] that can be consumed offline.
 *
 * An [OfflineMapTask] workflow can be broken down into the following steps:
 * 1. Create [OfflineMapTask] from [ArcGISMap] or [PortalItem].
 * 2. Connect to offline map service using the `load` method.
 * 3. Get default parameters for [GenerateOfflineMapParameters].
 * 4. Get [OfflineMapCapabilities].
 * 5. Get [GenerateOfflineMapParameterOverrides] based on [GenerateOfflineMapParameters] and change any options as needed.
 * 6. Generate the offline map.
 */
public class OfflineMapTask internal constructor(
    // The underlying core offline map task object.
    internal val coreOfflineMapTask: CoreOfflineMapTask
) : Loadable by LoadableImplWithCore(coreOfflineMapTask) {
    
    // Cached ArcGISMap object.
    private var _onlineMap: ArcGISMap? = null
    
    // Cached PortalItem object.
    private var _portalItem: PortalItem? = null
    
    // A helper to translate CoreEnsureOnlineMapHasRequestHandlerCallback to SharedFlow<Unit>.
    private val _ensureOnlineMapHasRequestHandler = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    // Emits whenever the core task asks for the online map to have a request handler.
    internal val ensureOnlineMapHasRequestHandler: SharedFlow<Unit> = _ensureOnlineMapHasRequestHandler.asSharedFlow()
    
    // Listens for the core task's ensure-online-map-has-request-handler callbacks.
    private val ensureOnlineMapHasRequestHandlerCallbackListener = CoreEnsureOnlineMapHasRequestHandlerCallbackListener {
        // Native callbacks cannot suspend, so tryEmit is used. With an unbounded extra buffer it
        // never fails while a collector lags. With replay 0, a signal raised while nobody collects
        // is lost.
        _ensureOnlineMapHasRequestHandler.tryEmit(Unit)
    }
    
    init {
        // Property initializers and init blocks run in declaration order, so the listener above is
        // already assigned here. Moving this block above it would register null.
        coreOfflineMapTask.setEnsureOnlineMapHasRequestHandlerCallback(ensureOnlineMapHasRequestHandlerCallbackListener)
    }
    
    /**
     * Creates an [OfflineMapTask] with a specified online map.
     *
     * @param onlineMap the online [ArcGISMap]
     */
    public constructor(onlineMap: ArcGISMap) : this(CoreOfflineMapTask(onlineMap.coreMap)) {
        // The secondary constructor body runs after the primary constructor and init, so the
        // callback is already registered. Caching the caller's map makes onlineMap return that
        // same instance rather than a new wrapper.
        _onlineMap = onlineMap
    }
    
    /**
     * Creates an [OfflineMapTask] with the specified portal item.
     *
     * @param portalItem the [PortalItem] that represents the map
     */
    public constructor(portalItem: PortalItem) : this(CoreOfflineMapTask(portalItem.corePortalItem)) {
        // Cached so portalItem returns the instance the caller passed, not a wrapper built from
        // the core object.
        _portalItem = portalItem
    }
    
    /**
     * Creates the default parameters for the download operation of a specified [PreplannedMapArea].
     *
     * @param preplannedMapArea the [PreplannedMapArea] used to generate the offline map
     * @return a result of [DownloadPreplannedOfflineMapParameters]
     */
    public suspend fun createDefaultDownloadPreplannedOfflineMapParameters(preplannedMapArea: PreplannedMapArea): Result<DownloadPreplannedOfflineMapParameters> =
        runCatching {
            // A null wrapper or null converted value makes the non-null assertion throw.
            // runCatching turns that into a failed Result rather than an exception.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createDefaultDownloadPreplannedOfflineMapParametersAsync(preplannedMapArea.corePreplannedMapArea)
            )!!.await { coreElement ->
                DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(coreElement.valueAsDownloadPreplannedOfflineMapParameters)!!
            }
        }.onFailure {
            // runCatching also catches coroutine cancellation. Rethrowing it lets cancellation
            // reach the caller instead of being returned as a failed Result.
            if (it is CancellationException) throw it
        }
    
    /**
     * Creates the default parameters for the `generateOfflineMap` method of an [OfflineMapTask].
     *
     * @param areaOfInterest the [Geometry] representing an area of interest
     * @param minScale user specified minimum scale
     * @param maxScale user specified maximum scale
     * @return a result of [GenerateOfflineMapParameters]
     */
    public suspend fun createDefaultGenerateOfflineMapParameters(areaOfInterest: Geometry, minScale: Double = 0.0, maxScale: Double = 0.0): Result<GenerateOfflineMapParameters> =
        runCatching {
            // The scale defaults of 0.0 are passed to the core unchanged.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(areaOfInterest.coreGeometry, minScale, maxScale)
            )!!.await { coreElement ->
                GenerateOfflineMapParameters.Factory.convertToPublic(coreElement.valueAsGenerateOfflineMapParameters)!!
            }
        }.onFailure {
            // Keeps coroutine cancellation propagating instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    
    /**
     * Creates a job that will download a specified [PreplannedMapArea].
     *
     * @param parameters the [DownloadPreplannedOfflineMapParameters] for the job, see [createDefaultDownloadPreplannedOfflineMapParameters]
     * @param downloadDirectoryPath the path to the directory where the preplanned map area will be downloaded
     * @return a new [DownloadPreplannedOfflineMapJob] object
     */
    public fun createDownloadPreplannedOfflineMapJob(parameters: DownloadPreplannedOfflineMapParameters, downloadDirectoryPath: String): DownloadPreplannedOfflineMapJob =
        DownloadPreplannedOfflineMapJob.Factory.convertToPublic(
            coreOfflineMapTask.downloadPreplannedOfflineMapWithParameters(
                parameters.coreDownloadPreplannedOfflineMapParameters,
                downloadDirectoryPath
            )
        )!!
    
    /**
     * Creates a job that will generate the offline map using previously specified [GenerateOfflineMapParameters] and a download [downloadDirectoryPath].
     * An optional [GenerateOfflineMapParameterOverrides] can be specified to provide overrides to [GenerateOfflineMapParameters].
     *
     * @param parameters the [GenerateOfflineMapParameters] for the job, see [createDefaultGenerateOfflineMapParameters]
     * @param downloadDirectoryPath the path to directory where the offline map will be placed
     * @param overrides the optional [GenerateOfflineMapParameterOverrides] to provide override values to [parameters]
     * @return a new [GenerateOfflineMapJob]
     */
    public fun createGenerateOfflineMapJob(parameters: GenerateOfflineMapParameters, downloadDirectoryPath: String, overrides: GenerateOfflineMapParameterOverrides? = null): GenerateOfflineMapJob =
        if (overrides == null) {
            // Which core method is called depends on whether overrides were given. The
            // null-assertion failure here escapes to the caller, because this method does not wrap
            // its result in a Result.
            GenerateOfflineMapJob.Factory.convertToPublic(
                coreOfflineMapTask.generateOfflineMap(
                    parameters.coreGenerateOfflineMapParameters,
                    downloadDirectoryPath
                )
            )!!
        }
        else {
            // The overrides are passed to the core together with the parameters. The null
            // assertion throws straight to the caller if no job wrapper is produced.
            GenerateOfflineMapJob.Factory.convertToPublic(
                coreOfflineMapTask.generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(
                    parameters.coreGenerateOfflineMapParameters,
                    downloadDirectoryPath,
                    overrides.coreGenerateOfflineMapParameterOverrides
                )
            )!!
        }
    
    /**
     * Creates (advanced) parameter overrides for the `generateOfflineMap` method of an [OfflineMapTask],
     * given the specified [GenerateOfflineMapParameters].
     *
     * @param parameters the [GenerateOfflineMapParameters] object provided to the task method
     * @return a result of [GenerateOfflineMapParameterOverrides] object which can be used to set additional parameters
     */
    public suspend fun createGenerateOfflineMapParameterOverrides(parameters: GenerateOfflineMapParameters): Result<GenerateOfflineMapParameterOverrides> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createGenerateOfflineMapParameterOverridesAsync(parameters.coreGenerateOfflineMapParameters)
            )!!.await { coreElement ->
                GenerateOfflineMapParameterOverrides.Factory.convertToPublic(coreElement.valueAsGenerateOfflineMapParameterOverrides)!!
            }
        }.onFailure {
            // Rethrown so that cancelling the awaiting coroutine cancels the caller too.
            if (it is CancellationException) throw it
        }
    
    /**
     * Returns an [OfflineMapCapabilities] for the specified [GenerateOfflineMapParameters].
     *
     * @param parameters the [GenerateOfflineMapParameters] object provided to the task method
     * @return a result of [OfflineMapCapabilities]
     */
    public suspend fun getOfflineMapCapabilities(parameters: GenerateOfflineMapParameters): Result<OfflineMapCapabilities> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.getOfflineMapCapabilitiesAsync(parameters.coreGenerateOfflineMapParameters)
            )!!.await { coreElement ->
                OfflineMapCapabilities.Factory.convertToPublic(coreElement.valueAsOfflineMapCapabilities)!!
            }
        }.onFailure {
            // Cancellation is rethrown; every other error becomes a failed Result.
            if (it is CancellationException) throw it
        }
    
    /**
     * Gets the online [ArcGISMap] (if any) associated with this [OfflineMapTask].
     */
    public val onlineMap: ArcGISMap?
        get() {
            var map = _onlineMap
            if (map == null) {
                // Only reached when nothing is cached, for example when the task was created from
                // a portal item or through Factory. A null from the core is not cached, so every
                // read of an absent map asks the core again.
                map = ArcGISMap.Factory.convertToPublic(coreOfflineMapTask.onlineMap)
                _onlineMap = map
            }
            return map
        }
    
    /**
     * Gets the online [PortalItem] (if any) associated with this [OfflineMapTask].
     */
    public val portalItem: PortalItem?
        get() {
            var item = _portalItem
            if (item == null) {
                // Same lazy caching as onlineMap: a non-null item is wrapped once and reused. A
                // null item is looked up again on each read.
                item = PortalItem.Factory.convertToPublic(coreOfflineMapTask.portalItem)
                _portalItem = item
            }
            return item
        }
    
    /**
     * Returns a list of [PreplannedMapArea]s sourced from the task's online map associated with the offline map task.
     *
     * @return a result of list of [PreplannedMapArea]
     */
    public suspend fun getPreplannedMapAreas(): Result<List<PreplannedMapArea>> =
        runCatching {
            // The core hands back an array element, which is converted element by element to a
            // public list of preplanned map areas.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.getPreplannedMapAreasAsync()
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<PreplannedMapArea>()
            }
        }.onFailure {
            // Cancellation is rethrown rather than reported as a failed Result.
            if (it is CancellationException) throw it
        }
    
    /**
     * Wraps an existing core task through the internal constructor. Neither cache is set in that
     * case, so both getters fill themselves from the core on first read.
     */
    public object Factory : WrappingFactory<CoreOfflineMapTask, OfflineMapTask>(::OfflineMapTask)
    
}

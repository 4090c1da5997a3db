package com.sytenix.tasks.networkanalysis

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.checkApplicationContext
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClosestFacilityTask
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * The closest facility task determines which facilities in a set are near incidents based on travel time or travel distance.
 * Optionally routes between pairs of facilities and incidents can also be returned.
 *
 */
public class ClosestFacilityTask internal constructor(coreClosestFacilityTask: CoreClosestFacilityTask) :
    ApiKeyResource by ApiKeyResourceImpl(coreClosestFacilityTask), Loadable by LoadableImplWithCore(
      coreClosestFacilityTask), Resourceable by ResourceableImpl(coreClosestFacilityTask) {
    /**
     * These hold a value only once it is non-null; a null from the core object is asked for again
     * on the next access.
     */
    private var _closestFacilityTaskInfo: ClosestFacilityTaskInfo? = null
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * The closest facility task's information.
     */
    public val closestFacilityTaskInfo: ClosestFacilityTaskInfo?
        get() {
            return _closestFacilityTaskInfo
                ?: ClosestFacilityTaskInfo.Factory.convertToPublic(coreClosestFacilityTask.closestFacilityTaskInfo)
                    .also { _closestFacilityTaskInfo = it }
        }

    /**
     * The network dataset used by the closest facility task.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() {
            return _transportationNetworkDataset
                ?: TransportationNetworkDataset.Factory.convertToPublic(coreClosestFacilityTask.transportationNetworkDataset)
                    .also { _transportationNetworkDataset = it }
        }

    /**
     * The URL of the connected transportation network dataset.
     */
    public val url: String?
        get() {
            // Not cached: read from the core object on every access.
            return coreClosestFacilityTask.url
        }

    /**
     * Runs for every constructor, because the secondary ones all delegate to the primary one. Here
     * the name refers to the constructor parameter, not the property, which is only assigned in
     * the later init block.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        // The resource provider is set before the task is handed back, so it is already in place
        // for any later load or solve.
        coreClosestFacilityTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Creates a default set of parameters for performing closest facility.
     *
     * @return a new ClosestFacilityParameters object with default values set.
     */
    public suspend fun createDefaultParameters(): Result<ClosestFacilityParameters> = runCatching {
        // If the wrapper or converted value is null, !! throws inside runCatching, so the caller
        // gets a failed Result, not a thrown exception.
        CoreTaskWrapper.Factory.convertToPublic(coreClosestFacilityTask.createDefaultParametersAsync())!!
            .await { coreElement: CoreElement ->
                ClosestFacilityParameters.Factory.convertToPublic(coreElement.valueAsClosestFacilityParameters)!!
            }
    }.also { result ->
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // Without this, runCatching would also capture the cancellation, and the calling coroutine
        // would carry on as if the call had merely failed.
        if (exception is CancellationException) throw exception
    }

    /**
     * Creates a new closest facility task from a path to a local network dataset.
     *
     * A path to a local transportation network dataset.
     *
     * The name of the network data source.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreClosestFacilityTask(pathToDatabase, networkName))

    /**
     * Creates a new closest facility task from a transportation network dataset.
     *
     * The geodatabase network dataset.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(
        CoreClosestFacilityTask(dataset.coreTransportationNetworkDataset))

    /**
     * Creates a new closest facility task from a URL pointing to an online network service.
     *
     * The URL pointing to an online transportation network dataset.
     */
    public constructor(url: String) : this(CoreClosestFacilityTask(url))

    /**
     * Asynchronously performs a closest facility task with the specified parameters.
     *
     * The closest facility parameters.
     */
    public suspend fun solveClosestFacility(
        closestFacilityParameters: ClosestFacilityParameters,
    ): Result<ClosestFacilityResult> = runCatching {
        // Null and cancellation handling match createDefaultParameters.
        CoreTaskWrapper.Factory.convertToPublic(coreClosestFacilityTask.solveClosestFacilityAsync(
            closestFacilityParameters.coreClosestFacilityParameters))!!.await { coreElement: CoreElement ->
            ClosestFacilityResult.Factory.convertToPublic(coreElement.valueAsClosestFacilityResult)!!
        }
    }.also { result ->
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    internal val coreClosestFacilityTask: CoreClosestFacilityTask

    init {
        this.coreClosestFacilityTask = coreClosestFacilityTask
    }

    /**
     * Builds the task wrapper from an existing core object; this path also runs both init blocks.
     */
    public object Factory : WrappingFactory<CoreClosestFacilityTask, ClosestFacilityTask>(
        ::ClosestFacilityTask)
}

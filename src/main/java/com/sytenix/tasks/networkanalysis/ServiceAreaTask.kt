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
import com.sytenix.internal.jni.CoreServiceAreaTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Performs a service area analysis to determine the area that can be reached within the
 * specified time or distance. The task can be created from a local geodatabase, from a
 * [TransportationNetworkDataset], or from the URL of a service area service.
 */
public class ServiceAreaTask(
    internal val coreServiceAreaTask: CoreServiceAreaTask,
) : ApiKeyResource by ApiKeyResourceImpl(coreServiceAreaTask),
    Loadable by LoadableImplWithCore(coreServiceAreaTask),
    Resourceable by ResourceableImpl(coreServiceAreaTask) {

    /**
     * Every secondary constructor delegates to the primary one, so this block runs however a task
     * is created, the Factory included. The core task already exists by the time it runs.
     */
    init {
        // The application context check runs before the core task's resource provider is assigned.
        ArcGISEnvironment.checkApplicationContext()
        coreServiceAreaTask.resourceProvider = ResourceProvider.coreResourceProvider
    }

    /**
     * These caches start empty for each wrapper, so a new wrapper around the same core task
     * converts its values again.
     */
    private var _serviceAreaTaskInfo: ServiceAreaTaskInfo? = null
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * Creates a [ServiceAreaTask] that points to a local geodatabase without loading the
     * network dataset as a [com.sytenix.data.Geodatabase] object.
     *
     * @param pathToDatabase specifies the path to a local geodatabase.
     * @param networkName specifies the name of the transportation network dataset.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        coreServiceAreaTask = CoreServiceAreaTask(pathToDatabase, networkName)
    )

    /**
     * Creates a [ServiceAreaTask] using a transportation network dataset.
     *
     * @param dataset the transportation network dataset to be used for
     * service area analysis.
     */
    public constructor(dataset: TransportationNetworkDataset): this(
        coreServiceAreaTask = CoreServiceAreaTask(dataset.coreTransportationNetworkDataset),
    )

    /**
     * Creates a [ServiceAreaTask] from a service [url].
     *
     * @param url url of a valid Service Area Service.
     */
    public constructor(url: String) : this(
        coreServiceAreaTask = CoreServiceAreaTask(url)
    )

    /**
     * Returns the [ServiceAreaTaskInfo] for this [ServiceAreaTask].
     * This object contains information such as network attributes,
     * restriction attributes, and other parameters specific to a service area task.
     * The value is cached after the first call.
     */
    public fun getServiceAreaTaskInfo(): ServiceAreaTaskInfo? {
        // The field is read once into a local, so the null check and the returned value come from
        // the same read. A null conversion result is stored, but null counts as not cached, so the
        // next call asks the core again.
        val existing = _serviceAreaTaskInfo
        return existing ?: ServiceAreaTaskInfo.Factory.convertToPublic(coreServiceAreaTask.serviceAreaTaskInfo).also {
            _serviceAreaTaskInfo = it
        }
    }

    /**
     * Returns the [TransportationNetworkDataset] for this [ServiceAreaTask].
     * The value is cached after the first call.
     */
    public fun getTransportationNetworkDataset(): TransportationNetworkDataset? {
        // This uses the same caching as getServiceAreaTaskInfo. A null dataset is never kept, so
        // later calls keep querying the core.
        val existing = _transportationNetworkDataset
        return existing ?: TransportationNetworkDataset.Factory.convertToPublic(coreServiceAreaTask.transportationNetworkDataset).also {
            _transportationNetworkDataset = it
        }
    }

    /**
     * Returns the service area task's URL, which is used for network analysis.
     */
    public fun getUrl(): String? = coreServiceAreaTask.url

    /**
     * Creates and returns Service Area parameters with default settings.
     * A cancellation is rethrown instead of being returned as a failure.
     *
     * @return default Service Area parameters
     */
    public suspend fun createDefaultParameters(): Result<ServiceAreaParameters> =
        runCatching {
            // The !! turns a null wrapper or null parameters into a NullPointerException, which
            // runCatching returns as a failure. Cancellation is rethrown so the calling coroutine
            // stops instead of receiving a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreServiceAreaTask.createDefaultParametersAsync())!!
                .await { coreServiceAreaParameters ->
                    ServiceAreaParameters.Factory.convertToPublic(
                        coreServiceAreaParameters.valueAsServiceAreaParameters
                    )!!
                }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Solves a service area analysis using the given service area parameters. The
     * service area parameters can be obtained by using [ServiceAreaTask.createDefaultParameters].
     * A cancellation is rethrown instead of being returned as a failure.
     *
     * @param serviceAreaParameters the service area parameters used for the service area solve operation.
     * @return the output of solve operation
     */
    public suspend fun solveServiceArea(serviceAreaParameters: ServiceAreaParameters): Result<ServiceAreaResult> =
        runCatching {
            // The solve receives the parameters' core object, not the Kotlin wrapper. As in
            // createDefaultParameters, a null conversion becomes a failed Result and cancellation
            // still propagates.
            CoreTaskWrapper.Factory.convertToPublic(
                coreServiceAreaTask.solveServiceAreaAsync(serviceAreaParameters.coreServiceAreaParameters)
            )!!.await { coreElement ->
                ServiceAreaResult.Factory.convertToPublic(coreElement.valueAsServiceAreaResult)!!
            }
        }.onFailure { if (it is CancellationException) throw it }

    /** The static Factory object for the ServiceAreaTask
     */
    public object Factory: WrappingFactory<CoreServiceAreaTask, ServiceAreaTask>({ ServiceAreaTask(coreServiceAreaTask = it) })
}

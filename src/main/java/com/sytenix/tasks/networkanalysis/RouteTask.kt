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
import com.sytenix.data.FeatureCollection
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreRouteTask
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.mapping.PortalItem
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * All three delegates wrap the same core object, so API key, load state and resource state are
 * shared rather than copied.
 */
public class RouteTask internal constructor(
  internal val coreRouteTask: CoreRouteTask
) : ApiKeyResource by ApiKeyResourceImpl(coreRouteTask),
  Loadable by LoadableImplWithCore(coreRouteTask),
  Resourceable by ResourceableImpl(coreRouteTask) {

  /**
   * Every secondary constructor and the Factory delegate to the primary constructor, so this check
   * and the resource provider assignment run before any task call.
   */
  init {
    ArcGISEnvironment.checkApplicationContext()
    coreRouteTask.resourceProvider = ResourceProvider.coreResourceProvider
  }

  /**
   * Creates a new route task from the database at [pathToDatabase] and the network named [networkName].
   */
  public constructor(
    pathToDatabase: String,
    networkName: String
  ) : this(
    coreRouteTask = CoreRouteTask(pathToDatabase, networkName)
  )

  /**
   * Creates a new route task with a [dataset].
   */
  public constructor(
    dataset: TransportationNetworkDataset
  ) : this(
    coreRouteTask = CoreRouteTask(dataset.coreTransportationNetworkDataset)
  )

  /**
   * Creates a new route task with a network analysis service [url].
   */
  public constructor(
    url: String
  ) : this(
    coreRouteTask = CoreRouteTask(url)
  )

  /**
   * Creates default parameters for finding one or more routes using the network analysis
   * service the task represents.
   *
   * @return a new set of [RouteParameters]
   */
  public suspend fun createDefaultParameters(): Result<RouteParameters> = runCatching {
    // runCatching would otherwise turn coroutine cancellation into an ordinary failed Result, so
    // the onFailure below rethrows CancellationException to let cancellation reach the caller. A
    // null from a !! conversion becomes a NullPointerException that runCatching returns as a
    // failure.
    val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.createDefaultParametersAsync())!!
    // The lambda runs only once the core task completes, and unwraps its element as route
    // parameters.
    wrapper.await { coreElement ->
      RouteParameters.Factory.convertToPublic(coreElement.valueAsRouteParameters)!!
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Creates default parameters for finding one or more routes using the network analysis
   * service that the task represents.
   *
   * @param featureCollection A [FeatureCollection] containing stops
   */
  public suspend fun createParameters(featureCollection: FeatureCollection): Result<RouteParameters> = runCatching {
    val wrapper = CoreTaskWrapper.Factory.convertToPublic(
      coreRouteTask.createParametersAsync(featureCollection.coreFeatureCollection)
    )!!
    wrapper.await { coreElement ->
      RouteParameters.Factory.convertToPublic(coreElement.valueAsRouteParameters)!!
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Creates default parameters for finding one or more routes using the network analysis
   * service that the task represents.
   *
   * @param portalItem A [PortalItem] instance
   */
  public suspend fun createParameters(portalItem: PortalItem): Result<RouteParameters> = runCatching {
    val wrapper = CoreTaskWrapper.Factory.convertToPublic(
      coreRouteTask.createParametersWithPortalItemAsync(portalItem.corePortalItem)
    )!!
    wrapper.await { coreElement ->
      RouteParameters.Factory.convertToPublic(coreElement.valueAsRouteParameters)!!
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Finds one or more routes using the network analysis service that
   * the task represents.
   *
   * @param routeParameters A [RouteParameters] instance
   */
  public suspend fun solveRoute(routeParameters: RouteParameters): Result<RouteResult> = runCatching {
    // Solving uses the parameters' core object, so changes made to routeParameters before this
    // call are part of the request.
    val wrapper = CoreTaskWrapper.Factory.convertToPublic(
      coreRouteTask.solveRouteAsync(routeParameters.coreRouteParameters)
    )!!
    wrapper.await { coreElement ->
      RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!!
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Refreshes a route.
   *
   * @param routeResult the [RouteResult] to refresh
   * @param routeIndex the index of the route in routeResult to refresh
   * @param travelMode the current travel mode
   * @param remainingDestinationCount the number of destinations remaining on the route
   * @param locationOnRoute the current [Location] on the route
   * @param dateTime the time of this refresh
   * @return a [RouteResult] instance
   */
  internal suspend fun refreshRoute(
    routeResult: RouteResult,
    routeIndex: Int,
    travelMode: TravelMode,
    remainingDestinationCount: Int,
    locationOnRoute: Location,
    dateTime: Instant
  ): Result<RouteResult> = runCatching {
    // The values go to the core in the same order as this function's parameters, and the Instant
    // is converted to the core date-time type first.
    val wrapper = CoreTaskWrapper.Factory.convertToPublic(
      coreRouteTask.refreshRouteAsync(
        routeResult.coreRouteResult,
        routeIndex,
        travelMode.coreTravelMode,
        remainingDestinationCount,
        locationOnRoute.coreLocation,
        dateTime.coreDateTime
      )
    )!!
    wrapper.await { coreElement ->
      RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!!
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Accesses the network analysis service information.
   */
  public val routeTaskInfo: RouteTaskInfo
    get() = RouteTaskInfo.Factory.convertToPublic(coreRouteTask.routeTaskInfo)!!

  /**
   * Holds the wrapper built on first access, so later reads return the same instance.
   */
  private var _transportationNetworkDataset: TransportationNetworkDataset? = null

  /**
   * Returns the transportation network dataset instance that is used by the
   * route task, created on first access.
   */
  public val transportationNetworkDataset: TransportationNetworkDataset?
    get() {
      // A null result is not cached, so the conversion is tried again on the next read.
      if (_transportationNetworkDataset == null) {
        _transportationNetworkDataset = TransportationNetworkDataset.Factory.convertToPublic(coreRouteTask.transportationNetworkDataset)
      }
      return _transportationNetworkDataset
    }

  /**
   * Accesses the network analysis URL.
   */
  public val url: String?
    get() = coreRouteTask.url

  /**
   * These call static core functions, so they need no task instance and do not run the init block.
   */
  public companion object {
    /**
     * Creates an instance of [RouteResult] from the [featureCollection] provided.
     *
     * @param featureCollection A [FeatureCollection] used to create the route result
     */
    public suspend fun createRouteResult(featureCollection: FeatureCollection): Result<RouteResult> = runCatching {
      val wrapper = CoreTaskWrapper.Factory.convertToPublic(
        CoreRouteTask.createRouteResultWithFeatureCollectionAsync(
          featureCollection.coreFeatureCollection
        )
      )!!
      wrapper.await { coreElement -> RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates an instance of [RouteResult] from the [portalItem] provided.
     *
     * @param portalItem A [PortalItem] instance
     */
    public suspend fun createRouteResult(portalItem: PortalItem): Result<RouteResult> = runCatching {
      val wrapper = CoreTaskWrapper.Factory.convertToPublic(
        CoreRouteTask.createRouteResultAsync(
          portalItem.corePortalItem
        )
      )!!
      wrapper.await { coreElement -> RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!! }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Wraps an existing core route task through the internal constructor, so the init block runs
   * here too.
   */
  public object Factory : WrappingFactory<CoreRouteTask, RouteTask>(::RouteTask)
}

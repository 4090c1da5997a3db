package com.sytenix.navigation

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.jni.CoreReroutingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteTask

/**
 * The rerouting parameters for the current reroute options.
 *
 * @property coreReroutingParameters The equivalent [CoreReroutingParameters] used internally.
 */
public class ReroutingParameters(internal val coreReroutingParameters: CoreReroutingParameters) {

    /**
     * The reference to the backing [RouteTask].
     */
    private var _routeTask: RouteTask? = null

    /**
     * The reference to the backing [RouteParameters].
     */
    private var _routeParameters: RouteParameters? = null

    /**
     * The reference to the [ArcGISFeatureTable] containing the network edge geometries.
     */
    private var _networkEdgeGeometries: ArcGISFeatureTable? = null

    /**
     * Creates a new ReroutingParameters from the given [routeTask] and [routeParameters].
     */
    public constructor(
        routeTask: RouteTask,
        routeParameters: RouteParameters,
    ) : this(
        coreReroutingParameters = CoreReroutingParameters(
            routeTask.coreRouteTask,
            routeParameters.coreRouteParameters
        )
    ) {
        // Keeps the wrappers that were passed in, so the getters return these same instances
        // instead of building new ones from the core object.
        _routeTask = routeTask
        _routeParameters = routeParameters
    }

    /**
     * The feature table containing the network edge geometries.
     */
    public var networkEdgeGeometries: ArcGISFeatureTable?
        get() {
            // The table is wrapped lazily and cached. If the core value is null, nothing is cached
            // and the core is queried again on the next read.
            return _networkEdgeGeometries ?: ArcGISFeatureTable.Factory.convertToPublic(
                coreReroutingParameters.networkEdgeGeometries
            )?.also {
                _networkEdgeGeometries = it
            }
        }
        set(value) {
            // The cache and the core value are updated together, so later reads stay consistent.
            // Setting null clears both.
            _networkEdgeGeometries = value
            coreReroutingParameters.networkEdgeGeometries = value?.coreArcGISFeatureTable
        }

    /**
     * The route parameters of the route being navigated.
     */
    public val routeParameters: RouteParameters
        get() = _routeParameters ?: RouteParameters.Factory.convertToPublic(
            coreReroutingParameters.routeParameters
        )!!.also {
            // The !! throws if the core object has no route parameters.
            _routeParameters = it
        }

    /**
     * The route task with a network data source used in calculating a route.
     */
    public val routeTask: RouteTask
        get() = _routeTask ?: RouteTask.Factory.convertToPublic(
            coreReroutingParameters.routeTask
        )!!.also {
            // The !! throws if the core object has no route task.
            _routeTask = it
        }

    /**
     * The current rerouting strategy.
     */
    public var strategy: ReroutingStrategy
        get() = ReroutingStrategy.Factory.convertToPublic(
            coreReroutingParameters.strategy
        )
        set(value) {
            // Strategy is not cached. Every read converts the core value again and yields one of
            // the singleton objects.
            coreReroutingParameters.strategy = value.coreReroutingStrategy
        }

    /**
     * Specifies whether the first stop should be visited at the start of the route
     * during rerouting.
     */
    public var visitFirstStopOnStart: Boolean
        get() = coreReroutingParameters.visitFirstStopOnStart
        set(value) {
            coreReroutingParameters.visitFirstStopOnStart = value
        }

    /**
     * Wraps an existing core object with empty caches, which fill on the first read of each
     * property.
     */
    internal object Factory :
        WrappingFactory<CoreReroutingParameters, ReroutingParameters>(::ReroutingParameters)
}

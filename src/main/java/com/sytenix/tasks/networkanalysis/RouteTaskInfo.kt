package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRouteTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents network attributes, restriction attributes, and additional information of a route task.
 */
public class RouteTaskInfo(
    internal val coreRouteTaskInfo: CoreRouteTaskInfo
) {
    /**
     * The list of accumulate attribute names.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreRouteTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Holds the converted map after the first read, so every later read returns that same map
     * instance.
     */
    private var _costAttributes: MutableDictionaryImpl<String, CostAttribute>? = null

    /**
     * The cost attributes, keyed by name.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            // Once this field is set it is never cleared, so later reads do not ask the core
            // object again.
            if (_costAttributes != null) {
                return _costAttributes!!
            }
            // The map is converted only on the first read, when the field is still null.
            _costAttributes = coreRouteTaskInfo.costAttributes.convertToPublic()
            return _costAttributes!!
        }

    /**
     * The default travel mode of the network dataset.
     */
    public val defaultTravelModeName: String
        get() = coreRouteTaskInfo.defaultTravelModeName

    /**
     * The default unit of measurement to use for distances in directions strings.
     */
    public val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteTaskInfo.directionsDistanceUnits)

    /**
     * The language that will be used for directions.
     * To find out the language of returned directions, see [Route.directionsLanguage] and
     * [RouteResult.directionsLanguage].
     */
    public val directionsLanguage: String
        get() = coreRouteTaskInfo.directionsLanguage

    /**
     * The directions style. The DirectionStyle specifies the verbosity of the directions.
     */
    public val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteTaskInfo.directionsStyle)

    /**
     * The level of support for directions on the network.
     */
    public val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreRouteTaskInfo.directionsSupport)

    /**
     * When `true`, the optimal sequence of the Stops will be determined by the routing service.
     */
    public val findBestSequence: Boolean
        get() = coreRouteTaskInfo.findBestSequence

    /**
     * Specifies the maximum distance the service can search for a network connection.
     */
    public val maxLocatingDistance: Double
        get() = coreRouteTaskInfo.maxLocatingDistance

    /**
     * The name of the network to use in the route analysis.
     */
    public val networkName: String
        get() = coreRouteTaskInfo.networkName

    /**
     * The same null check both means "not loaded yet" and holds a real null result.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference of the output routes.
     */
    public val outputSpatialReference: SpatialReference?
        get() {
            // If the core spatial reference converts to null, nothing is cached and the core
            // object is asked again on every read.
            if (_outputSpatialReference == null) {
                _outputSpatialReference = SpatialReference.Factory.convertToPublic(
                    coreRouteTaskInfo.outputSpatialReference
                )
            }
            return _outputSpatialReference
        }

    /**
     * When `true`, the first Stop will be visited first.
     */
    public val preserveFirstStop: Boolean
        get() = coreRouteTaskInfo.preserveFirstStop

    /**
     * When `true`, the last Stop will be visited last.
     */
    public val preserveLastStop: Boolean
        get() = coreRouteTaskInfo.preserveLastStop

    /**
     * Holds the converted restriction map after the first read, so later reads return the same
     * instance.
     */
    private var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>? = null

    /**
     * The restriction attributes, keyed by name.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            if (_restrictionAttributes != null) {
                return _restrictionAttributes!!
            }
            _restrictionAttributes = coreRouteTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>()
            return _restrictionAttributes!!
        }

    /**
     * The route shape type.
     */
    public val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteTaskInfo.routeShapeType)

    /**
     * Cached like the other lazy fields, but null also stands for "no start time".
     */
    private var _startTime: Instant? = null

    /**
     * The start time to be set for the routes.
     */
    public val startTime: Instant?
        get() {
            // When the core start time is null, the field stays null and the core object is asked
            // again on each access.
            if (_startTime == null) {
                _startTime = coreRouteTaskInfo.startTime?.instant
            }
            return _startTime
        }

    /**
     * The list of available languages for directions.
     */
    public val supportedLanguages: List<String>
        get() = coreRouteTaskInfo.supportedLanguages.convertToPublic()

    /**
     * The list of available restriction usage parameter values.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreRouteTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * When `true`, rerouting is supported.
     */
    public val supportsRerouting: Boolean
        get() = coreRouteTaskInfo.supportsRerouting

    /**
     * The list of travel modes supported by the routing service.
     */
    public val travelModes: List<TravelMode>
        get() = coreRouteTaskInfo.travelModes.convertToPublic()

    /**
     * Builds a new RouteTaskInfo around the core object; the lazy caches above start empty for
     * each wrapper.
     */
    public object Factory : WrappingFactory<CoreRouteTaskInfo, RouteTaskInfo>({ RouteTaskInfo(it) })
}

package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRouteParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Defines the parameters for a routing task.
 */
public class RouteParameters(internal val coreRouteParameters: CoreRouteParameters) {

    /**
     * Initializes a new instance of [RouteParameters].
     */
    public constructor() : this(CoreRouteParameters())

    /**
     * Sets the point barriers from the features of a table selected by the query parameters.
     */
    public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // These overloads take barriers or stops from the features the query selects, not from
        // in-memory objects like the Iterable overloads below.
        coreRouteParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polygon barriers from the features of a table selected by the query parameters.
     */
    public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreRouteParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polyline barriers from the features of a table selected by the query parameters.
     */
    public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreRouteParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the stops from the features of a table selected by the query parameters.
     */
    public fun setStops(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreRouteParameters.setStopsWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the point barriers.
     */
    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        // The element type tag tells the core what kind of vector to build. Each setter pairs it
        // with the matching Iterable element type.
        coreRouteParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))
    }

    /**
     * Sets the polygon barriers.
     */
    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        coreRouteParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))
    }

    /**
     * Sets the polyline barriers.
     */
    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        coreRouteParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))
    }

    /**
     * Sets the stops.
     */
    public fun setStops(stops: Iterable<Stop>) {
        coreRouteParameters.setStops(stops.createCoreVector(CoreElementType.STOP))
    }

    /**
     * Clears the point barriers.
     */
    public fun clearPointBarriers() {
        coreRouteParameters.clearPointBarriers()
    }

    /**
     * Clears the polygon barriers.
     */
    public fun clearPolygonBarriers() {
        coreRouteParameters.clearPolygonBarriers()
    }

    /**
     * Clears the polyline barriers.
     */
    public fun clearPolylineBarriers() {
        coreRouteParameters.clearPolylineBarriers()
    }

    /**
     * Clears the stops.
     */
    public fun clearStops() {
        coreRouteParameters.clearStops()
    }

    /**
     * Creates a copy of these route parameters.
     */
    public fun clone(): RouteParameters {
        // The core clone is taken to be non-null. A null would make the !! throw a
        // NullPointerException here instead of returning a null copy.
        return Factory.convertToPublic(coreRouteParameters.clone())!!
    }

    /**
     * Gets the attribute names to be accumulated.
     */
    public val accumulateAttributeNames: List<String> by lazy {
        // Computed once on first read. Later reads return the same list even if the core list
        // changes afterwards.
        coreRouteParameters.accumulateAttributeNames.convertToPublic()
    }

    /**
     * Gets or sets the output distance units for the route directions.
     */
    public var directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteParameters.directionsDistanceUnits)
        set(value) {
            // No cache here. Each read wraps the current core value again instead of returning a
            // kept object.
            coreRouteParameters.directionsDistanceUnits = value.coreUnitSystem
        }

    /**
     * Gets or sets the language or locale.
     */
    public var directionsLanguage: String
        get() = coreRouteParameters.directionsLanguage
        set(value) {
            coreRouteParameters.directionsLanguage = value
        }

    /**
     * Gets or sets the directions style name.
     */
    public var directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteParameters.directionsStyle)
        set(value) {
            coreRouteParameters.directionsStyle = value.coreDirectionsStyle
        }

    /**
     * Enables travelling salesman
     */
    public var findBestSequence: Boolean
        get() = coreRouteParameters.findBestSequence
        set(value) {
            coreRouteParameters.findBestSequence = value
        }

    /**
     * Cache for outputSpatialReference. Null stands both for not read yet and for no spatial
     * reference.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * Gets or sets the spatial reference for the task's output.
     */
    public var outputSpatialReference: SpatialReference?
        get() {
            // A null from the core is not remembered, so while none is set every read queries the
            // core again.
            if (_outputSpatialReference == null) {
                _outputSpatialReference =
                    SpatialReference.Factory.convertToPublic(coreRouteParameters.outputSpatialReference)
            }
            return _outputSpatialReference
        }
        set(value) {
            // The cache is written before the core, so the getter returns the exact object passed
            // in. Setting null clears the cache and the core value together.
            _outputSpatialReference = value
            coreRouteParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * Gets or sets whether the service should preserve the first stop when finding the best sequence.
     */
    public var preserveFirstStop: Boolean
        get() = coreRouteParameters.preserveFirstStop
        set(value) {
            coreRouteParameters.preserveFirstStop = value
        }

    /**
     * Gets or sets whether the service should preserve the last stop when finding the best sequence.
     */
    public var preserveLastStop: Boolean
        get() = coreRouteParameters.preserveLastStop
        set(value) {
            coreRouteParameters.preserveLastStop = value
        }

    /**
     * Gets or sets a value that specifies whether the task will calculate the directions.
     */
    public var returnDirections: Boolean
        get() = coreRouteParameters.returnDirections
        set(value) {
            coreRouteParameters.returnDirections = value
        }

    /**
     * Gets or sets whether the service should return applied barriers as output.
     */
    public var returnPointBarriers: Boolean
        get() = coreRouteParameters.returnPointBarriers
        set(value) {
            coreRouteParameters.returnPointBarriers = value
        }

    /**
     * Gets or sets whether the service should return applied barriers as output.
     */
    public var returnPolygonBarriers: Boolean
        get() = coreRouteParameters.returnPolygonBarriers
        set(value) {
            coreRouteParameters.returnPolygonBarriers = value
        }

    /**
     * Gets or sets whether the service should return applied barriers as output.
     */
    public var returnPolylineBarriers: Boolean
        get() = coreRouteParameters.returnPolylineBarriers
        set(value) {
            coreRouteParameters.returnPolylineBarriers = value
        }

    /**
     * Gets or sets whether the service should return the route as output.
     */
    public var returnRoutes: Boolean
        get() = coreRouteParameters.returnRoutes
        set(value) {
            coreRouteParameters.returnRoutes = value
        }

    /**
     * Gets or sets whether the service should return route stops as output.
     */
    public var returnStops: Boolean
        get() = coreRouteParameters.returnStops
        set(value) {
            coreRouteParameters.returnStops = value
        }

    /**
     * Gets or sets the type of result the server returns for the route geometry.
     */
    public var routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteParameters.routeShapeType)
        set(value) {
            coreRouteParameters.routeShapeType = value.coreRouteShapeType
        }

    /**
     * Gets a WHERE clause for a specified facility source name.
     * @param sourceName Name of the facility source
     * @return The WHERE clause
     */
    public fun getSearchWhereClause(sourceName: String): String {
        return coreRouteParameters.getSearchWhereClause(sourceName)
    }

    /**
     * Sets a WHERE clause for a specified facility source name.
     * @param sourceName Name of the facility source
     * @param searchWhereClause The WHERE clause
     */
    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        coreRouteParameters.setSearchWhereClause(sourceName, searchWhereClause)
    }

    /**
     * Same caching scheme as outputSpatialReference: null is never cached, and a set value
     * replaces the cache directly.
     */
    private var _startTime: Instant? = null

    /**
     * Gets or sets the time the route begins.
     */
    public var startTime: Instant?
        get() {
            if (_startTime == null) {
                _startTime = coreRouteParameters.startTime?.instant
            }
            return _startTime
        }
        set(value) {
            // After a set, reads return this Instant itself rather than one rebuilt from the core
            // date-time.
            _startTime = value
            coreRouteParameters.startTime = value?.coreDateTime
        }

    /**
     * Cache for travelMode, filled by the first non-null read or by the setter.
     */
    private var _travelMode: TravelMode? = null

    /**
     * Gets or sets the travel mode.
     */
    public var travelMode: TravelMode?
        get() {
            if (_travelMode == null) {
                _travelMode = TravelMode.Factory.convertToPublic(coreRouteParameters.travelMode)
            }
            return _travelMode
        }
        set(value) {
            // Keeping the passed TravelMode in the cache means later reads return that same
            // object. Null clears both the cache and the core value.
            _travelMode = value
            coreRouteParameters.travelMode = value?.coreTravelMode
        }

    /** @suppress */
    public object Factory :
        WrappingFactory<CoreRouteParameters, RouteParameters>(::RouteParameters)
}

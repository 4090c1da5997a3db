package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityParameters
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The ClosestFacilityParameters class contains the input parameters used to find routes from
 * incidents to facilities.
 * This may include facility objects, incident objects, barrier objects, attribute names to
 * accumulate, and more.
 */
public class ClosestFacilityParameters internal constructor(
    internal val coreClosestFacilityParameters: CoreClosestFacilityParameters
) {
    /**
     * Stays unset until accumulateAttributeNames is first read. After that, every read returns
     * this same wrapper instead of converting the core list again.
     */
    private lateinit var _accumulateAttributeNames: MutableListImpl<String>

    /**
     * Cache for outputSpatialReference. Only the property setter keeps it in step, because it
     * writes both this field and the core value. A null here means the next read goes to the core.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * Same caching rule as _outputSpatialReference, for startTime. If the core has no start time,
     * null is stored, so the next read asks the core again.
     */
    private var _startTime: Instant? = null

    /**
     * Same caching rule as _outputSpatialReference, for travelMode.
     */
    private var _travelMode: TravelMode? = null

    /**
     * The facilities the travel originates from or travels to, depending on how [travelDirection]
     * is specified.
     */
    public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // Only the core handles of the table and the query are passed on, and this object keeps no
        // reference to either wrapper. This overload and the Iterable overload both set the core
        // facilities, so the later call decides what is used.
        coreClosestFacilityParameters.setFacilitiesWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * A vector of points along the network representing locations where you need to find the closest facility.
     * Incidents can be the origin, destination, or both, depending on how the [travelDirection]
     * property is specified.
     */
    public fun setIncidents(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreClosestFacilityParameters.setIncidentsWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * The point barriers to use in the analysis.
     */
    public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreClosestFacilityParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * The polygon barriers to use in the analysis.
     */
    public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreClosestFacilityParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * The polyline barriers to use in the analysis.
     */
    public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreClosestFacilityParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * The facilities the travel originates from or travels to, depending on how [travelDirection]
     * is specified.
     */
    public fun setFacilities(facilities: Iterable<Facility>) {
        // The element type tag has to match the element class of the iterable. Each Iterable
        // setter below passes its own tag.
        coreClosestFacilityParameters.setFacilities(facilities.createCoreVector(CoreElementType.FACILITY))
    }

    /**
     * A vector of points along the network representing locations where you need to find the closest facility.
     * Incidents can be the origin, destination, or both, depending on how the [travelDirection]
     * property is specified.
     */
    public fun setIncidents(incidents: Iterable<Incident>) {
        coreClosestFacilityParameters.setIncidents(incidents.createCoreVector(CoreElementType.INCIDENT))
    }

    /**
     * The point barriers to use in the analysis.
     */
    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        coreClosestFacilityParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))
    }

    /**
     * The polygon barriers to use in the analysis.
     */
    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        coreClosestFacilityParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))
    }

    /**
     * The polyline barriers to use in the analysis.
     */
    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        coreClosestFacilityParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))
    }

    /**
     * Clears facilities from the parameters.
     */
    public fun clearFacilities() {
        coreClosestFacilityParameters.clearFacilities()
    }

    /**
     * Clears incidents from the parameters.
     */
    public fun clearIncidents() {
        coreClosestFacilityParameters.clearIncidents()
    }

    /**
     * Clears point barriers from the parameters.
     */
    public fun clearPointBarriers() {
        coreClosestFacilityParameters.clearPointBarriers()
    }

    /**
     * Clears polygon barriers from the parameters.
     */
    public fun clearPolygonBarriers() {
        coreClosestFacilityParameters.clearPolygonBarriers()
    }

    /**
     * Clears polyline barriers from the parameters.
     */
    public fun clearPolylineBarriers() {
        coreClosestFacilityParameters.clearPolylineBarriers()
    }

    /**
     * Returns a clone of the ClosestFacilityParameters.
     */
    public fun clone(): ClosestFacilityParameters = Factory.convertToPublic(coreClosestFacilityParameters.clone())!!

    /**
     * The fixed cost cumulative attribute names (the values to be summed along the traversal).
     */
    public val accumulateAttributeNames: MutableList<String>
        get() {
            // Wrapped lazily on first access and reused afterwards.
            if (!::_accumulateAttributeNames.isInitialized) {
                // Converted once. Every later read returns this same instance.
                _accumulateAttributeNames = coreClosestFacilityParameters.accumulateAttributeNames.convertToPublic<String>()
            }
            return _accumulateAttributeNames
        }

    /**
     * Default cutoff value for facilities of the problem.
     */
    public var defaultImpedanceCutoff: Double
        get() = coreClosestFacilityParameters.defaultImpedanceCutoff
        set(value) {
            // No range check is made here. The value goes straight to the core, and the getter
            // reads it back from the core every time.
            coreClosestFacilityParameters.defaultImpedanceCutoff = value
        }

    /**
     * Default number of facilities to locate.
     */
    public var defaultTargetFacilityCount: Int
        get() = coreClosestFacilityParameters.defaultTargetFacilityCount
        set(value) {
            coreClosestFacilityParameters.defaultTargetFacilityCount = value
        }

    /**
     * The units to use for directions.
     */
    public var directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityParameters.directionsDistanceUnits)
        set(value) {
            // Not cached: the getter builds the public UnitSystem from the core value on every
            // read. The same holds for the other enum-like properties below.
            coreClosestFacilityParameters.directionsDistanceUnits = value.coreUnitSystem
        }

    /**
     * The language to use when generating directions.
     */
    public var directionsLanguage: String
        get() = coreClosestFacilityParameters.directionsLanguage
        set(value) {
            coreClosestFacilityParameters.directionsLanguage = value
        }

    /**
     * The name of the direction style.
     */
    public var directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityParameters.directionsStyle)
        set(value) {
            coreClosestFacilityParameters.directionsStyle = value.coreDirectionsStyle
        }

    /**
     * Generated features will be in this specific spatial reference.
     */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreClosestFacilityParameters.outputSpatialReference).also {
            // Stores the converted wrapper so repeated reads return the same SpatialReference
            // object. When the core has none, null is stored and nothing stays cached.
            _outputSpatialReference = it
        }
        set(value) {
            // The cache is written before the core, and both writes are needed. Without the cache
            // write, the getter would keep returning the previous value. Setting null clears the
            // cache, so the next read asks the core again.
            _outputSpatialReference = value
            coreClosestFacilityParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * If true, return driving directions.
     */
    public var returnDirections: Boolean
        get() = coreClosestFacilityParameters.returnDirections
        set(value) {
            coreClosestFacilityParameters.returnDirections = value
        }

    /**
     * If true, return a copy of the point barriers used in the analysis as part of the ClosestFacilityResult.
     */
    public var returnPointBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPointBarriers
        set(value) {
            coreClosestFacilityParameters.returnPointBarriers = value
        }

    /**
     * If true, return a copy of the polygon barriers used in the analysis as part of the ClosestFacilityResult.
     */
    public var returnPolygonBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPolygonBarriers
        set(value) {
            coreClosestFacilityParameters.returnPolygonBarriers = value
        }

    /**
     * If true, return a copy of the polyline barriers used in the analysis as part of the ClosestFacilityResult.
     */
    public var returnPolylineBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPolylineBarriers
        set(value) {
            coreClosestFacilityParameters.returnPolylineBarriers = value
        }

    /**
     * If true, return the optimal routes.
     */
    public var returnRoutes: Boolean
        get() = coreClosestFacilityParameters.returnRoutes
        set(value) {
            coreClosestFacilityParameters.returnRoutes = value
        }

    /**
     * Shape return type for driving directions.
     */
    public var routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityParameters.routeShapeType)
        set(value) {
            coreClosestFacilityParameters.routeShapeType = value.coreRouteShapeType
        }

    /**
     * References SQL query string applied to the shape and attribute fields
     * of the specified input network source.
     */
    public fun getSearchWhereClause(sourceName: String): String = coreClosestFacilityParameters.getSearchWhereClause(sourceName)

    /**
     *  Sets the query string used when loading data from the input network source.
     */
    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        // Clauses are kept per source name. Setting one source does not change the clause of
        // another.
        coreClosestFacilityParameters.setSearchWhereClause(sourceName, searchWhereClause)
    }

    /**
     * The departure date for the analysis.
     */
    public var startTime: Instant?
        get() = _startTime ?: coreClosestFacilityParameters.startTime?.instant
            .also { _startTime = it }
        set(value) {
            // Same two-step write as outputSpatialReference. The Instant is turned into the core
            // date-time type on write and back into an Instant on read.
            _startTime = value
            coreClosestFacilityParameters.startTime = value?.coreDateTime
        }

    /**
     * How the start time is used in the analysis.
     */
    public var startTimeUsage: StartTimeUsage
        get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityParameters.startTimeUsage)
        set(value) {
            coreClosestFacilityParameters.startTimeUsage = value.coreStartTimeUsage
        }

    /**
     * Direction type how impedance is accumulated in the network.
     */
    public var travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityParameters.travelDirection)
        set(value) {
            coreClosestFacilityParameters.travelDirection = value.coreTravelDirection
        }

    /**
     * The desired travel mode to use for the analysis.
     */
    public var travelMode: TravelMode?
        get() = _travelMode ?: TravelMode.Factory.convertToPublic(coreClosestFacilityParameters.travelMode).also {
            _travelMode = it
        }
        set(value) {
            // Same two-step write as the other cached properties. It keeps travelMode reads
            // consistent with what the core holds after each set.
            _travelMode = value
            coreClosestFacilityParameters.travelMode = value?.coreTravelMode
        }

    /**
     * clone() wraps the cloned core object through this factory and asserts a non-null result with
     * !!.
     */
    internal object Factory : WrappingFactory<CoreClosestFacilityParameters, ClosestFacilityParameters>(::ClosestFacilityParameters)
}

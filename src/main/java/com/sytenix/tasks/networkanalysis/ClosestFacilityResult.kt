package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClosestFacilityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds the result of a closest facility analysis: the facilities, incidents, barriers, messages
 * and routes, and the directions language used to solve the analysis.
 */
public class ClosestFacilityResult internal constructor(
    internal val coreClosestFacilityResult: CoreClosestFacilityResult
) {
    /**
     * The language applied to directions features.
     */
    public val directionsLanguage: String get() = coreClosestFacilityResult.directionsLanguage

    /**
     * The facilities of the analysis.
     */
    public val facilities: List<Facility> get() = coreClosestFacilityResult.facilities.convertToPublic()

    /**
     * Retrieves costs via the network attribute name.
     */
    public fun getFacilityCosts(attributeName: String, facilityIndex: Int): List<Double> =
        coreClosestFacilityResult.getFacilityCosts(attributeName, facilityIndex).convertToPublic()

    /**
     * The incidents of the analysis.
     */
    public val incidents: List<Incident> get() = coreClosestFacilityResult.incidents.convertToPublic()

    /**
     * Contains any messages from the solve operation.
     */
    public val messages: List<String> get() = coreClosestFacilityResult.messages.convertToPublic()

    /**
     * If requested, the point barriers loaded for the solve.
     */
    public val pointBarriers: List<PointBarrier> get() = coreClosestFacilityResult.pointBarriers.convertToPublic()

    /**
     * If requested, the polygon barriers loaded for the solve.
     */
    public val polygonBarriers: List<PolygonBarrier> get() = coreClosestFacilityResult.polygonBarriers.convertToPublic()

    /**
     * If requested, the polyline barriers loaded for the solve.
     */
    public val polylineBarriers: List<PolylineBarrier> get() = coreClosestFacilityResult.polylineBarriers.convertToPublic()

    /**
     * Return a list of facility indexes for the given incident, ranked by the least cost with the
     * highest priority (i.e. the lowest number) first.
     */
    public fun getRankedFacilityIndexes(incidentIndex: Int): List<Int> =
        coreClosestFacilityResult.getRankedFacilityIndexes(incidentIndex).convertToPublic()

    /**
     * Returns a route result by index, or null if there is none.
     *
     * @param facilityIndex the facility associated with the route
     * @param incidentIndex the incident associated with the route
     */
    public fun getRoute(facilityIndex: Int, incidentIndex: Int): ClosestFacilityRoute? {
        // The two indexes are positions in the facility and incident lists of this result. When
        // the core has no route for that pair, the conversion yields null, and that null is
        // returned as is.
        return ClosestFacilityRoute.Factory.convertToPublic(coreClosestFacilityResult.getRoute(facilityIndex, incidentIndex))
    }

    /**
     * Nothing in this class is cached. Every list property converts its core list again on each
     * read, so reading it repeatedly repeats that work.
     */
    internal object Factory : WrappingFactory<CoreClosestFacilityResult, ClosestFacilityResult>(::ClosestFacilityResult)
}

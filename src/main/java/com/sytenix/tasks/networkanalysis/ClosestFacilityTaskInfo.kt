package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Wraps a core closest facility task info. Scalar, enum and list properties are read from the core
 * object on every access. The dictionaries, the spatial reference and the start time are converted
 * once and kept in the private fields below.
 */
public class ClosestFacilityTaskInfo(internal val coreClosestFacilityTaskInfo: CoreClosestFacilityTaskInfo) {

    /**
     * Lets the wrapping layer build a ClosestFacilityTaskInfo around an existing core object.
     */
    public object Factory : WrappingFactory<CoreClosestFacilityTaskInfo, ClosestFacilityTaskInfo>(
        ::ClosestFacilityTaskInfo
    )

    /**
     * Null means not yet converted. It is set on the first read of costAttributes and never
     * cleared.
     */
    private var _costAttributes: MutableDictionaryImpl<String, CostAttribute>? = null

    private var _outputSpatialReference: SpatialReference? = null

    private var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>? = null

    private var _startTime: Instant? = null

    /**
     * Gets the attribute names for which values need to be accumulated by the closest facilities task.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreClosestFacilityTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Gets the supported cost attributes keyed by attribute name.
     * Specifies the cost attributes that can be optimized by travel mode configurations.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            // After the first read the same map instance is returned, so the core dictionary is
            // converted only once per wrapper.
            _costAttributes?.let { return it }
            // also stores the converted map in the cache before the getter returns it.
            coreClosestFacilityTaskInfo.costAttributes.convertToPublic<String, CostAttribute>().also {
                _costAttributes = it
                return it
            }
        }

    /**
     * Gets the default impedance cutoff value, specifying the travel bound from a facility is used to solve a routing problem.
     * Stops beyond this bound won't be assigned to the facility, and thus, roads and paths beyond this bound aren't traversed to make such an assignment.
     */
    public val defaultImpedanceCutoff: Double
        get() = coreClosestFacilityTaskInfo.defaultImpedanceCutoff

    /**
     * Gets the default target facility count.
     * This is the facility count that will be used to solve the task if no value is specified for ClosestFacilityParameters.targetFacilityCount.
     */
    public val defaultTargetFacilityCount: Int
        get() = coreClosestFacilityTaskInfo.defaultTargetFacilityCount

    /**
     * Gets the default travel mode name the closest facilities task will use when computing routes if no value is specified for
     * ClosestFacilityParameters.travelMode.
     */
    public val defaultTravelModeName: String
        get() = coreClosestFacilityTaskInfo.defaultTravelModeName

    /**
     * Gets the closest facility task's directions distance units.
     */
    public val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsDistanceUnits)

    /**
     * Gets the default directions language to use when computing routes.
     */
    public val directionsLanguage: String
        get() = coreClosestFacilityTaskInfo.directionsLanguage

    /**
     * Gets the closest facility task's directions style name.
     */
    public val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsStyle)

    /**
     * Gets the kind of directions support of the network.
     */
    public val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsSupport)

    /**
     * Gets the distance value associated with the task's validation parameters.
     * Used to disregard situations where the nearest edge to a point is at a distance greater than this value.
     */
    public val maxLocatingDistance: Double
        get() = coreClosestFacilityTaskInfo.maxLocatingDistance

    /**
     * Gets the name of the first transportation network used by the closest facilities task.
     */
    public val networkName: String
        get() = coreClosestFacilityTaskInfo.networkName

    /**
     * Gets the output spatial reference.
     */
    public val outputSpatialReference: SpatialReference
        get() {
            // Cached like costAttributes: later reads return the first converted SpatialReference
            // without reading the core object again.
            _outputSpatialReference?.let { return it }
            SpatialReference.Factory.convertToPublic(coreClosestFacilityTaskInfo.outputSpatialReference)!!.also {
                _outputSpatialReference = it
                return it
            }
        }

    /**
     * Gets the supported restriction attributes.
     * Specifies the restriction attributes that can be optimized by travel mode configurations.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            // The same map instance is returned for the life of this wrapper, so later changes on
            // the core side are not seen here.
            _restrictionAttributes?.let { return it }
            coreClosestFacilityTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>().also {
                _restrictionAttributes = it
                return it
            }
        }

    /**
     * Get the closest facility task's route shape.
     */
    public val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityTaskInfo.routeShapeType)

    /**
     * Gets the closest facility task's start time, or null if none is set.
     */
    public val startTime: Instant?
        get() {
            // Only a non-null time is cached. While the core start time is null, every read
            // queries the core object again, so a time set later is still picked up. Once cached,
            // it is never re-read.
            if (_startTime == null) {
                coreClosestFacilityTaskInfo.startTime?.also {
                    _startTime = it.instant
                }
            }
            // Null here means the core object had no start time when it was last queried.
            return _startTime
        }

    /**
     * Gets the closest facility task's start time usage.
     */
    public val startTimeUsage: StartTimeUsage
        get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityTaskInfo.startTimeUsage)

    /**
     * Gets the closest facility task's supported languages when finding directions.
     * The names are standard languages codes e.g. en-Us corresponds to U.S English.
     */
    public val supportedLanguages: List<String>
        get() = coreClosestFacilityTaskInfo.supportedLanguages.convertToPublic()

    /**
     * Gets the list of possible restriction usage parameter values.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreClosestFacilityTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * Gets the default direction of travel.
     */
    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityTaskInfo.travelDirection)

    /**
     * Gets the supported travel modes.
     */
    public val travelModes: List<TravelMode>
        get() = coreClosestFacilityTaskInfo.travelModes.convertToPublic()
}

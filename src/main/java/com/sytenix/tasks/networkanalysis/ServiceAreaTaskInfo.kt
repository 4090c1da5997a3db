package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceAreaTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Information about a service area task.
 */
public class ServiceAreaTaskInfo(
    internal val coreServiceAreaTaskInfo: CoreServiceAreaTaskInfo,
) {
    /**
     * Only these four properties keep a cached value. Every other property goes back to the core
     * on each read. A cached dictionary is returned as the same instance on every later read,
     * exposed as a read-only Map.
     */
    private var _costAttributes: MutableDictionaryImpl<String, CostAttribute>? = null
    /**
     * A null spatial reference is not kept, so each read converts again until the core returns
     * one.
     */
    private var _outputSpatialReference: SpatialReference? = null
    private var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>? = null
    /**
     * Only a non-null Instant is effectively cached. When the core has no start time, the safe
     * call yields null, and each read queries the core again.
     */
    private var _startTime: Instant? = null

    /**
     * The names of network attributes that can be accumulated during the service area
     * calculation.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreServiceAreaTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * A dictionary containing the [CostAttribute]s
     * that are supported for the [ServiceAreaTask]. The key of a dictionary is the name of
     * the cost attribute.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() = _costAttributes ?: coreServiceAreaTaskInfo.costAttributes.convertToPublic<String, CostAttribute>()
            .also { _costAttributes = it }

    /**
     * The default list of service area impedance cutoffs.
     */
    public val defaultImpedanceCutoffs: List<Double>
        get() = coreServiceAreaTaskInfo.defaultImpedanceCutoffs.convertToPublic()

    /**
     * The name of the default travel mode.
     */
    public val defaultTravelModeName: String
        get() = coreServiceAreaTaskInfo.defaultTravelModeName

    /**
     * Indicates where a service area polygon is created relative to the specified cutoffs.
     */
    public val geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
        get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtCutoff)

    /**
     * Indicates how the geometry of resulting service area polygons overlaps.
     */
    public val geometryAtOverlap: ServiceAreaOverlapGeometry
        get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtOverlap)

    /**
     * The maximum locating distance.
     */
    public val maxLocatingDistance: Double
        get() = coreServiceAreaTaskInfo.maxLocatingDistance

    /**
     * The name of the network dataset's transportation network.
     */
    public val networkName: String
        get() = coreServiceAreaTaskInfo.networkName

    /**
     * The [SpatialReference] used for the results.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreServiceAreaTaskInfo.outputSpatialReference)
                .also { _outputSpatialReference = it }

    /**
     * The size of a buffer around service area lines to create a service area polygon.
     */
    public val polygonBufferDistance: Double
        get() = coreServiceAreaTaskInfo.polygonBufferDistance

    /**
     * The amount of detail in the service area polygons.
     */
    public val polygonDetail: ServiceAreaPolygonDetail
        get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaTaskInfo.polygonDetail)

    /**
     * A dictionary containing the
     * [RestrictionAttribute]s
     * that are supported for the [ServiceAreaTask]. The key of a dictionary is the name of
     * the restriction attribute.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() = _restrictionAttributes?: coreServiceAreaTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>()
            .also { _restrictionAttributes = it }

    /**
     * If true, polygon features will be created.
     */
    public val returnPolygons: Boolean
        get() = coreServiceAreaTaskInfo.returnPolygons

    /**
     * If true, polyline features will be created.
     */
    public val returnPolylines: Boolean
        get() = coreServiceAreaTaskInfo.returnPolylines

    /**
     * The time the analysis will begin, or null if none is set.
     */
    public val startTime: Instant?
        get() = _startTime ?: coreServiceAreaTaskInfo.startTime?.instant
            .also { _startTime = it }

    /**
     * The restriction usage values supported by this task.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreServiceAreaTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * The direction of travel used when creating service areas.
     *
     * @see TravelDirection
     */
    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreServiceAreaTaskInfo.travelDirection)

    /**
     * A list of [TravelMode]s
     * that are available in the service area task.
     */
    public val travelModes: List<TravelMode>
        get() = coreServiceAreaTaskInfo.travelModes.convertToPublic()

    /**
     * The static Factory object for the ServiceAreaTaskInfo
     */
    public object Factory : WrappingFactory<CoreServiceAreaTaskInfo, ServiceAreaTaskInfo>({
        // Each wrapper built here starts with all four caches empty, so cached values are read
        // from the core again on first access.
        ServiceAreaTaskInfo(it)
    })
}

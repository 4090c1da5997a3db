package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceAreaFacility
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a facility location used to calculate a service area.
 */
public class ServiceAreaFacility(
    internal val coreServiceAreaFacility: CoreServiceAreaFacility
) {

    /**
     * Create a service area facility with a location geometry.
     */
    public constructor(point: Point): this(CoreServiceAreaFacility(point.corePoint))

    /**
     * Creates a deep copy of an object.
     */
    public fun clone(): ServiceAreaFacility {
        // The `!!` asserts that the factory returns a wrapper for the cloned core object; a null
        // there throws NullPointerException.
        return Factory.convertToPublic(coreServiceAreaFacility.clone())!!
    }

    /**
     * Gets the added cost for the given attribute.
     */
    public fun getAddedCost(attributeName: String): Double {
        // Added cost is keyed by attribute name and read straight from the core object, with no
        // caching.
        return coreServiceAreaFacility.getAddedCost(attributeName)
    }

    /**
     * The curb approach of the service area facility.
     */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreServiceAreaFacility.curbApproach)
        set(value) {
            // Only the core enum value is stored; the getter converts it back on every read.
            coreServiceAreaFacility.curbApproach = value.coreCurbApproach
        }

    /**
     * The current bearing of the service area facility.
     */
    public var currentBearing: Double
        get() = coreServiceAreaFacility.currentBearing
        set(value) {
            coreServiceAreaFacility.currentBearing = value
        }

    /**
     * The current bearing tolerance of the service area facility.
     */
    public var currentBearingTolerance: Double
        get() = coreServiceAreaFacility.currentBearingTolerance
        set(value) {
            coreServiceAreaFacility.currentBearingTolerance = value
        }

    /**
     * Returns distance to the corresponding network location.
     */
    public val distanceToNetworkLocation: Double
        get() = coreServiceAreaFacility.distanceToNetworkLocation

    /**
     * The ID for the service area facility.
     */
    public var facilityId: Int
        get() = coreServiceAreaFacility.facilityId
        set(value) {
            coreServiceAreaFacility.facilityId = value
        }

    private var _geometry: Point? = null

    /**
     * The point geometry of the service area facility.
     */
    public val geometry: Point?
        get() {
            // Cached after the first non-null read; there is no setter, so the cached point is
            // never replaced.
            if (_geometry == null) {
                _geometry = Point.Factory.convertToPublic(coreServiceAreaFacility.geometry)
            }
            return _geometry
        }

    private var _impedanceCutoffs: MutableListImpl<Double>? = null

    /**
     * The impedance cutoffs of the service area facility.
     */
    public val impedanceCutoffs: MutableList<Double>
        get() {
            // The same MutableList instance is returned on every read, so edits made through it
            // stay visible on later reads of this wrapper.
            if (_impedanceCutoffs == null) {
                _impedanceCutoffs = coreServiceAreaFacility.impedanceCutoffs.convertToPublic<Double>()
            }
            return _impedanceCutoffs!!
        }

    /**
     * Get the status of the service area facility after it has been located.
     */
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreServiceAreaFacility.locationStatus)

    /**
     * The name of service area facility.
     */
    public var name: String
        get() = coreServiceAreaFacility.name
        set(value) {
            coreServiceAreaFacility.name = value
        }

    /**
     * The navigation latency of the service area facility.
     */
    public var navigationLatency: Double
        get() = coreServiceAreaFacility.navigationLatency
        set(value) {
            coreServiceAreaFacility.navigationLatency = value
        }

    /**
     * The navigation speed of the service area facility.
     */
    public var navigationSpeed: Double
        get() = coreServiceAreaFacility.navigationSpeed
        set(value) {
            coreServiceAreaFacility.navigationSpeed = value
        }

    private var _networkLocation: NetworkLocation? = null

    /**
     * The NetworkLocation of the service area facility.
     */
    public var networkLocation: NetworkLocation?
        get() {
            // A null network location is not cached, so the core object is asked again on each
            // read.
            if (_networkLocation == null) {
                _networkLocation = NetworkLocation.Factory.convertToPublic(
                    coreServiceAreaFacility.networkLocation
                )
            }
            return _networkLocation
        }
        set(value) {
            // The cache is updated before the core object, so the getter returns the exact
            // instance that was assigned; assigning null clears the cache.
            _networkLocation = value
            coreServiceAreaFacility.networkLocation = value?.coreNetworkLocation
        }

    /**
     * Sets the added cost for the given attribute.
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        // Writes through to the core object; nothing is kept on this wrapper.
        coreServiceAreaFacility.setAddedCost(attributeName, addedCost)
    }

    /**
     * Builds a fresh wrapper whose lazy caches start empty.
     */
    public object Factory : WrappingFactory<CoreServiceAreaFacility, ServiceAreaFacility>(
        { ServiceAreaFacility(it) }
    )
}

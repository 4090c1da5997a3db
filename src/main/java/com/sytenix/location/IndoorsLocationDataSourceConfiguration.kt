package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorsLocationDataSourceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Sets a series of properties related to the [IndoorsLocationDataSource] class.
 *
 * @see IndoorsLocationDataSource
 */
public class IndoorsLocationDataSourceConfiguration internal constructor(
    internal val coreIndoorsLocationDataSourceConfiguration: CoreIndoorsLocationDataSourceConfiguration
) {

    /**
     * The no-argument constructor creates a new core configuration, so its defaults apply. Every
     * property below reads and writes that core object directly, and this class keeps no copy of
     * its own, so a change takes effect on the core object at once.
     */
    public constructor() : this(CoreIndoorsLocationDataSourceConfiguration())

    /**
     * Enables info messages from the [IndoorsLocationDataSource].
     *
     * Info messages are provided by the Indoor Positioning System (IPS)
     * to provide information on the status of the location provider.
     */
    public var areInfoMessagesEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled = value }

    /**
     * The max distance that a location can be away from a path and still be snapped to it.
     */
    public var pathSnappingDistance: Double
        get() = coreIndoorsLocationDataSourceConfiguration.pathSnappingDistance
        set(value) { coreIndoorsLocationDataSourceConfiguration.pathSnappingDistance = value }

    /**
     * Enables the use of GNSS measurements to determine location.
     */
    public var isGnssEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isGNSSEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isGNSSEnabled = value }

    /**
     * Enables IPS area snapping.
     */
    public var isIpsAreaSnappingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isIPSAreaSnappingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isIPSAreaSnappingEnabled = value }

    /**
     * Enables motion smoothing between location updates.
     */
    public var isMotionSmoothingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isMotionSmoothingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isMotionSmoothingEnabled = value }

    /**
     * Enables path snapping, which snaps the reported location to a path.
     */
    public var isPathSnappingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isPathSnappingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isPathSnappingEnabled = value }

    /**
     * Enables stationary smoothing.
     */
    internal var isStationarySmoothingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isStationarySmoothingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isStationarySmoothingEnabled = value }

    /**
     * This turns a core configuration received from native code into this public type, using the
     * internal constructor through a function reference. Changes made through the wrapper reach
     * that same core object.
     */
    internal object Factory : WrappingFactory<CoreIndoorsLocationDataSourceConfiguration, IndoorsLocationDataSourceConfiguration>(::IndoorsLocationDataSourceConfiguration)
}

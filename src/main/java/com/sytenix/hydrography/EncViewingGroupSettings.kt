package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCViewingGroupSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Maritime chart viewing group settings.
 */
public class EncViewingGroupSettings internal constructor(
    internal val coreEncViewingGroupSettings: CoreENCViewingGroupSettings
) {

    /**
     * Indicates whether to include all isolated dangers.
     */
    public var includeAllIsolatedDangers: Boolean
        get() = coreEncViewingGroupSettings.allIsolatedDangers
        set(value) { coreEncViewingGroupSettings.allIsolatedDangers = value }

    /**
     * Indicates whether to include archipelagic sea lanes.
     */
    public var includeArchipelagicSeaLanes: Boolean
        get() = coreEncViewingGroupSettings.archipelagicSeaLanes
        set(value) { coreEncViewingGroupSettings.archipelagicSeaLanes = value }

    /**
     * Indicates whether to include boundaries and limits.
     */
    public var includeBoundariesAndLimits: Boolean
        get() = coreEncViewingGroupSettings.boundariesAndLimits
        set(value) { coreEncViewingGroupSettings.boundariesAndLimits = value }

    /**
     * Indicates whether to include buoys and beacons aids to navigation.
     */
    public var includeBuoysBeaconsAidsToNavigation: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation
        set(value) { coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation = value }

    /**
     * Indicates whether to include buoys and beacons structures.
     */
    public var includeBuoysBeaconsStructures: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsStructures
        set(value) { coreEncViewingGroupSettings.buoysBeaconsStructures = value }

    /**
     * Indicates whether to include chart scale boundaries.
     */
    public var includeChartScaleBoundaries: Boolean
        get() = coreEncViewingGroupSettings.chartScaleBoundaries
        set(value) { coreEncViewingGroupSettings.chartScaleBoundaries = value }

    /**
     * Indicates whether to include depth contours.
     */
    public var includeDepthContours: Boolean
        get() = coreEncViewingGroupSettings.depthContours
        set(value) { coreEncViewingGroupSettings.depthContours = value }

    /**
     * Indicates whether to include the drying line.
     */
    public var includeDryingLine: Boolean
        get() = coreEncViewingGroupSettings.dryingLine
        set(value) { coreEncViewingGroupSettings.dryingLine = value }

    /**
     * Indicates whether to include lights.
     */
    public var includeLights: Boolean
        get() = coreEncViewingGroupSettings.lights
        set(value) { coreEncViewingGroupSettings.lights = value }

    /**
     * Indicates whether to include magnetic variation.
     */
    public var includeMagneticVariation: Boolean
        get() = coreEncViewingGroupSettings.magneticVariation
        set(value) { coreEncViewingGroupSettings.magneticVariation = value }

    /**
     * Indicates whether to include other miscellaneous features.
     */
    public var includeOtherMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.otherMiscellaneous
        set(value) { coreEncViewingGroupSettings.otherMiscellaneous = value }

    /**
     * Indicates whether to include prohibited and restricted areas.
     */
    public var includeProhibitedAndRestrictedAreas: Boolean
        get() = coreEncViewingGroupSettings.prohibitedAndRestrictedAreas
        set(value) { coreEncViewingGroupSettings.prohibitedAndRestrictedAreas = value }

    /**
     * Indicates whether to include the seabed.
     */
    public var includeSeabed: Boolean
        get() = coreEncViewingGroupSettings.seabed
        set(value) { coreEncViewingGroupSettings.seabed = value }

    /**
     * Indicates whether to include ships routing systems and ferry routes.
     */
    public var includeShipsRoutingSystemsAndFerryRoutes: Boolean
        get() = coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes
        set(value) { coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes = value }

    /**
     * Indicates whether to include spot soundings.
     */
    public var includeSpotSoundings: Boolean
        get() = coreEncViewingGroupSettings.spotSoundings
        set(value) { coreEncViewingGroupSettings.spotSoundings = value }

    /**
     * Indicates whether to include standard miscellaneous features.
     */
    public var includeStandardMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.standardMiscellaneous
        set(value) { coreEncViewingGroupSettings.standardMiscellaneous = value }

    /**
     * Indicates whether to include submarine cables and pipelines.
     */
    public var includeSubmarineCablesAndPipelines: Boolean
        get() = coreEncViewingGroupSettings.submarineCablesAndPipelines
        set(value) { coreEncViewingGroupSettings.submarineCablesAndPipelines = value }

    /**
     * Indicates whether to include tidal features.
     */
    public var includeTidal: Boolean
        get() = coreEncViewingGroupSettings.tidal
        set(value) { coreEncViewingGroupSettings.tidal = value }

    /**
     * Resets this settings object to default values.
     */
    public fun resetToDefaults() {
        // Every property reads and writes straight through to coreEncViewingGroupSettings, and
        // this class keeps no state of its own. After this call, each include getter therefore
        // reports whatever the core object now holds. There is nothing on the Kotlin side to reset
        // as well.
        coreEncViewingGroupSettings.resetToDefaults()
    }

    /**
     * Builds the public wrapper around an existing core object through the internal constructor.
     * Code outside the module cannot create one without a core object. Because all state lives in
     * the wrapped core object, two wrappers over the same core object see each other's changes.
     */
    internal object Factory :
        WrappingFactory<CoreENCViewingGroupSettings, EncViewingGroupSettings>(::EncViewingGroupSettings)
}

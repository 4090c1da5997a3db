package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreFloorLevel
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a floor level.
 */
public class FloorLevel internal constructor(
    internal val coreFloorLevel: CoreFloorLevel,
    addToCache: Boolean
) {
    /**
     * Registers this wrapper in Factory under its core level when addToCache is set.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorLevel, this)
        }
    }

    /**
     * The parent facility.
     */
    public val facility: FloorFacility
        get() = _facility ?: FloorFacility.Factory.convertToPublic(coreFloorLevel.facility)!!
            .also { _facility = it }
    /**
     * Set on the first read of facility. After that, the core facility is never read again.
     */
    private var _facility: FloorFacility? = null

    /**
     * Whether the level is visible.
     */
    public var isVisible: Boolean
        get() = coreFloorLevel.isVisible
        set(value) {
            // Visibility lives only in the core. The getter always reads it from there, so there
            // is no local copy to keep in step.
            coreFloorLevel.isVisible = value
        }

    /**
     * The geometry of the facility level.
     */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorLevel.geometry)!!
            .also { _geometry = it }
    /**
     * Set on the first read of geometry. After that, the core geometry is never read again.
     */
    private var _geometry: Geometry? = null

    /**
     * The unique ID of the level.
     */
    public val id: String
        get() = coreFloorLevel.levelId

    /**
     * The level number.
     */
    public val levelNumber: Int
        get() = coreFloorLevel.levelNumber

    /**
     * The long name of the level.
     */
    public val longName: String
        get() = coreFloorLevel.longName

    /**
     * The short name of the level.
     */
    public val shortName: String
        get() = coreFloorLevel.shortName

    /**
     * The vertical order of the level.
     */
    public val verticalOrder: Int
        get() = coreFloorLevel.verticalOrder

    public object Factory : WrapperCachingFactory<CoreFloorLevel, FloorLevel>(::FloorLevel)
}

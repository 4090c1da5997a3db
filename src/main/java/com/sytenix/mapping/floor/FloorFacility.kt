package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorFacility
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A facility geometry and its collection of levels. Includes properties such as name and ID.
 */
public class FloorFacility internal constructor(
    internal val coreFloorFacility: CoreFloorFacility,
    addToCache: Boolean
) {
    /**
     * With addToCache, the new wrapper registers itself in Factory under its core object, so later
     * conversions of that core can reuse it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorFacility, this)
        }
    }

    /**
     * The facility geometry.
     */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorFacility.geometry)!!
            .also { _geometry = it }
    /**
     * Set on the first read of geometry. After that, the core geometry is never read again.
     */
    private var _geometry: Geometry? = null

    /**
     * The facility ID.
     */
    public val id: String
        get() = coreFloorFacility.facilityId

    /**
     * The facility levels.
     */
    public val levels: List<FloorLevel>
        get() = coreFloorFacility.levels.convertToPublic()

    /**
     * The facility name.
     */
    public val name: String
        get() = coreFloorFacility.name

    /**
     * The site that contains this facility.
     */
    public val site: FloorSite
        get() = _site ?: FloorSite.Factory.convertToPublic(coreFloorFacility.site)!!
            .also { _site = it }
    /**
     * Set on the first read of site. The levels list, by contrast, is converted anew on every
     * read.
     */
    private var _site: FloorSite? = null

    public object Factory :
        WrapperCachingFactory<CoreFloorFacility, FloorFacility>(::FloorFacility)
}

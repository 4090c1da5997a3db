package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorSite
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.internal.jni.CoreElement
/**
 * A site geometry with the collection of its facilities. Includes properties such as name and ID.
 */
public class FloorSite internal constructor(
    internal val coreFloorSite: CoreFloorSite,
    addToCache: Boolean
) {
    /**
     * Registers this wrapper in Factory under its core site when addToCache is set.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorSite, this)
        }
    }

    /**
     * The site facilities.
     */
    public val facilities: List<FloorFacility>
        get() = coreFloorSite.facilities.convertToPublic()

    /**
     * The site geometry.
     */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorSite.geometry)!!
            .also { _geometry = it }
    /**
     * Set on the first read of geometry. The facilities list is converted anew on every read.
     */
    private var _geometry: Geometry? = null

    /**
     * The site ID.
     */
    public val id: String
        get() = coreFloorSite.siteId

    /**
     * The site name.
     */
    public val name: String
        get() = coreFloorSite.name

    public object Factory : WrapperCachingFactory<CoreFloorSite, FloorSite>(::FloorSite)
}

/**
 * Recomputed on every access from the wrapped core site; nothing is cached here.
 */
internal val FloorSite.coreElementForFloorSite: CoreElement
    get() = CoreElement.fromFloorSite(coreFloorSite)

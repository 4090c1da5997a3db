/*
 * Wraps a loadable core floor manager, exposing its sites, facilities and levels with one layer
 * for each. Loading is delegated to the core object. The three lists are converted afresh on every
 * read, while each layer wrapper is converted once and then kept. When addToCache is set,
 * construction registers the wrapper in the Factory cache, keyed by its core object.
 */
package com.sytenix.mapping.floor

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorManager
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer

/**
 * A FloorManager provides the sites, facilities and levels of floor-aware data,
 * along with their layers.
 */
public class FloorManager internal constructor(
    internal val coreFloorManager: CoreFloorManager,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreFloorManager) {

    /**
     * Runs as soon as the wrapper exists, before any layer or list is read.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorManager, this)
        }
    }

    /**
     * All sites.
     */
    public val sites: List<FloorSite>
        get() = coreFloorManager.sites.convertToPublic()

    /**
     * The site layer.
     */
    public val siteLayer: Layer
        get() = _siteLayer ?: Layer.Factory.convertToPublic(coreFloorManager.siteLayer)!!
            .also { _siteLayer = it }
    /**
     * Null until siteLayer is first read; that getter throws if the conversion yields null.
     */
    private var _siteLayer: Layer? = null

    /**
     * All facilities.
     */
    public val facilities: List<FloorFacility>
        get() = coreFloorManager.facilities.convertToPublic()

    /**
     * The facility layer.
     */
    public val facilityLayer: Layer
        get() = _facilityLayer ?: Layer.Factory.convertToPublic(coreFloorManager.facilityLayer)!!
            .also { _facilityLayer = it }
    private var _facilityLayer: Layer? = null

    /**
     * All levels.
     */
    public val levels: List<FloorLevel>
        get() = coreFloorManager.levels.convertToPublic()

    /**
     * The level layer.
     */
    public val levelLayer: Layer
        get() = _levelLayer ?: Layer.Factory.convertToPublic(coreFloorManager.levelLayer)!!
            .also { _levelLayer = it }
    private var _levelLayer: Layer? = null

    public object Factory : WrapperCachingFactory<CoreFloorManager, FloorManager>(::FloorManager)
}

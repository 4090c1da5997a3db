/*
 * Wraps a core geo-element viewshed and gives the same core object to Viewshed. When addToCache is
 * true, init puts the new wrapper in Factory's cache, keyed by its core object.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A viewshed attached to a geo element, moving with it.
 */
public class GeoElementViewshed internal constructor(
    internal val coreGeoElementViewshed: CoreGeoElementViewshed,
    addToCache: Boolean
) : Viewshed(coreGeoElementViewshed) {

    init {
        if (addToCache) {
            Factory.cache(coreGeoElementViewshed, this)
        }
    }

    internal object Factory :
        WrapperCachingFactory<CoreGeoElementViewshed, GeoElementViewshed>(::GeoElementViewshed)
}

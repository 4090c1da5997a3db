/*
 * Wraps a core geo-element line of sight and passes the same core object to LineOfSight. When
 * addToCache is true, init registers the new wrapper in Factory's cache under that core object.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A line of sight between two geo elements, moving with them.
 */
public class GeoElementLineOfSight internal constructor(
    internal val coreGeoElementLineOfSight: CoreGeoElementLineOfSight,
    addToCache: Boolean
) : LineOfSight(coreGeoElementLineOfSight) {

    init {
        if (addToCache) {
            Factory.cache(coreGeoElementLineOfSight, this)
        }
    }

    internal object Factory :
        WrapperCachingFactory<CoreGeoElementLineOfSight, GeoElementLineOfSight>(::GeoElementLineOfSight)
}

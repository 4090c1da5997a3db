/*
 * Wraps a core photo overlay as a public KML node and can register the new wrapper with its
 * factory's cache.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KML photo overlay node.
 */
public class KmlPhotoOverlay internal constructor(
    internal val coreKmlPhotoOverlay: CoreKMLPhotoOverlay,
    addToCache: Boolean
) : KmlNode(coreKmlPhotoOverlay) {

    init {
        // With addToCache false, the wrapper is built but not registered.
        if (addToCache) {
            Factory.cache(coreKmlPhotoOverlay, this)
        }
    }

    public object Factory : WrapperCachingFactory<CoreKMLPhotoOverlay, KmlPhotoOverlay>(::KmlPhotoOverlay)
}

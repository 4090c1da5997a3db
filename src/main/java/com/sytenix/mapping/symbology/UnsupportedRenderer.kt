/*
 * Exposes a core unsupported-renderer object as a public Renderer, cached against that core object
 * when addToCache is true; clone wraps a copy of the core object through the same factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an unsupported renderer.
 */
public class UnsupportedRenderer internal constructor(
    internal val coreUnsupportedRenderer: CoreUnsupportedRenderer,
    addToCache: Boolean
) : Renderer(coreUnsupportedRenderer) {
    internal object Factory : WrapperCachingFactory<CoreUnsupportedRenderer, UnsupportedRenderer>(::UnsupportedRenderer)

    init {
        if (addToCache) Factory.cache(coreUnsupportedRenderer, this)
    }

    /**
     * Creates a clone of this unsupported renderer.
     */
    override fun clone(): UnsupportedRenderer {
        // The cast matches the factory's core type, and !! throws if no wrapper is returned.
        return Factory.convertToPublic(coreUnsupportedRenderer.clone() as CoreUnsupportedRenderer)!!
    }
}

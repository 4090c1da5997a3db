/*
 * Wraps a core service image tiled layer and stores each plain instance in a caching factory. The
 * clone method goes back through that same factory to wrap the copied core layer.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An image tiled layer whose tiles come from a web service (the base of [BingMapsLayer]).
 */
public open class ServiceImageTiledLayer internal constructor(
    internal val coreServiceImageTiledLayer: CoreServiceImageTiledLayer,
    addToCache: Boolean = true
) : ImageTiledLayer(coreServiceImageTiledLayer) {

    init {
        // Only an exact ServiceImageTiledLayer is cached here. A subclass instance is skipped, and
        // so is any instance with addToCache false.
        if (addToCache && this::class == ServiceImageTiledLayer::class) {
            Factory.cache(coreServiceImageTiledLayer, this)
        }
    }

    /**
     * The core copy is cast back to its own type and passed to the factory. The !! throws if the
     * factory returns null.
     */
    override fun clone(): ServiceImageTiledLayer =
        Factory.convertToPublic(coreServiceImageTiledLayer.clone() as CoreServiceImageTiledLayer)!!

    internal object Factory :
        WrapperCachingFactory<CoreServiceImageTiledLayer, ServiceImageTiledLayer>(::ServiceImageTiledLayer)
}

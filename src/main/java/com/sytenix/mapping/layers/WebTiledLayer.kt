package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An image tiled layer whose tiles are fetched from a URL template with `{level}`, `{row}` and
 * `{col}` (the base of [OpenStreetMapLayer]).
 */
public open class WebTiledLayer internal constructor(
    internal val coreWebTiledLayer: CoreWebTiledLayer,
    addToCache: Boolean = true
) : ImageTiledLayer(coreWebTiledLayer) {

    init {
        if (addToCache && this::class == WebTiledLayer::class) {
            Factory.cache(coreWebTiledLayer, this)
        }
    }

    /**
     * Creates a web tiled layer from a URL template.
     */
    public constructor(urlTemplate: String) : this(CoreWebTiledLayer(urlTemplate), true)

    /**
     * The URL template the tiles are fetched from.
     */
    public val urlTemplate: String
        get() = coreWebTiledLayer.templateURI

    override fun clone(): WebTiledLayer =
        Factory.convertToPublic(coreWebTiledLayer.clone() as CoreWebTiledLayer)!!

    internal object Factory : WrapperCachingFactory<CoreWebTiledLayer, WebTiledLayer>(::WebTiledLayer)
}

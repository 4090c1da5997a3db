package com.sytenix.mapping.layers

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CorePortalCreatedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.portal.Portal
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A BingMapsLayer is a layer that contains one or more Bing basemaps.
 *
 * You can create a Bing Maps layer in two ways, from a Bing Maps key or from a [Portal] containing
 * a Bing Maps item.
 *
 * @property style The style of the imagery in the BingMapsLayer.
 * @property key The key used to access the Bing Maps service.
 * @property locale The locale of the Bing Maps layer.
 * @property portal The portal instance used to accessed the Bing Maps service.
 */
public class BingMapsLayer internal constructor(
    internal val coreBingMapsLayer: CoreBingMapsLayer,
    addToCache: Boolean
) :
    ServiceImageTiledLayer(coreBingMapsLayer) {

    /**
     * Creates a BingMapsLayer from an instance of a [Portal].
     *
     * @param portal the Portal containing the Bing Maps layer.
     * @param style the style of the imagery in the BingMapsLayer.
     */
    public constructor(portal: Portal, style: BingMapsLayerStyle) : this(
        CoreBingMapsLayer(
            portal.corePortal,
            style.coreBingMapsLayerStyle
        ), true
    ) {
        // Keeps the caller's Portal instance so that the portal getter returns it instead of
        // wrapping the core layer's portal again.
        _portal = portal
    }

    /**
     * Creates a BingMapsLayer from a Bing Maps key.
     *
     * @param bingMapsKey the Bing Maps key.
     * @param style the style of the imagery in the BingMapsLayer.
     */
    public constructor(bingMapsKey: String, style: BingMapsLayerStyle) : this(
        CoreBingMapsLayer(bingMapsKey, style.coreBingMapsLayerStyle), true
    )

    /**
     * The style of the imagery in the BingMapsLayer.
     */
    public val style: BingMapsLayerStyle
        get() = BingMapsLayerStyle.Factory.convertToPublic(coreBingMapsLayer.style)

    /**
     * The key used to access the Bing Maps service.
     */
    public var key: String
        get() = coreBingMapsLayer.key
        set(value) {
            // Not cached on this wrapper, so every read returns the core layer's current key.
            coreBingMapsLayer.key = value
        }

    /**
     * The locale of the Bing Maps layer, built from the layer's culture string when first requested.
     */
    private var _locale: Locale? = null
    /**
     * After the first read or any set, the cached Locale is returned and the core culture string
     * is not read again.
     */
    public var locale: Locale
        get() = _locale ?: Locale.forLanguageTag(coreBingMapsLayer.culture).also { _locale = it }

        /**
         * Sets the locale of the Bing Maps layer.
         *
         * Old language codes are translated to their new ISO codes.
         */
        set(value) {
            // The getter returns the Locale exactly as passed, while the core layer receives the
            // culture with old language codes translated to new ISO codes.
            _locale = value
            coreBingMapsLayer.culture = value.determineCultureWithNewIso()
        }

    private var _portal: Portal? = null

    /**
     * The portal instance used to access the Bing Maps service.
     */
    public val portal: Portal?
        get() = _portal
            ?: Portal.Factory.convertToPublic(coreBingMapsLayer.portal).also {
                // Cached only when the conversion gives a portal; a null result leaves _portal
                // unset, so the next read converts again.
                _portal = it
            }

    /**
     * Keeps the portalCreated events flowing, regardless of whether the user has a current
     * collector of portalCreated events or not.*/
    private val _keyPortalCreated: MutableSharedFlow<Portal> =
        MutableSharedFlow(
            replay = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = Int.MAX_VALUE
        )

    /**
     * Flow emitting events when the portal is created.
     */
    internal val keyPortalCreated = _keyPortalCreated.asSharedFlow()

    /**
     * A listener that emits a new portal instance when the core layer reports that a portal
     * was created.
     */
    private val keyPortalCreatedCallbackListener = CorePortalCreatedCallbackListener { newPortal ->
        _keyPortalCreated.tryEmit(Portal.Factory.convertToPublic(newPortal)!!)
    }

    /**
     * Clones this BingMapsLayer.
     *
     * @return a clone of this BingMapsLayer.
     */
    public override fun clone(): BingMapsLayer {
        // Goes through the caching factory so the clone's core layer maps to one wrapper; the
        // non-null assertion throws if conversion yields null.
        return Factory.convertToPublic(coreBingMapsLayer.clone() as CoreBingMapsLayer)!!
    }

    /**
     * Factory that wraps internal layers as [BingMapsLayer] instances.
     */
    internal object Factory :
        WrapperCachingFactory<CoreBingMapsLayer, BingMapsLayer>(::BingMapsLayer)

    /**
     * Property initializers run in textual order, so the callback listener and its flow already
     * exist when this block runs.
     */
    init {
        /**
         * The public constructors pass true so later conversions of the same core layer return
         * this wrapper.
         */
        if (addToCache) {
            BingMapsLayer.Factory.cache(coreBingMapsLayer, this)
        }
        /**
         * The shared flow has unbounded extra capacity, so tryEmit in the listener always succeeds
         * even when nothing collects.
         */
        coreBingMapsLayer.setKeyPortalCreatedCallback(keyPortalCreatedCallbackListener)
    }
}

package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import java.util.concurrent.CancellationException

/**
 * SymbolStyles are collections of symbols grouped by characteristics to help users render symbols
 * for representing graphics on a map or scene view.
 *
 * SymbolStyles can be created from .stylx files, web styles, or portal items. A symbol style can be
 * created from a .stylx file with [SymbolStyle.createWithFile], from a style URL with
 * [SymbolStyle.createWithUrl], from a [PortalItem] with [SymbolStyle.createWithPortalItem], or from a
 * style name with [SymbolStyle.createWithStyleNameAndPortal].
 *
 * [SymbolStyle.styleName] returns the name of the style representing a collection of symbols. [SymbolStyle.styleLocation]
 * returns the location of the style.
 */
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
public sealed class SymbolStyle(
    internal val coreSymbolStyle: CoreSymbolStyle
) : Loadable by LoadableImplWithCore(coreSymbolStyle) {

    /**
     * Cache for [portal]. It is set at construction by the style-name factory, or filled on the
     * first read that wraps a non-null value.
     */
    public var _portal: Portal? = null

    /**
     * Cache for [portalItem]. It is set at construction when the style is made from a
     * [PortalItem], so that same instance is returned.
     */
    internal var _portalItem: PortalItem? = null

    /**
     * The portal where the style is stored, if any. Wrapped from the core object on first access.
     */
    public val portal: Portal?
        get() {
            // A null wrap is stored as null, so each later read asks the core object again until a
            // value exists.
            if (_portal == null) {
                // Once a value is cached, every read returns the same Portal instance instead of a
                // new wrapper.
                return Portal.Factory.convertToPublic(coreSymbolStyle.portal).also {
                    _portal = it
                }
            }

            return _portal
        }

    /**
     * The [PortalItem] used for loading the style resource (.stylx), if any. Wrapped from the core
     * object on first access.
     */
    public val portalItem: PortalItem?
        get() {
            // This works like [portal]: the portal-item constructor presets the cache, otherwise
            // the first non-null wrap fills it.
            if (_portalItem == null) {
                return PortalItem.Factory.convertToPublic(coreSymbolStyle.portalItem).also {
                    _portalItem = it
                }
            }

            return _portalItem
        }

    /**
     * The style object type.
     */
    internal val objectType: SymbolStyleType
        get() = SymbolStyleType.Factory.convertToPublic(coreSymbolStyle.objectType)

    /**
     * The location of the style.
     */
    public val styleLocation: String
        get() = coreSymbolStyle.styleLocation

    /**
     * The name of the style.
     */
    public val styleName: String
        get() = coreSymbolStyle.styleName

    /**
     * The URL of the style, if any.
     */
    public val url: String?
        get() = coreSymbolStyle.url

    /**
     * Gets default [SymbolStyleSearchParameters] for this symbol style.
     */
    public suspend fun getDefaultSearchParameters(): Result<SymbolStyleSearchParameters> = runCatching {
        // A null task or element trips `!!` inside runCatching, so it surfaces as a failed Result
        // rather than a thrown exception.
        CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyle.defaultSearchParametersAsync)!!.await { coreElement ->
            SymbolStyleSearchParameters.Factory.convertToPublic(coreElement.valueAsSymbolStyleSearchParameters)!!
        }
    }.onFailure {
        // cancellation is propagated instead of being wrapped in the result
        if (it is CancellationException) throw it
    }

    /**
     * Gets the [Symbol] for the given symbol [keys]. The symbol key is a unique identifier for each
     * symbol in the style. These keys can be obtained from the results of [searchSymbols].
     */
    public suspend fun getSymbol(keys: Iterable<String>): Result<Symbol> = runCatching {
        // The keys together select one symbol and are passed to the core as a vector of string
        // elements.
        CoreTaskWrapper.Factory.convertToPublic(
            coreSymbolStyle.getSymbolAsync(
                keys.createCoreVector(CoreElementType.STRING)
            )
        )!!.await { coreElement ->
            Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
        }
    }.onFailure {
        // cancellation is propagated instead of being wrapped in the result
        if (it is CancellationException) throw it
    }

    /**
     * Searches symbols in style matching the provided [searchParameters] and returns a list
     * of [SymbolStyleSearchResult]s.
     */
    public suspend fun searchSymbols(
        searchParameters: SymbolStyleSearchParameters
    ): Result<List<SymbolStyleSearchResult>> = runCatching {
        // Each element of the core result array is wrapped as a [SymbolStyleSearchResult].
        CoreTaskWrapper.Factory.convertToPublic(
            coreSymbolStyle.searchSymbolsAsync(searchParameters.coreSymbolStyleSearchParameters)
        )!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic<SymbolStyleSearchResult>()
        }
    }.onFailure {
        // cancellation is propagated instead of being wrapped in the result
        if (it is CancellationException) throw it
    }

    /**
     * Factory methods for creating a [SymbolStyle].
     */
    public companion object {

        /**
         * Creates a symbol style from a resource file (.stylx), which contains a
         * collection of symbols grouped by characteristics.
         */
        public fun createWithFile(styleFile: String): SymbolStyle =
            Factory.convertToPublic(CoreSymbolStyle(styleFile))!!

        /**
         * Creates a symbol style given a web style URL.
         */
        public fun createWithUrl(webStyleUrl: String): SymbolStyle =
            Factory.convertToPublic(CoreSymbolStyle.createSymbolStyleFromURL(webStyleUrl))!!

        /**
         * Creates a symbol style given a portal item.
         */
        public fun createWithPortalItem(portalItem: PortalItem): SymbolStyle =
            SymbolStyleImpl(portalItem)

        /**
         * Creates a symbol style with the given [styleName] string and an optional [portal].
         */
        public fun createWithStyleNameAndPortal(styleName: String, portal: Portal? = null): SymbolStyle =
            SymbolStyleImpl(styleName, portal)
    }

    /**
     * Wraps core symbol styles in their public form.
     */
    public object Factory : SymbolStyleFactory()
}

/*
 * Concrete wrapper whose portal item and style name constructors build the core style, then store
 * the given object so the lazy getters return it instead of wrapping the core's value.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal

/**
 * The concrete implementation of [SymbolStyle].
 */
internal class SymbolStyleImpl(coreSymbolStyle: CoreSymbolStyle) : SymbolStyle(coreSymbolStyle) {

    internal constructor(portalItem: PortalItem) : this(CoreSymbolStyle(portalItem.corePortalItem)) {
        this._portalItem = portalItem
    }

    /**
     * A null portal leaves _portal null, so the getter later wraps the core's portal.
     */
    internal constructor(styleName: String, portal: Portal? = null) : this(CoreSymbolStyle(styleName, portal?.corePortal)) {
        this._portal = portal
    }
}

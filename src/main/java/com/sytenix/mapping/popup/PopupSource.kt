package com.sytenix.mapping.popup

import com.sytenix.data.FeatureTable
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay

/**
 * Something that can show pop-ups: whether it does, and the definition of its pop-ups.
 */
public interface PopupSource {
    /**
     * Whether pop-ups are enabled for this source.
     */
    public var isPopupEnabled: Boolean

    /**
     * The definition of this source's pop-ups, or null when it has none.
     */
    public var popupDefinition: PopupDefinition?
}

/**
 * The [CoreElement] holding this popup source's core object. A source of no known kind throws
 * [UnsupportedOperationException].
 */
internal val PopupSource.coreElement: CoreElement
    get() = when (this) {
        is GraphicsOverlay -> this.coreElementForGraphicsOverlay
        is Layer -> this.coreElementForLayer
        is FeatureTable -> this.coreElementForFeatureTable
        is ArcGISSublayer -> this.coreElementForArcGISSublayer
        else -> throw UnsupportedOperationException("Cannot convert PopupSource to CoreElement")
    }

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupSource

/**
 * The [PopupSource] members over a core popup source, for the classes that delegate to it. Nothing
 * is kept here: every read and write goes to the core object.
 */
internal class PopupSourceImpl(internal val corePopupSource: CorePopupSource) : PopupSource {
    override var isPopupEnabled: Boolean
        get() = corePopupSource.isPopupEnabled
        set(value) = corePopupSource.setPopupEnabled(value)

    override var popupDefinition: PopupDefinition?
        get() = PopupDefinition.Factory.convertToPublic(corePopupSource.popupDefinition)
        set(value) = corePopupSource.setPopupDefinition(value?.corePopupDefinition)
}

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core popupRelatedFeaturesSortOrder in a new CoreElement on every read.
 */
internal val PopupRelatedFeaturesSortOrder.coreElementForPopupRelatedFeaturesSortOrder: CoreElement
    get() = CoreElement.fromPopupRelatedFeaturesSortOrder(this.corePopupRelatedFeaturesSortOrder)

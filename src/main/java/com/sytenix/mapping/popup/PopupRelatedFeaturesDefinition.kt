package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupRelatedFeaturesDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the definition of related features that will be displayed in a popup.
 */
public class PopupRelatedFeaturesDefinition(internal val corePopupRelatedFeaturesDefinition: CorePopupRelatedFeaturesDefinition) {

    /** A flag indicating if related features should be displayed. */
    public var showRelatedFeatures: Boolean
        get() = corePopupRelatedFeaturesDefinition.showRelatedFeatures
        set(value) {
            corePopupRelatedFeaturesDefinition.showRelatedFeatures = value
        }

    /**
     * Holds the wrapped sortOrder list after the first read. Every later read of sortOrder returns
     * this same list instance rather than wrapping the core list again.
     */
    private var _sortOrder: MutableListImpl<PopupRelatedFeaturesSortOrder>? = null

    /** The sort order for the related features. */
    public val sortOrder: List<PopupRelatedFeaturesSortOrder>
        get() {
            // Converts only on the first access. After that, repeated reads share one wrapper.
            if (_sortOrder == null) {
                _sortOrder = corePopupRelatedFeaturesDefinition.sortOrder.convertToPublic<PopupRelatedFeaturesSortOrder>()
            }
            return _sortOrder!!
        }

    /**
     * Contains a range of utility functions for internal conversions.
     */
    public object Factory : WrappingFactory<CorePopupRelatedFeaturesDefinition, PopupRelatedFeaturesDefinition>({
        PopupRelatedFeaturesDefinition(it)
    })

    /**
     * Constructs an empty PopupRelatedFeaturesDefinition.
     */
    public constructor() : this(CorePopupRelatedFeaturesDefinition())

}

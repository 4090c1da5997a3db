package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.jni.CorePopupRelatedFeaturesSortOrder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the sort order for the related features displayed in a popup.
 *
 * @property [orderByField] Represents the field for ordering.
 * @property [relationshipId] The ID of the feature relationship.
 */
public class PopupRelatedFeaturesSortOrder(internal val corePopupRelatedFeaturesSortOrder: CorePopupRelatedFeaturesSortOrder) {

    /**
     * Caches the wrapped OrderBy. It stays null until the first read, and stays null whenever the
     * core field is null, in which case each read converts again.
     */
    private var _orderByField: OrderBy? = null

    public var orderByField: OrderBy?
        get() {
            if (_orderByField == null) {
                _orderByField = OrderBy.Factory.convertToPublic(corePopupRelatedFeaturesSortOrder.orderByField)
            }
            return _orderByField
        }
        set(value) {
            // Keeps the cache and the core object in step, so later reads return exactly the
            // assigned instance. Setting null clears the core field as well.
            _orderByField = value
            corePopupRelatedFeaturesSortOrder.orderByField = value?.coreOrderBy
        }

    public var relationshipId: Long
        get() = corePopupRelatedFeaturesSortOrder.relationshipId
        set(value) {
            corePopupRelatedFeaturesSortOrder.relationshipId = value
        }

    /**
     * Contains a range of utility functions for internal conversions.
     */
    public object Factory : WrappingFactory<CorePopupRelatedFeaturesSortOrder, PopupRelatedFeaturesSortOrder>({
        PopupRelatedFeaturesSortOrder(it)
    })

    /**
     * Constructs an empty PopupRelatedFeaturesSortOrder.
     */
    public constructor() : this(CorePopupRelatedFeaturesSortOrder())

}

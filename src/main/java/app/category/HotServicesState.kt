package app.category

import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * State of the hot services list: loading, or the services in hot order.
 */
sealed class HotServicesState {
    object Loading : HotServicesState()

    data class Loaded(val items: List<LayoutInfo>) : HotServicesState()
}

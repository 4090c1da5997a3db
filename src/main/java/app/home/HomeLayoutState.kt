/*
 * Models the home layout load as Failed, Loading, or Succeed with the loaded layout items.
 */
package app.home

import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem

sealed class HomeLayoutState {
    object Failed: HomeLayoutState()
    object Loading: HomeLayoutState()
    class Succeed(val list: List<LayoutItem<LayoutInfo>>): HomeLayoutState()
}

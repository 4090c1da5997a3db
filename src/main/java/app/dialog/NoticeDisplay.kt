package app.dialog

import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.base.EdgeModeAware
import ui.transparentEdgeAdaption

class NoticeDisplay : EdgeModeAware{
    override fun registerEdgeMode(activity: BaseActivity) {
        // Delegates to the transparentEdgeAdaption extension on the given activity.
        activity.transparentEdgeAdaption()
    }

}

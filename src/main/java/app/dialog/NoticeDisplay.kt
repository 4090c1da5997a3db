package app.dialog

import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.base.EdgeModeAware
import ui.showDialog

class NoticeDisplay : EdgeModeAware{
    override fun registerEdgeMode(activity: BaseActivity) {
        // Delegates to the showDialog extension on the given activity.
        activity.showDialog()
    }

}

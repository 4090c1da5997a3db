package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import hk.gov.alvilio.mobile.message.ui.widget.ClickEventDetectConstraintLayout

/**
 * Turns a tap on the layout into a call of its listener.
 */
class LayoutGestureListener(
    private val layout: ClickEventDetectConstraintLayout
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        layout.listener?.invoke()
        return true
    }
}

package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import hk.gov.alvilio.mobile.message.ui.widget.ClickEventDetectCardView

/**
 * Turns a tap on the card into a call of its listener.
 */
class CardGestureListener(
    private val card: ClickEventDetectCardView
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        card.listener?.invoke()
        return true
    }
}

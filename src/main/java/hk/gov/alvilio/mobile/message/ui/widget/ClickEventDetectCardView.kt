/*
 * Card view that passes every touch event to a GestureDetector, built lazily on first touch with a
 * CardGestureListener around this card, before normal dispatch runs.
 */
package hk.gov.alvilio.mobile.message.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView
import gesture.CardGestureListener

class ClickEventDetectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val gestureListener: CardGestureListener = CardGestureListener(this)

    private val gestureDetectorLazy: Lazy<GestureDetector> = lazy { createGestureDetector(this) }

    private val gestureDetector: GestureDetector
        get() = gestureDetectorLazy.value

    var listener: (() -> Unit)? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        super.dispatchTouchEvent(event)
        // Returning true for every event, ACTION_DOWN included, keeps the whole gesture dispatched
        // to this card even when nothing below consumed it, so the detector sees complete streams.
        return true
    }

    companion object {

        /**
         * The detector posts its timed callbacks through a Handler on the main looper.
         */
        internal fun createGestureDetector(cardView: ClickEventDetectCardView) =
            GestureDetector(
                cardView.context,
                cardView.gestureListener,
                Handler(Looper.getMainLooper())
            )

    }

}

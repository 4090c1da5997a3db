/*
 * Constraint layout that feeds the touches reaching its own onTouchEvent to a lazily built
 * GestureDetector, which uses a LayoutGestureListener around this layout. It also calls listener
 * whenever it populates a view-clicked accessibility event. Being clickable and claiming
 * ACTION_DOWN during dispatch keep the whole gesture routed here, so the detector sees full
 * streams.
 */
package hk.gov.alvilio.mobile.message.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import gesture.LayoutGestureListener

class ClickEventDetectConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val gestureListener: LayoutGestureListener = LayoutGestureListener(this)

    private val gestureDetectorLazy: Lazy<GestureDetector> = lazy { createGestureDetector(this) }
    private val gestureDetector: GestureDetector by gestureDetectorLazy

    internal var listener: (() -> Unit)? = null

    init {
        // Being clickable makes super.onTouchEvent return true for ACTION_DOWN, so later events of
        // the gesture also reach onTouchEvent and the detector.
        isClickable = true
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Reporting ACTION_DOWN as handled, even when neither a child nor this layout consumed it,
        // keeps the rest of the gesture dispatched to this layout.
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            super.dispatchTouchEvent(ev)
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
        super.onPopulateAccessibilityEvent(event)
        // Handling click event for talkback
        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                listener?.invoke()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    companion object {
        internal fun createGestureDetector(constraintLayout: ClickEventDetectConstraintLayout) =
            GestureDetector(
                constraintLayout.context,
                constraintLayout.gestureListener,
                Handler(Looper.getMainLooper())
            )
    }

}

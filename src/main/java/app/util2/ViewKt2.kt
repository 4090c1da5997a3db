/*
 * Holds View extensions for waiting on layout, making an EditText read-only, enlarging a child's
 * touch area, measuring a text line, showing inflate-on-demand login and failure overlays, and
 * switching a grayscale layer on or off. expandTouchArea installs one ExpandTouchDelegate on the
 * parent and, after the next layout pass, stores the child's enlarged rectangle in it. During a
 * gesture the delegate looks up the rectangle under the touch and forwards the event to that
 * child. The overlay helpers inflate their layout into the ViewGroup only the first time it is
 * shown; later calls reuse it.
 */
package app.util2

import com.google.android.material.internal.DescendantOffsetUtils
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.directlogin.DirectLoginRouter
import hk.gov.alvilio.mobile.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wait for the next [ViewTreeObserver.OnGlobalLayoutListener] callback to provide the [View.getMeasuredHeight].
 * @return [View.getMeasuredHeight]
 */
suspend fun View.awaitMeasuredHeight(): Int {
    // The listener removes itself before resuming, so only the first layout after this call
    // supplies the height; cancelling first also detaches it.
    return suspendCancellableCoroutine { continuation ->
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val measuredHeight = measuredHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                continuation.resume(measuredHeight)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        continuation.invokeOnCancellation { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}

/**
 * Clearing the key listener and the movement method stops typing and cursor movement, while the
 * current text stays displayed.
 */
fun EditText.disableEditing() {
    isFocusable = false
    isFocusableInTouchMode = false
    isClickable = false
    movementMethod = null
    keyListener = null
}






/**
 * 延展触摸区域
 */
fun View.expandTouchArea(horizontal: Int, vertical: Int) {
    // A view without a ViewGroup parent cannot be given a delegate, so the call does nothing; the
    // first call per parent installs the shared delegate.
    val parent = parent as? ViewGroup ?: return
    if (parent.touchDelegate == null) { // 设置触摸代理
        parent.touchDelegate = ExpandTouchDelegate(delegateView = this)
    }
    // Posting defers the measurement until the view has been laid out, so the offsets read from
    // the parent are current.
    post { updateTouchRect(parent, this, horizontal, vertical) }
}

private fun updateTouchRect(parent: ViewGroup, triggerView: View, horizontal: Int, vertical: Int) {
    val tempRect = Rect()
    DescendantOffsetUtils.getDescendantRect(parent, triggerView, tempRect)
    // Negative insets grow the rectangle: a child at (10,10)-(50,50) in parent coordinates with
    // horizontal 8 and vertical 4 becomes (2,6)-(58,54).
    tempRect.inset(-horizontal, -vertical)
    // If the parent already held some other TouchDelegate, the rectangle is not stored and the
    // touch area stays as it was.
    val touchDelegate = parent.touchDelegate as? ExpandTouchDelegate ?: return
    touchDelegate.delegateRects[triggerView] = tempRect
}

private class ExpandTouchDelegate(rect: Rect? = null, delegateView: View) : TouchDelegate(rect, delegateView) {
    /**
     * One rectangle per child in parent coordinates; calling expandTouchArea again for the same
     * child replaces its earlier rectangle.
     */
    val delegateRects = mutableMapOf<View, Rect>()
    var currentView: View? = null
    /**
     * Where rectangles overlap, the first matching entry in map iteration order wins.
     */
    private fun findViewAt(x: Int, y: Int): View? {
        for (entry in delegateRects) {
            if (entry.value.contains(x, y)) {
                return entry.key
            }
        }
        return null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.actionMasked) {
            // The target is fixed on ACTION_DOWN and kept for the rest of the gesture; a cancel
            // is forwarded to it and then drops it.
            MotionEvent.ACTION_DOWN -> currentView = findViewAt(x, y)
        }
        currentView?.let {
            // The event is moved to the child's centre so the child sees it inside its own bounds
            // and treats it as a real press or click there.
            event.setLocation(it.width / 2f, it.height / 2f)
            val handled = it.dispatchTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_CANCEL) currentView = null
            return handled
        }
        return false
    }
}



/**
 * line height of single line.
 */
fun TextView.lineHeight() = with(paint.fontMetrics) { bottom - top + leading }

/**
 * Shows or hides the login layout, inflating it on first show.
 */
fun ViewGroup.showLoginLayout(show: Boolean, paddingBottom: Int = 0) {
    // When no login layout exists yet, a hide request returns without inflating; only a show
    // request inflates it into this ViewGroup.
    val loginLayout = findViewById<ConstraintLayout>(R.id.login_layout)
        ?: if (!show) return
        else View.inflate(context, R.layout.layout_login, this).run {
            findViewById<ConstraintLayout>(R.id.login_layout)!!
        }
    loginLayout.setPadding(0, 0, 0, paddingBottom)
    // The click listener is set again on every call, replacing the previous one, so the button
    // always starts login from the layout's current context.
    loginLayout.findViewById<Button>(R.id.login)!!.setOnClickListener {
        DirectLoginRouter.startLogin(loginLayout.context)
    }
    loginLayout.isVisible = show
}

fun ViewGroup.showMessageFailureLayout(show: Boolean, paddingBottom: Int) {
    // Follows the same inflate-on-show pattern as showLoginLayout, but has no click handling.
    val failureLayout = findViewById<ConstraintLayout>(R.id.message_failure_layout)
        ?: if (!show) return
        else View.inflate(context, R.layout.layout_message_failure, this).run {
            findViewById<ConstraintLayout>(R.id.message_failure_layout)!!
        }
    failureLayout.setPadding(0, 0, 0, paddingBottom)
    failureLayout.isVisible = show
}

fun View.enableGrayscale() {
    this.setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    })
}

fun View.resetLayerType() {
    this.setLayerType(View.LAYER_TYPE_NONE, null)
}

/**
 * Only mode 1 turns grayscale on; every other value removes the layer, including any layer type
 * that was set elsewhere.
 */
fun View.setGrayscale(mode: Int) {
    if (mode == 1) {
        this.enableGrayscale()
    } else {
        this.resetLayerType()
    }
}

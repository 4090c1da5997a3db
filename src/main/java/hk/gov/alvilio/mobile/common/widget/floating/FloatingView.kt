/*
 * Implements a draggable floating button that follows the finger inside its parent, snaps to the
 * nearer left or right edge on release, and remembers where it was. Touches go through
 * onTouchEvent. A down records the finger offset. Each move calls dragTo, which clamps the
 * position into a bound rectangle. An up calls snapToEdge, and when that animation finishes, x, y
 * and alpha are written to a FloatingViewModel under the view id. restorePosition reads that state
 * back on creation, and the window insets place the top of the bound below the status bar.
 */
package hk.gov.alvilio.mobile.common.widget.floating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import hk.gov.alvilio.mobile.common.widget.TabTextView
import app.util2.AccessibilityUtils
import viewmodel.FloatingViewModel

class FloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabTextView(context, attrs, defStyleAttr) {

    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    private var bound: Rect? = null
    private var boundPaddingTop: Int = 0
    var boundPaddingBottom: Int = 0
    /**
     * Read on first use and then kept, so later changes in the parent's size are not picked up.
     */
    private val parentWidth by lazy { (parent as? ViewGroup)?.measuredWidth ?: 0 }
    private val parentHeight by lazy { (parent as? ViewGroup)?.measuredHeight ?: 0 }
    private val viewModel by lazy {
        // Shared through the view tree's ViewModelStoreOwner; the !! throws if no owner is set on
        // the tree.
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[FloatingViewModel::class]
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    })
    private val fadeRunnable = Runnable { fadeToTranslucent() }

    // Area the view may be dragged in, computed once from the parent's size
    private fun ensureBound(): Rect {
        if (bound == null) bound = Rect(0, boundPaddingTop, parentWidth, parentHeight - boundPaddingBottom)
        return bound!!
    }

    init {
        AccessibilityUtils.markAsButton(this)
        post(::restorePosition)
    }

    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        boundPaddingTop = statusBars.top
        // Posted so the check runs after the new top is stored, moving a view that sits under the
        // status bar down to it.
        post { if (y < boundPaddingTop) y = boundPaddingTop.toFloat() }
        return insets
    }

    private fun snapToEdge() {
        // Compares the view's centre with the parent's middle. For example, x 300, width 200 and
        // parent 1080 give 400 <= 540, so the target is x 0.
        val shouldSnapToLeft = x + measuredWidth / 2 <= parentWidth / 2
        val targetX = if (shouldSnapToLeft) 0f else (parentWidth - measuredWidth).toFloat()
        animate().x(targetX).setDuration(200).withEndAction(::saveStateAfterSnap).start()
    }

    private fun dragTo(x: Float, y: Float) {
        val bound = ensureBound()
        // Clamps each axis into the bound minus the view size. For example, right 1080, width 200
        // and x 950 give 880. A duration of 0 moves the view at once.
        animate()
            .x(x.let { if (it < bound.left) bound.left.toFloat() else it }
                .let { if (it > bound.right - measuredWidth) (bound.right - measuredWidth).toFloat() else it })
            .y(y.let { if (it < bound.top) bound.top.toFloat() else it }
                .let { if (it > bound.bottom - measuredHeight) (bound.bottom - measuredHeight).toFloat() else it })
            .setDuration(0).start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewCompat.setOnApplyWindowInsetsListener(this, ::onApplyInsets)
        requestApplyInsets()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isTap = gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Offset between the view's corner and the finger, so the same point of the view
                // stays under the finger while dragging.
                touchOffsetX = x - event.rawX
                touchOffsetY = y - event.rawY
                alpha = 1f
                bringToFront()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                dragTo(event.rawX + touchOffsetX, event.rawY + touchOffsetY)
            }

            MotionEvent.ACTION_UP -> {
                snapToEdge()
                // A tap has already run performClick through the gesture detector, so the event is
                // consumed here.
                if (isTap) return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun restorePosition() {
        // Applies the saved position and opacity when present; in both cases the view then snaps
        // to an edge.
        if (viewModel.getUiState(id)?.also {
                x = it.x
                y = it.y
                alpha = it.alpha
            } != null) snapToEdge() else snapToEdge()
    }

    private fun fadeToTranslucent() {
        animate().alpha(0.5f).setDuration(150).withEndAction(::saveState).start()
    }

    private fun saveState() {
        viewModel.updateUiState(id, x, y, alpha)
    }

    private fun saveStateAfterSnap() {
        viewModel.updateUiState(id, x, y, alpha)
    }
}

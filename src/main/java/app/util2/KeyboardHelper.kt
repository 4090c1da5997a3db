/*
 * Hides the soft keyboard when a touch lands outside the focused text field. onActivityTouch acts
 * only on ACTION_DOWN, checks the touch against the focused EditText's window bounds, and checks
 * IME visibility through the root window insets. If both checks call for it, hideKeyboard asks the
 * input method manager to hide the keyboard and clears focus later through AppContext.handler.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.foreground.AppContext

object KeyboardHelper {

    fun hideKeyboard(context: Context, view: View?) {
        if (view != null) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Focus is cleared 100 ms after the hide request, on AppContext.handler, so
            // hideKeyboard returns before focus changes.
            AppContext.handler.postDelayed({
                clearFocusView(view)
            }, 100)
        }
    }

    @JvmStatic
    fun clearFocusView(view: View) {
        view.clearFocus()
    }

    fun onActivityTouch(activity: Activity, ev: MotionEvent) {
        if (ev.action != MotionEvent.ACTION_DOWN) return
        val view = activity.currentFocus
        // A null focus or a focused view that is not an EditText leaves the keyboard alone.
        if (view is EditText) {
            val inside = isTouchInside(view, ev)
            if (!inside) {
                val isVisible = isImeVisible(activity.window)
                if (isVisible) {
                    hideKeyboard(activity, view)
                }
            }
        }
    }

    fun isTouchInside(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]

        val width = view.width
        val height = view.height

        // Horizontal edges count as inside but vertical edges do not. A view at x=10, y=20 with
        // width 100 and height 50 matches ev.x from 10 to 110 and ev.y strictly between 20 and 70.
        return ev.x >= x && ev.x <= x + width && ev.y > y && ev.y < y + height
    }


    fun isImeVisible(window: Window): Boolean {
        // Returns false when the decor view has no root insets, for example before it is attached.
        return ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }
}

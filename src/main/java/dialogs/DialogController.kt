/*
 * Keeps one LoadingDialog per controller and reuses it across calls. showDialog first dismisses
 * the dialog if it is already added, then shows it again, and it does nothing unless the context
 * is a FragmentActivity.
 */
package dialogs

import android.content.Context
import androidx.fragment.app.FragmentActivity

class DialogController {
    private var dialogFragment: LoadingDialog? = null

    fun dismissDialog() {
        // State loss is allowed, so dismissing after the activity has saved state does not throw.
        dialogFragment?.dismissAllowingStateLoss()
    }

    fun showDialog(context: Context, cancelable: Boolean = true) {
        val activity = context as? FragmentActivity
        activity?.apply {
            val fragmentManager = supportFragmentManager
            if (dialogFragment == null) {
                dialogFragment = LoadingDialog()
            }
            dialogFragment?.apply {
                if (isAdded || isVisible) {
                    dismiss()
                }
                show(fragmentManager, cancelable)
            }
        }
    }
}

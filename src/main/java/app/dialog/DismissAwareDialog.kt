/*
 * Dialog fragment that calls one optional listener after the standard dismiss handling, with the
 * DialogInterface as receiver. A later setDismissListener call replaces the earlier listener.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment

abstract class DismissAwareDialog : AppCompatDialogFragment() {

    private var dismissListener: (DialogInterface.() -> Unit)? = null

    fun setDismissListener(listener: DialogInterface.() -> Unit) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(dialog)
    }
}

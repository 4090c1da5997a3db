package app.message.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.dialog.DismissAwareDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R

/**
 * Listeners live only in fields and are not saved in the bundle, so after the dialog is recreated
 * they are null and the buttons only close it.
 */
class DeleteConfirmDialog : DismissAwareDialog() {
    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    fun setOnPositiveListener(listener: () -> Unit): DeleteConfirmDialog {
        positiveListener = listener
        return this
    }

    fun setOnNegativeListener(listener: () -> Unit): DeleteConfirmDialog {
        negativeListener = listener
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): DeleteConfirmDialog {
        dismissListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.message_text_delete_confirm)
            .setPositiveButton(R.string.app_confirm) { _, _ ->
                dismissListener = null
                positiveListener?.invoke()
            }
            .setNegativeButton(R.string.app_cancel) { _, _ ->
                dismissListener = null
                negativeListener?.invoke()
            }
            .setOnDismissListener {
                dismissListener?.invoke()
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}

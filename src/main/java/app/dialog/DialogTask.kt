/*
 * Pairs a dialog with its fragment tag. show skips dialogs that are already added, so a dialog is
 * not displayed twice.
 */
package app.dialog

import androidx.fragment.app.FragmentManager

data class DialogTask(val dialog: DismissAwareDialog, val tag: String) {

    fun show(manager: FragmentManager) {
        if (dialog.isAdded) {
            return
        }
        dialog.show(manager, tag)
    }
}

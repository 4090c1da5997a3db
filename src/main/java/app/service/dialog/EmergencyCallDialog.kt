/*
 * Asks the user to confirm an emergency call; the positive button has IntentFactory dial 999 with
 * the dialog's context, while cancel only closes the dialog.
 */
package app.service.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.dialog.DismissAwareDialog
import app.util2.IntentFactory
import hk.gov.alvilio.mobile.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class EmergencyCallDialog : DismissAwareDialog() {
    companion object {
        val TAG: String = EmergencyCallDialog::class.java.simpleName
        fun getTag() = TAG
        /**
         * Kept static, so the dialog is passed in; the interface and button index are ignored, and
         * requireContext throws if the dialog is detached.
         */
        private fun onCallClicked(dialog:EmergencyCallDialog, dialogInterface: DialogInterface, which: Int){
            IntentFactory.dialNumber(dialog.requireContext(), "999")
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog  =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.home_emergency_service_message)
            .setPositiveButton(R.string.app_call) {dialogInterface, which -> onCallClicked(this, dialogInterface, which) }
            .setNegativeButton(R.string.app_cancel, null)
            .create()
}

/*
 * Shows a one-button notice that mobile services are unavailable, and OK only closes it.
 */
package app.service.dialog

import android.app.Dialog
import android.os.Bundle
import app.dialog.DismissAwareDialog
import hk.gov.alvilio.mobile.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MobileServicesNotAvailableDialog : DismissAwareDialog() {
    companion object {
        /**
         * Gives outside callers the private TAG, the class's simple name.
         */
        fun getTag() = TAG
        private val TAG = MobileServicesNotAvailableDialog::class.java.simpleName
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog  =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.home_mobile_services_not_available_message)
            .setPositiveButton(R.string.app_ok, null)
            .create()
}

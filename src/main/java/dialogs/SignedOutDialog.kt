/*
 * Shows a fixed alert saying the user has been signed out. Its titles come from string resources,
 * and its single OK button has no listener, so tapping it only closes the dialog.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import app.dialog.DismissAwareDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R

class SignedOutDialog : DismissAwareDialog() {
    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dsl_alert_signed_out_title)
                    .setMessage(R.string.dsl_alert_signed_out)
                    .setPositiveButton(getString(R.string.dsl_btnOk), null)
                    .create()
}

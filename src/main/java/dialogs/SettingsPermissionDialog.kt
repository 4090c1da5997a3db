/*
 * Asks the user to open this app's system settings page. newInstance puts the message id into the
 * arguments. The positive button starts the app details screen through an activity-result
 * launcher, and cancel only closes the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import app.dialog.DismissAwareDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R

class SettingsPermissionDialog : DismissAwareDialog() {
    companion object {
        fun newInstance(@StringRes message: Int) =
                SettingsPermissionDialog().apply {
                    arguments = Bundle().apply { putInt("message", message) }
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            arguments?.run {
                MaterialAlertDialogBuilder(requireContext())
                        .setMessage(getInt("message"))
                        .setPositiveButton(R.string.app_forward) { _, _ -> openAppSettings() }
                        .setNegativeButton(R.string.app_cancel, null)
                        .create()
            }
                    ?: super.onCreateDialog(savedInstanceState)

    /**
     * The launcher is created as a property during construction, which meets the rule that result
     * callers are registered before the fragment starts.
     */
    private val settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    activityResult ->
                onSettingsResult(activityResult)
            }

    /**
     * The callback ignores the result, so nothing refreshes when the user comes back from
     * settings.
     */
    private fun onSettingsResult(activityResult: ActivityResult) {
        // The result of the settings screen is not used.
    }

    private fun openAppSettings() {
        val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package-scheme URI tells the details screen to show this app rather than
                    // a list of apps.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
        settingsLauncher.launch(intent)
    }
}

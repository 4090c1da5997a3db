/*
 * Carries the AppUpdate in the fragment arguments so it survives recreation, and builds the alert
 * from it in onCreateDialog. Hard and Soft both show the title, the message and the Update button.
 * Only Soft adds the negative button, and only Hard turns cancelling off.
 */
package update

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.dialog.DismissAwareDialog
import app.util2.IntentUtils.openUrl
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.app_update.data.model.AppUpdate

/**
 * Announces a new version. "Update" opens the store page; a soft update can be put off, a hard
 * one can't be dismissed any other way.
 */
class AppUpdateDialog : DismissAwareDialog() {
    companion object {
        fun newInstance(requireAppUpdate: AppUpdate) =
            AppUpdateDialog().apply {
                arguments = bundleOf("update" to requireAppUpdate)
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BundleCompat picks the typed or untyped Parcelable call by API level. A missing or None
        // value falls to the else branch, which returns the base dialog without these buttons.
        val update = BundleCompat.getParcelable(requireArguments(), "update", AppUpdate::class.java)
        val builder = MaterialAlertDialogBuilder(requireContext())
        when (update) {
            is AppUpdate.Hard -> {
                isCancelable = false
                builder.setTitle(update.title)
                    .setMessage(update.message)
                    .setPositiveButton(R.string.update_positive) { _, _ -> requireContext().openUrl(update.url) }
            }
            is AppUpdate.Soft -> {
                builder.setTitle(update.title)
                    .setMessage(update.message)
                    .setPositiveButton(R.string.update_positive) { _, _ -> requireContext().openUrl(update.url) }
                    .setNegativeButton(R.string.update_negative, null)
            }
            else -> return super.onCreateDialog(savedInstanceState)
        }
        // The builder was filled in by whichever branch matched.
        return builder.create()
    }
}

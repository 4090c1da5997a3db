/*
 * Builds a one-button notice whose message carries a minute count. The count travels in the
 * fragment arguments, so it is still there when the dialog is rebuilt.
 */
package hk.gov.alvilio.mobile.main

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import app.dialog.DismissAwareDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R

/**
 * Tells the signed-in user how many minutes are left before the session ends.
 */
class LogoutNoticeDialog : DismissAwareDialog() {
    companion object {
        const val TAG = "LogoutNoticeDialog"

        /**
         * Use this rather than the constructor: onCreateDialog reads the minutes with
         * requireArguments, which throws without them.
         */
        fun newInstance(minutes: Long) =
            LogoutNoticeDialog().apply {
                arguments = bundleOf("minutes" to minutes)
            }
    }

    /**
     * The OK button has no listener; tapping it just closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.app_notice_for_time_to_logout, requireArguments().getLong("minutes")))
            .setPositiveButton(R.string.app_ok, null)
            .create()
}

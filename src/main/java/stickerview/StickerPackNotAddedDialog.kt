/*
 * Shows an alert with a single OK button. The button has no listener, so tapping it only closes
 * the dialog.
 */
package stickerview

import android.app.Dialog
import android.os.Bundle
import app.dialog.DismissAwareDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R

/** Tells that WhatsApp did not take the sticker pack. */
class StickerPackNotAddedDialog : DismissAwareDialog() {
    /**
     * The dialog is built here, not shown directly, so the fragment manager can rebuild it after a
     * configuration change.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.sticker_pack_not_added)
            .setPositiveButton(R.string.dsl_btnOk, null)
            .create()
}

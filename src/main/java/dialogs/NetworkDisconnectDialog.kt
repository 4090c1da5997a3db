/*
 * Shows an alert about a lost network connection, with a single OK button that only closes it.
 * newInstance stores the title and message resource ids in the fragment arguments, so they survive
 * when the fragment is recreated.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import app.dialog.DismissAwareDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R

class NetworkDisconnectDialog : DismissAwareDialog() {
    companion object {
        fun newInstance(@StringRes title: Int, @StringRes message: Int) =
                NetworkDisconnectDialog().apply {
                    arguments =
                            Bundle().apply {
                                putInt("title", title)
                                putInt("message", message)
                            }
                }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the default strings apply only when arguments
     * is null, never when a key is absent.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle(arguments?.getInt("title") ?: R.string.app_network_disconnect_title)
                    .setMessage(arguments?.getInt("message") ?: R.string.app_network_disconnect_message)
                    .setPositiveButton(R.string.app_ok, null)
                    .create()
}

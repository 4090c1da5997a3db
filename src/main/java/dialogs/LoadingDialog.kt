package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A spinner over the screen while a request runs.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppCompatDialog(requireContext()).apply {
            setContentView(ProgressBar(context))
        }

    fun show(manager: FragmentManager, cancelable: Boolean) {
        isCancelable = cancelable
        show(manager, "LoadingDialog")
    }
}

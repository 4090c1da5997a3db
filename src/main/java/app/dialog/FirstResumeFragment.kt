/*
 * Runs onFirstResume once per instance, before super.onResume. The flag is not saved, so a
 * recreated fragment runs it again.
 */
package app.dialog

import androidx.fragment.app.Fragment

abstract class FirstResumeFragment : Fragment() {

    private var firstResume = true

    override fun onResume() {
        if (firstResume) {
            onFirstResume()
            firstResume = false
        }
        super.onResume()
    }

    open fun onFirstResume() {
    }

}

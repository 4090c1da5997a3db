/*
 * Shows a loading screen that stays registered with LoadingDismissRegistry from onCreate to
 * onDestroy and finishes itself when the registry reports a dismissal.
 */
package hk.gov.alvilio.mobile.common.superapp.loading.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import hk.gov.alvilio.mobile.R

class LoadingPluginActivity : AppCompatActivity(), LoadingDismissRegistry.DismissCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading_plugin)

        LoadingDismissRegistry.addCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        LoadingDismissRegistry.removeCallback(this)
    }

    override fun onDismiss() {
        // Skips finish while already finishing, so a repeated dismissal does nothing.
        if (!isFinishing) {
            finish()
        }
    }
}

package hk.gov.alvilio.mobile.main

import android.app.Activity
import android.os.Bundle
import app.settings.AppSettings
import hk.gov.alvilio.mobile.guide.GuideActivity

/**
 * The launcher: the first-run tour until it has been seen, the main screen after that.
 */
class LaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppSettings.tourGuideFirstTime) {
            GuideActivity.start(this)
        } else {
            MainActivity.start(this)
        }
        finish()
    }
}

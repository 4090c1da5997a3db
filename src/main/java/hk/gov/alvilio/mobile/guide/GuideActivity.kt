/*
 * Shows the first-run guide as full-screen swipeable pages, with a dot indicator and a skip button
 * that moves on to the main screen.
 */
package hk.gov.alvilio.mobile.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import app.guide.GuideAdapter
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.GuideActivityBinding as ActivityGuideBinding
import hk.gov.alvilio.mobile.main.MainActivity
import app.settings.AppSettings
import app.util2.AccessibilityUtils
import app.util2.viewBinding

class GuideActivity : BaseActivity() {

    private val binding by viewBinding(ActivityGuideBinding::inflate)

    override fun contentView(): View = binding.root

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Hides the status and navigation bars; a swipe shows them briefly, and then they hide
        // again.
        WindowCompat.getInsetsController(window, window.decorView)
            .apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        with(binding) {
            viewPager.apply {
                // The overscroll line below reaches ViewPager2's inner RecyclerView, its first
                // child, to turn off the edge glow.
                adapter = GuideAdapter(this@GuideActivity)
                (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // The indicator follows page changes only from this call on.
            indicator.setupWithViewPager(viewPager)
            skip.apply {
                with(AccessibilityUtils) { markAsButton() }
                setOnClickListener {
                    // Clears the first-time setting and finishes, so Back from the main screen
                    // does not return to the guide.
                    MainActivity.start(this@GuideActivity)
                    AppSettings.tourGuideFirstTime = false
                    finish()
                }
            }
        }
    }
}

package app.util2

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import u0.a_2
import u0.b1_2
import v0.t_2

object AccessibilityUtils {
    @JvmStatic
    fun Context.isAccessibilityServiceEnabled(): Boolean {
        var accessibilityEnabled: Boolean = false
        val am: AccessibilityManager = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // True only with touch exploration on and at least one enabled spoken-feedback service.
        if (am.isEnabled && am.isTouchExplorationEnabled) {
            val accessibilityServices = am.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN
            )
            if (!accessibilityServices.isEmpty()) {
                accessibilityEnabled = true
            }
        }
        return accessibilityEnabled
    }

    @JvmStatic
    fun View.markAsButton() {
        b1_2.w0(this, object : a_2() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: t_2
            ) {
                // super runs first so the default node info is kept before i0 applies the Button
                // class name.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.i0(Button::class.java.name)
            }
        })
    }

    @JvmStatic
    fun View.clearAccessibilityDelegate() {
        // Passing null undoes the delegate set by markAsButton.
        b1_2.w0(this, null)
    }
}

/*
 * Helpers for screen readers. One reports whether a spoken-feedback service runs with touch
 * exploration on, another makes any view announce itself as a button, and a third removes that
 * delegate. Each extension also has a plain static form that takes the view or context, for Java
 * callers.
 */
package app.util2

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object AccessibilityUtils {
    @JvmStatic
    fun Context.isAccessibilityServiceEnabled(): Boolean {
        var accessibilityEnabled: Boolean = false
        val am: AccessibilityManager = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Both settings must be on, so a spoken service that runs without touch exploration still
        // yields false.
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
        // This replaces any delegate already set on the view, and clearAccessibilityDelegate
        // removes it again along with any other delegate.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // super runs first so the default node info is kept before setClassName applies the Button
                // class name.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        })
    }

    @JvmStatic
    fun View.clearAccessibilityDelegate() {
        ViewCompat.setAccessibilityDelegate(this, null)
    }

    // The same jobs for callers that pass the view or context in.

    @JvmStatic
    @JvmName("markViewAsButton")
    fun markAsButton(view: View) = view.markAsButton()

    @JvmStatic
    fun setupAccessibility(view: View) = view.markAsButton()

    @JvmStatic
    @JvmName("clearViewAccessibilityDelegate")
    fun clearAccessibilityDelegate(view: View) = view.clearAccessibilityDelegate()

    /**
     * The JvmName keeps this from clashing with the static form of the extension above, which also
     * compiles to a method taking one Context.
     */
    @JvmStatic
    @JvmName("isServiceEnabled")
    fun isAccessibilityServiceEnabled(context: Context) = context.isAccessibilityServiceEnabled()
}

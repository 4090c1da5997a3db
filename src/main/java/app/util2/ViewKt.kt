package app.util2

import android.view.View

/**
 * Sets a click listener that drops clicks arriving sooner than intervalMillis after the last
 * accepted click in the same group. Views that share a groupKey throttle one another.
 */
fun View.setThrottledClickListener(
    intervalMillis: Long = 1000L,
    groupKey: String = "default",
    onClick: (View) -> Unit
) {
    setOnClickListener { view ->
        // 同一分组在间隔时间内只响应一次点击
        val lastClickTime = ClickThrottle getLastClickTime groupKey
        val currentTime = System.currentTimeMillis()
        // With an interval of 1000, a click accepted at 5000 means a click at 5600 is ignored and
        // one at 6000 is accepted. Only accepted clicks update the timestamp.
        if (currentTime - lastClickTime >= intervalMillis) {
            ClickThrottle.setLastClickTime(groupKey, currentTime)
            onClick(view)
        }
    }
}

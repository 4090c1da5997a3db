/*
 * Reports whether the system night mode is on, and whether the device runs Android 10 or later.
 */
package app.util2

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import app.foreground.AppContext

/**
 * 检查应用是否处于夜间模式。
 *
 * @param context 应用程序的上下文，默认为ApplicationContext
 * @return 指示应用是否处于夜间模式的标志
 */
fun isDarkMode(context: Context = AppContext.get()): Boolean {
    return if (isAndroid10OrLater()) {
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Only MODE_NIGHT_YES counts, so the auto and custom night modes return false. Before
        // Android 10, the result is always false.
        manager.nightMode == UiModeManager.MODE_NIGHT_YES
    } else {
        false
    }
}

fun isAndroid10OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

package app.util2

import android.app.NotificationManager
import androidx.core.app.n_2
import app.foreground.AppContext

object NotificationUtils {
    fun areNotificationsEnabled(): Boolean {
        // True only when a() holds and no channel in e() has importance NONE. An empty channel
        // list yields true.
        if (n_2.c(AppContext.getContext()).a()) {
            val list = n_2.c(AppContext.getContext()).e()
            for (channel in list) {
                if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
            return true
        }
        return false
    }
}

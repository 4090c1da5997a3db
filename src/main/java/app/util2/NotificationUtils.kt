package app.util2

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import app.foreground.AppContext

object NotificationUtils {
    fun areNotificationsEnabled(): Boolean {
        // True only when notifications are enabled and no channel has importance NONE. An empty channel
        // list yields true.
        if (NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()) {
            val list = NotificationManagerCompat.from(AppContext.getContext()).notificationChannels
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

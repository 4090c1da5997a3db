/*
 * Holds activities by weak reference, so finishAll can finish those still alive without keeping
 * them in memory.
 */
package app.util2

import android.app.Activity
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference

object ActivityCollector {
    private val activities = arrayListOf<WeakReference<Activity>?>()

    fun register(activityRef: WeakReference<Activity>?) {
        activities.add(activityRef)
    }

    fun unregister(activityRef: WeakReference<Activity>?) {
        // WeakReference compares by identity, so only the same reference object that was passed to
        // register is removed.
        activities.remove(activityRef)
    }

    fun finishAll() {
        if (activities.isEmpty()) return
        for (ref in activities) {
            val activity = ref?.get() ?: continue
            if (!activity.isFinishing) ActivityCompat.finishAfterTransition(activity)
        }
    }
}

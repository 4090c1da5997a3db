/*
 * Shows queued dialog fragments one at a time on a single attached activity. enqueue appends a
 * task and shows its dialog at once only when nothing is waiting and the activity is resumed. Each
 * dialog's dismiss callback removes its task and shows the new head. onResume shows a head that
 * was left pending while the activity was paused. attachActivity must be called before enqueue or
 * any resume, or requireNotNull throws.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.LinkedBlockingQueue

class DialogQueue : DefaultLifecycleObserver {

    private val queue: LinkedBlockingQueue<DialogTask> = LinkedBlockingQueue()
    private var activity: AppCompatActivity? = null

    private fun onTaskDismissed(task: DialogTask, act: AppCompatActivity, dialog: DialogInterface) {
        queue.remove(task)
        // When not resumed, the next head is shown by onResume.
        if (!queue.isEmpty() && act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            queue.peek()?.let {
                val fragmentManager = act.supportFragmentManager
                it.show(fragmentManager)
            }
        }
    }

    fun enqueue(dialog: DismissAwareDialog, tag: String) {
        val act = requireNotNull(activity) { "activity should not be null" }
        if (queue.isEmpty() && act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dialog.show(act.supportFragmentManager, tag)
        }
        val task = DialogTask(dialog, tag)
        // The task is queued even when its dialog is shown immediately, so the head remains the
        // visible dialog until its dismissal removes it.
        queue.offer(task)
        dialog.setDismissListener { onTaskDismissed(task, act, this) }
    }

    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        val act = requireNotNull(activity) { "activity should not be null" }
        if (!queue.isEmpty()) {
            queue.peek()?.let {
                val fragmentManager = act.supportFragmentManager
                it.show(fragmentManager)
            }
        }
    }
}

/*
 * Shows a dialog only when an operation outlasts 500 ms. schedule queues message 1 on the main
 * looper, and flush either cancels that message before it fires or, once it has fired, dismisses
 * the dialog. attach must run first, because schedule and flush do nothing while the handler is
 * null.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dialogs.DialogController

class DelayedActionObserver: DefaultLifecycleObserver {
    private var timer: DelayedHandler? = null

    fun flush() {
        this.timer?.flush()
    }

    fun attach(host: Any) {
        when (host) {
            is AppCompatActivity -> {
                this.timer = DelayedHandler(host)
                host.lifecycle.addObserver(this)
            }
            is Fragment -> {
                // requireContext throws if the fragment is not attached, and viewLifecycleOwner
                // throws before the view exists. Observing the view lifecycle drops pending
                // messages when the view is destroyed.
                this.timer = DelayedHandler(host.requireContext())
                host.viewLifecycleOwner.lifecycle.addObserver(this)
            }
        }
    }

    fun schedule() {
        this.timer?.scheduleDelayed()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.timer?.removeCallbacksAndMessages(null)
    }

    private class DelayedHandler(
        private val context: Context
    ) : Handler(Looper.getMainLooper()) {
        private val task = DialogController()

        fun flush() {
            if (hasMessages(1)) {
                removeMessages(1)
            } else {
                this.task.dismissDialog()
            }
        }

        fun scheduleDelayed() {
            this.sendMessageDelayed(Message.obtain(this, 1), 500)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> this.task.showDialog(context)
            }
            super.handleMessage(msg)
        }
    }
}

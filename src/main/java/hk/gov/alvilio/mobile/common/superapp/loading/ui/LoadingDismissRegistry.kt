package hk.gov.alvilio.mobile.common.superapp.loading.ui

object LoadingDismissRegistry {

    private val callbacks = mutableListOf<DismissCallback>()

    fun addCallback(callback: DismissCallback) {
        // Re-adding moves an already registered callback to the end of the list
        callbacks.remove(callback)
        callbacks.add(callback)
    }

    fun removeCallback(callback: DismissCallback) {
        callbacks.remove(callback)
    }

    fun notifyDismissed() {
        // Callbacks run in registration order and stay registered until removeCallback is called.
        callbacks.forEach { it.onDismiss() }
    }

    interface DismissCallback {
        fun onDismiss()
    }
}

package hk.gov.alvilio.mobile.main

/**
 * A value for one-time handling through LiveData: getContentIfNotHandled gives it once, so a
 * re-delivered value (after a configuration change) is not handled twice.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}

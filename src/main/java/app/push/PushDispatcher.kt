package app.push

/**
 * Hands the push service's callbacks to the handler registered last; none until one is.
 */
class PushDispatcher {
    @Volatile
    private var handler: PushMessageHandler? = null

    fun register(receiver: PushMessageHandler) {
        handler = receiver
    }

    fun messageHandler(): PushMessageHandler? = handler
}

package com.sytenix.httpcore.internal

/**
 * A web socket connection; its events go to a [Listener].
 */
public interface WebSocket {
    /** Drops the connection at once, without a closing handshake. */
    public fun cancel()

    /** Closes the connection normally. */
    public fun close()

    /**
     * Receives the events of a [WebSocket].
     */
    public interface Listener {
        public fun onOpen()

        public fun onMessage(text: String)

        public fun onMessage(bytes: ByteArray)

        public fun onClosed(code: Int)

        public fun onFailure(throwable: Throwable, code: Int)
    }

    /**
     * Opens web sockets.
     */
    public interface Factory {
        public fun newWebSocket(webSocketUrl: String, listener: Listener): WebSocket
    }
}

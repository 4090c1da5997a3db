package com.sytenix.http.internal

import com.sytenix.exceptions.WebSocketException
import com.sytenix.httpcore.internal.WebSocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * The WebSocket OkHttp implementation.
 *
 * @param webSocketUrl the URL to connect to
 * @param okHttpClient the [OkHttpClient] to use to create a WebSocket
 * @param listener the callback object to bubble events to
 */
public class WebSocketImpl(
    webSocketUrl: String,
    okHttpClient: OkHttpClient,
    private val listener: WebSocket.Listener
) : WebSocket {

    // the OkHttpWebSocket that this class is wrapping
    private val okHttpWebSocket: okhttp3.WebSocket

    // the OkHttpWebSocket listener that bubbles up data to this listener
    private val okHttpListener = object : WebSocketListener() {
        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            listener.onMessage(text)
            super.onMessage(webSocket, text)
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
            listener.onMessage(bytes.toByteArray())
            super.onMessage(webSocket, bytes)
        }

        // Only code 1000 (normal closure) reaches onClosed. Any other code is reported as a
        // failure carrying the code and reason.
        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            // if the closed code is not 1000 (normal closure), notify with onFailure
            if (code == 1000) {
                listener.onClosed(code)
            } else {
                listener.onFailure(WebSocketException(code, reason), code)
            }
            super.onClosed(webSocket, code, reason)
        }

        // Echoing the peer's code and reason (or 1000 when that code may not be sent) completes the
        // closing handshake, after which onClosed is delivered.
        override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            // accept the close request
            try {
                webSocket.close(code, reason)
            } catch (e: IllegalArgumentException) {
                webSocket.close(1000, null)
            }
            super.onClosing(webSocket, code, reason)
        }

        override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
            // A failure has no close frame, so 1006 (abnormal closure) is reported as its code.
            listener.onFailure(t, 1006)
            super.onFailure(webSocket, t, response)
        }

        override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
            listener.onOpen()
            super.onOpen(webSocket, response)
        }
    }

    init {
        // create an OkHttpWebSocket from an OkHttpClient
        okHttpWebSocket = okHttpClient.newWebSocket(
            request = Request.Builder().url(webSocketUrl).build(),
            listener = okHttpListener
        )
    }

    /**
     * Cancels the WebSocket connection immediately.
     */
    override fun cancel() {
        // Unlike close, this drops the connection without a closing handshake and discards queued
        // messages.
        okHttpWebSocket.cancel()
    }

    /**
     * Closes the WebSocket connection with the normal closure (1000) status code.
     */
    override fun close() {
        // A null reason sends the close frame without reason text.
        okHttpWebSocket.close(1000, null)
    }
}

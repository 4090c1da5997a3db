package com.sytenix.internal.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.internal.WebSocket
import com.sytenix.internal.jni.CoreCancelCallbackListener
import com.sytenix.internal.jni.CoreDisconnectCallbackListener
import com.sytenix.internal.jni.CoreWebSocketConnection
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Hosts and operates a web socket connection through the underlying core web socket connection
 * between a abstract data source (represented by core) and an actual data source (represented by android).
 */
internal class WebSocketConnection(private val coreWebSocketConnection: CoreWebSocketConnection) {

    /** An active WebSocket object that represents the underlying web socket connection. */
    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * Emits when the web socket connection is canceled.
     */
    private val _cancelConnect: MutableSharedFlow<Unit> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val cancelConnect = _cancelConnect.asSharedFlow()

    /**
     * A callback to be invoked when the web socket connection is canceled.
     */
    private val cancelConnectCallbackListener = CoreCancelCallbackListener {
        // With an unbounded extra buffer and DROP_OLDEST, tryEmit never suspends and always
        // succeeds. The core callback therefore returns at once.
        _cancelConnect.tryEmit(Unit)
    }

    /**
     * Emits when the web socket connection is disconnected.
     */
    private val _disconnect: MutableSharedFlow<Unit> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val disconnect = _disconnect.asSharedFlow()

    /**
     * A callback to be invoked when the connection is disconnected.
     */
    private val disconnectCallbackListener = CoreDisconnectCallbackListener {
        _disconnect.tryEmit(Unit)
    }

    /** The coroutines collecting the cancel and disconnect events. */
    private val collectorJobs = ArrayList<Job>(2)

    /** Stops collecting cancel and disconnect events once there is no socket left to act on. */
    private fun stopCollectors() {
        collectorJobs.forEach { it.cancel() }
    }

    init {
        // Callbacks are registered before connecting, so a cancel or disconnect raised by core
        // during the connect attempt is still delivered.
        coreWebSocketConnection.setCancelConnectCallback(cancelConnectCallbackListener)
        coreWebSocketConnection.setDisconnectCallback(disconnectCallbackListener)

        // UNDISPATCHED makes the collector subscribe before init moves on. The flow has no replay,
        // so a cancel emitted during connectWebSocket would otherwise be dropped with no
        // subscriber to receive it.
        collectorJobs += ArcGISEnvironment.scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            // watch for the web socket connection to be canceled
            cancelConnect.collect {
                cancelWebSocket()
            }
        }

        // UNDISPATCHED for the same reason as the cancel collector: it subscribes before
        // connectWebSocket runs.
        collectorJobs += ArcGISEnvironment.scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            // watch for the web socket connection to be disconnected
            disconnect.collect {
                disconnectWebSocket()
            }
        }

        // initiate web socket connection
        connectWebSocket()
    }

    /**
     * Cancels the web socket connection.
     * Invoked when the cancelConnect event is emitted.
     */
    private fun cancelWebSocket() {
        // webSocket is null before a socket is created and after a failure or close, so this is
        // then a no-op.
        webSocket?.cancel()
    }

    /**
     * Connects to the web socket.
     *
     * Received messages are handled by the web socket listener
     * and then passed through to the underlying core web socket connection.
     */
    private fun connectWebSocket() {
        // don't attempt to connect if the web socket subscribe URL is empty
        if (webSocketSubscribeUrl.isEmpty()) {
            stopCollectors()
            return
        }

        // create a platform web socket listener that handles web socket messages
        val listener = object : WebSocket.Listener {

            // keeps track of the web socket connection status
            val isOpen = AtomicBoolean(false)

            // set once the web socket connection has failed or closed
            val isFinished = AtomicBoolean(false)

            // text message received from the web socket connection
            override fun onMessage(text: String) {
                pushString(text)
            }

            // data received from the web socket connection
            override fun onMessage(bytes: ByteArray) {
                pushData(bytes)
            }

            // the web socket connection was opened successfully
            override fun onOpen() {
                // isOpen is set before reporting success, so any later onFailure counts as a
                // failure of an open connection rather than of the connect attempt.
                isOpen.set(true)
                // 1005: no status code received
                setConnectCompleted(1005L)
            }

            // the web socket connection failed
            override fun onFailure(throwable: Throwable, code: Int) {
                // Clearing the reference turns any later cancel or close into a no-op.
                isFinished.set(true)
                webSocket = null
                stopCollectors()
                if (isOpen.get()) {
                    // there was failure after the web socket was opened successfully
                    reportConnectionFailure(code.toLong(), throwable)
                } else {
                    // the web socket connection failed to open
                    setConnectCompleted(code.toLong(), throwable)
                }
            }

            // the web socket connection was closed
            override fun onClosed(code: Int) {
                // After a close, later cancel and disconnect events find no socket to act on.
                isFinished.set(true)
                webSocket = null
                stopCollectors()
                setDisconnectCompleted()
            }
        }

        // An exception thrown while creating the socket is reported as a completed connect attempt
        // with an error, so core still gets a result.
        try {
            // create a new web socket connection
            webSocket = ArcGISEnvironment.arcGISHttpClient.newWebSocket(
                webSocketSubscribeUrl,
                listener
            )
            // a socket that already failed or closed is not kept
            if (listener.isFinished.get()) webSocket = null
        } catch (e: Exception) {
            // error creating the web socket connection, reported as 1006 (abnormal closure)
            setConnectCompleted(1006L, e)
            stopCollectors()
        }
    }

    /**
     * Closes the web socket connection. Invoked when the disconnect event is emitted.
     */
    private fun disconnectWebSocket() {
        webSocket?.close()
    }

    /** The url for the web socket connection */
    private val webSocketSubscribeUrl: String get() = coreWebSocketConnection.uri

    /** The web socket connection is ready and the binary data is sent through for further processing. */
    internal fun pushData(data: ByteArray?) {
        coreWebSocketConnection.pushData(data)
    }

    /** The web socket connection is ready and the text message is sent through for further processing. */
    internal fun pushString(data: String) {
        coreWebSocketConnection.pushString(data)
    }

    /**
     * An existing web socket connection had a failure.
     */
    internal fun reportConnectionFailure(statusCode: Long, platformApiError: Throwable?) {
        coreWebSocketConnection.reportConnectionFailure(statusCode, platformApiError)
    }

    /**
     * Sets the status of the connection attempt.
     */
    internal fun setConnectCompleted(statusCode: Long, platformApiError: Throwable? = null) {
        coreWebSocketConnection.setConnectCompleted(statusCode, platformApiError)
    }

    /**
     * Sets the status of the disconnect attempt.
     */
    internal fun setDisconnectCompleted(platformApiError: Throwable? = null) {
        coreWebSocketConnection.setDisconnectCompleted(platformApiError)
    }

    /**
     * Building a wrapper through this factory starts connecting, because init calls
     * connectWebSocket.
     */
    object Factory : WrappingFactory<CoreWebSocketConnection, WebSocketConnection>(::WebSocketConnection)
}

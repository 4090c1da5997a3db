/*
 * Sends HTTP requests through an OkHttp client built from a Builder's timeouts, interceptors and
 * required cache, and returns them from suspending calls. execute runs awaitResponse, which
 * enqueues the call and bridges OkHttp's callback to a coroutine, then wraps the outcome in a
 * Result while still letting cancellation propagate. The okHttpClient field is shared state:
 * resetNetworkAuthentication replaces it with a rebuilt copy, so later requests and web sockets
 * use the new instance, and close resets it before shutting down its executor and closing its
 * cache.
 */
package com.sytenix.http.internal

import com.sytenix.http.internal.ntlm.NetworkAuthenticationInterceptor
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.Interceptor
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.WebSocket

import java.io.File
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.CancellationException

import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response

/**
 * OkHttp implementation of an HTTP network client.
 */
internal class HttpClientImpl private constructor(
    builder: Builder
) : HttpClient,
    NetworkAuthenticationResettable,
    WebSocket.Factory {

    private val authenticationDispatcher: AuthenticationDispatcher = builder.authenticationDispatcher
    /**
     * Holds the cookies for every request of this client; resetNetworkAuthentication empties it.
     */
    private val cookieManager = CookieManager()
    private val cacheControl = builder.cache?.httpCache
    /**
     * Throws IllegalStateException from the constructor when Builder.cache was never called, so a
     * cache must be set before build.
     */
    override val cache: ArcGISHttpClient.Cache = checkNotNull(builder.cache) { "The HTTP client has no cache." }

    private val readTimeout = builder.readTimeout
    private val writeTimeout = builder.writeTimeout
    private val connectTimeout = builder.connectTimeout

    private val userInterceptors = builder.userInterceptors

    /**
     * A var because resetNetworkAuthentication swaps in a rebuilt client; declared last so the
     * timeout and interceptor fields it reads are already set.
     */
    private var okHttpClient = createOkHttpClient()

    private suspend fun awaitResponse(request: HttpClientRequest): HttpClientResponse = suspendCancellableCoroutine { continuation ->
        val call = okHttpClient.newCall(request.toOkHttp())

        val responseCallback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failure whose cause chain holds an OperationCancelledException resumes with
                // that cause instead of the wrapping IOException.
                continuation.resumeWithException(e.unwrapIfCausedByOperationCancelledException())
            }

            override fun onResponse(call: Call, response: Response) {
                val responseImpl = HttpClientResponseImpl(
                    request = request,
                    okHttpResponse = response
                )
                // If the coroutine is cancelled before this value reaches it, the unused response
                // is closed to release it.
                continuation.resume(
                    /* value = */ responseImpl,
                    /* onCancellation = */ { responseImpl.close() }
                )
            }
        }

        // Cancelling the awaiting coroutine also cancels the OkHttp call, so the request does not
        // keep running unobserved.
        continuation.invokeOnCancellation {
            call.cancel()
        }

        call.enqueue(responseCallback)
    }

    private fun createOkHttpClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()

        // Restricts connections to HTTP/1.1, so HTTP/2 is never negotiated.
        clientBuilder.protocols(listOf(Protocol.HTTP_1_1))

        clientBuilder.readTimeout(readTimeout.toJavaDuration())
        clientBuilder.writeTimeout(writeTimeout.toJavaDuration())
        clientBuilder.connectTimeout(connectTimeout.toJavaDuration())

        // Application interceptors run in the order added, so each user interceptor sees the
        // request before the network authentication interceptor does.
        for (interceptor in userInterceptors) {
            clientBuilder.addInterceptor(interceptor)
        }

        clientBuilder.addInterceptor(NetworkAuthenticationInterceptor(authenticationDispatcher))
        // As a network interceptor this runs only for responses fetched from the server, setting
        // Vary so the cache reuses a stored response only for a request with the same
        // X-Esri-Authorization header value.
        clientBuilder.addNetworkInterceptor(object : okhttp3.Interceptor {
            override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
                return chain.proceed(chain.request())
                    .newBuilder()
                    .header("Vary", "X-Esri-Authorization")
                    .build()
            }
        })

        clientBuilder.configureSslSocketFactory(authenticationDispatcher)

        clientBuilder.configureCookieStore(cookieManager)
        clientBuilder.cache(cacheControl)

        return clientBuilder.build()
    }

    private fun shutDown() {
        okHttpClient.dispatcher.executorService.shutdown()
    }

    override fun close() {
        resetNetworkAuthentication()
        shutDown()
        okHttpClient.cache?.close()
    }

    /**
     * For example, an IOException from the call becomes Result.failure, while a
     * CancellationException escapes as a thrown exception rather than a Result.
     */
    override suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse> = runCatching {
        awaitResponse(request)
    }.fold(
        onSuccess = {
            Result.success(it)
        },
        onFailure = { exception ->
            when (exception) {
                // A CancellationException is rethrown from any exceptions caught by `runCatching`
                // so that cancellation of the parent coroutine is propagated.
                is CancellationException -> throw exception
                else -> Result.failure(exception)
            }
        }
    )

    override fun newWebSocket(webSocketUrl: String, listener: WebSocket.Listener): WebSocket {
        return WebSocketImpl(
            webSocketUrl = webSocketUrl,
            okHttpClient = okHttpClient,
            listener = listener
        )
    }

    override fun resetNetworkAuthentication() {
        // Evicting pooled connections and clearing cookies keeps later requests from reusing
        // connections or cookies set up under earlier authentication.
        okHttpClient.connectionPool.evictAll()
        cookieManager.cookieStore.removeAll()
        // Rebuilding from newBuilder keeps the other settings and only reapplies
        // configureSslSocketFactory with the dispatcher.
        okHttpClient = okHttpClient.newBuilder().configureSslSocketFactory(authenticationDispatcher).build()
    }

    /**
     * The timeouts start at the ArcGISHttpClient.Builder defaults, and cache stays null until
     * cache is called, which build requires.
     */
    class Builder(val authenticationDispatcher: AuthenticationDispatcher, userInterceptors: List<Interceptor> =  listOf()) {
        internal var readTimeout: Duration = ArcGISHttpClient.Builder.READ_TIMEOUT
        internal var writeTimeout: Duration = ArcGISHttpClient.Builder.WRITE_TIMEOUT
        internal var connectTimeout: Duration = ArcGISHttpClient.Builder.CONNECT_TIMEOUT
        internal val userInterceptors: List<OkHttpInterceptorImpl> = userInterceptors.map {
            OkHttpInterceptorImpl(it)
        }
        internal var cache: CacheImpl? = null

        // An infinite timeout is mapped to zero, which OkHttp treats as no timeout
        fun connectTimeout(timeout: Duration): Builder = apply {
            this.connectTimeout = if (timeout == Duration.INFINITE) 0.seconds else timeout
        }

        fun readTimeout(timeout: Duration): Builder = apply {
            this.readTimeout = if (timeout == Duration.INFINITE) 0.seconds else timeout
        }

        fun writeTimeout(timeout: Duration): Builder = apply {
            this.writeTimeout = if (timeout == Duration.INFINITE) 0.seconds else timeout
        }

        fun cache(
            directory: File,
            maxSize: Long
        ): Builder = apply {
            this.cache = CacheImpl(directory, maxSize)
        }

        fun build(): HttpClientImpl = HttpClientImpl(this)
    }
}

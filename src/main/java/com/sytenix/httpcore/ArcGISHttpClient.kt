package com.sytenix.httpcore

import com.sytenix.http.internal.RtcRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okio.buffer
import okio.sink
import com.sytenix.ArcGISEnvironment
import com.sytenix.http.internal.HttpClientImpl
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.WebSocket
import com.sytenix.httpcore.internal.convertToPublic
import com.sytenix.httpcore.internal.toHttpClientRequest
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.ClientRequestSender
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
/**
 * Asynchronously download this Response Body. The content is streamed to [destinationFile] without
 * loading it all into memory.
 *
 * @param destinationFile The file to send the download content to.
 * @param progressListener Called every time there is progress downloading the file. Note the [Long]
 * represents the total byte length of the file and may be null (not known). The [Long] represents
 * the bytes that have been completed since this function was called.
 */
internal suspend fun Response.Body.downloadToFile(
    destinationFile: File,
    progressListener: ((totalBytes: Long?, completedBytes: Long) -> Unit)?
) = withContext(Dispatchers.IO) {
    source().use { source ->
        destinationFile.sink().buffer().use { sink ->
            val totalBytes = (contentLength() ?: -1L).takeIf { it >= 0 }
            var totalBytesRead = 0L
            // This yield lets a cancelled coroutine stop before anything is read.
            yield()
            while (true) {
                // Reads at most DEFAULT_BUFFER_SIZE bytes straight into the sink's buffer. A
                // negative result marks the end of the stream.
                val bytesRead = source.read(sink.buffer, DEFAULT_BUFFER_SIZE.toLong())
                if (bytesRead < 0) break
                totalBytesRead += bytesRead
                // Flushing after each chunk keeps memory bounded regardless of file size.
                sink.emit()
                progressListener?.invoke(totalBytes, totalBytesRead)
                // This yield gives cancellation a chance to stop the download between chunks.
                yield()
            }
        }
    }
}
/**
 * If this Response is possibly a failure response, then access `this` Response's Body as data
 * without consuming it.
 *
 * Returns the data if the content length is unknown or no larger than 1500 bytes, and `null`
 * otherwise.
 */
internal fun Response.getDataIfFailureResponse(): ByteArray? {
    // An unknown length (null, treated as -1) counts as small, so such bodies are peeked in full.
    return if ((body?.contentLength() ?: -1L) <= 1500L) {
        getDataNoConsume()
    } else {
        null
    }
}

/**
 * Access DATA for this Response. This is a peek, and does not consume the stream.
 */
private fun Response.getDataNoConsume(): ByteArray? {
    // Peeking leaves the body unread, so it can still be consumed later.
    return body?.source()?.peek()?.use { it.readByteArray() }
}

/**
 * A flag indicating whether the response must be consumed ([ByteArray]
 * retrieved from the response's [Response.Body]) and passed to the [CoreRequest].
 */
internal val BaseRequest.shouldConsume: Boolean
    get() = this is RtcRequest

/**
 * A public HTTP client for making ArcGIS-authenticated requests.
 *
 * This client wraps [HttpClientImpl] and applies ArcGIS authentication
 * by delegating to ClientRequestSender.
 *
 * ## Authentication
 *
 * Authentication is handled through ClientRequestSender based on:
 * - The request URL
 * - The authentication mode parameter
 */
public class ArcGISHttpClient private constructor(
    builder: Builder
) : Closeable {

    /**
     * Indicates whether the client has been closed.
     */
    public var isClosed: Boolean = false
        private set

    private val httpClient: HttpClient = builder.httpClient
    /**
     * The cast fails with ClassCastException while the client is being constructed if an injected
     * HttpClient does not also implement WebSocket.Factory. So any client passed to the Builder
     * must implement both.
     */
    private val webSocketFactory: WebSocket.Factory = httpClient as WebSocket.Factory
    /**
     * Readers iterate over a snapshot, so headers added from another thread during a request
     * cannot cause ConcurrentModificationException.
     */
    internal val additionalHeaders: MutableList<Request.Header> = CopyOnWriteArrayList()
    internal val authenticationDispatcher = builder.authenticationDispatcher

    init {
        // Reset the HTTP client's network authentication state whenever the dispatcher's
        // network credential store is cleared.
        authenticationDispatcher.onNetworkCredentialStoreCleared = {
            clearNetworkAuthenticationState()
        }
    }

    /**
     * Clients that do not implement NetworkAuthenticationResettable are skipped without error, so
     * clearing the credential store has no effect on them.
     */
    private fun clearNetworkAuthenticationState() {
        (httpClient as? NetworkAuthenticationResettable)?.resetNetworkAuthentication()
    }

    /**
     * The HTTP response cache.
     */
    public val cache: Cache = httpClient.cache

    /**
     * The maximum time for receiving data from the server once the connection is
     * established.
     *
     * Taken from the [Builder].
     */
    public val readTimeout: Duration = builder.readTimeout

    /**
     * The maximum time for sending data to the server.
     *
     * Taken from the [Builder].
     */
    public val writeTimeout: Duration = builder.writeTimeout

    /**
     * The maximum time to connect to the server.  Set the timeout to a
     * value suitable for the situation in which the client is running.  For example,
     * clients connecting over cellular networks should use a relatively long
     * timeout.
     *
     * Taken from the [Builder].
     */
    public val connectTimeout: Duration = builder.connectTimeout

    /**
     * A list of interceptors to monitor and/or modify requests and responses.
     */
    internal val userInterceptors = builder.userInterceptors

    /**
     * Adds an additional request header that will be applied to each request processed for all calls to
     * the server.
     */
    public fun addAdditionalRequestHeader(name: String, value: String): Unit {
        // Adding a name that is already present creates a second entry rather than replacing the
        // first.
        additionalHeaders.add(Request.Header(name, value))
    }

    /**
     * Closes the HTTP client and releases all resources held by it.
     *
     * This method should be called when the client is no longer in use to ensure
     * proper resource cleanup (e.g., closing network connections, clearing caches).
     *
     * After calling close(), further calls to [execute] will have undefined behavior.
     */
    public override fun close() {
        // The flag is set before closing, so it reads true even if httpClient.close() throws.
        // Nothing here prevents execute from running afterwards.
        isClosed = true
        httpClient.close()
    }

    /**
     * Downloads the resource at [url] to [destinationFile].
     *
     * All ArcGIS authentication and request infrastructure applies, including
     * [Interceptor]s.
     *
     * Example:
     * ```kotlin
     * httpClient.download(
     *     url = "https://services.arcgis.com/.../MapServer/export",
     *     destinationFile = File("portland.png"),
     *     queryParameters = listOf(
     *         ArcGISHttpClient.Request.Parameter("bbox", "-122.80,45.48,-122.45,45.63"),
     *         ArcGISHttpClient.Request.Parameter("f", "image")
     *     ),
     *     progressListener = { bytesWritten, contentLength ->
     *         println("Downloaded $bytesWritten of $contentLength")
     *     }
     * )
     * ```
     *
     * @param url destination within the ArcGIS portal
     * @param queryParameters URL query parameters that will be appended to the [url].
     * @param destinationFile write the file to this location.
     * @param progressListener invoked during the download
     *
     * @throws IOException if the canonical path of [destinationFile] cannot be resolved.
     */
    @Throws(IOException::class)
    public suspend fun download(
        url: String,
        destinationFile: File,
        queryParameters: Iterable<Request.Parameter> = emptyList(),
        progressListener: ((bytesWritten: Long, contentLength: Long) -> Unit)? = null
    ): Result<Unit> {
        val request = Request.builder()
            .url(url)
            .addParameters(queryParameters)
            .build()
        // Relative paths such as "portland.png" resolve against the working directory. This can
        // throw IOException after the request has already been built.
        val downloadFilePath = destinationFile.canonicalPath

        return ClientRequestSender.sendFileRequest(
            url,
            downloadFilePath,
            request.toBaseRequest(progressListener),
        )
    }

    /**
     * Sends an HTTP request with ArcGIS authentication handling.
     *
     * This method delegates to ClientRequestSender for authentication.
     *
     * @param request The converted BaseRequest
     * @param authenticationMode When to apply authentication
     */
    internal suspend fun execute(
        request: BaseRequest,
        authenticationMode: ArcGISAuthenticationMode
    ): Result<Response> {
        // A response that is not a Response becomes a Failure holding a ClassCastException.
        // Cancellation is rethrown so coroutine cancellation propagates instead of being returned
        // inside the Result.
        return ClientRequestSender.sendRequest(request.url, request, authenticationMode)
            .mapCatching { it.response as Response }
            .onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Sends an HTTP request with ArcGIS authentication handling.
     *
     * @param request The HTTP request to execute
     *
     * @return The HTTP response wrapped in a [Success<Response>] if the request successful,
     * otherwise a [Failure] is returned.
     */
    public suspend fun execute(request: Request): Result<Response> {
        // The public overload always uses ArcGISAuthenticationMode.Allowed.
        return execute(request.toBaseRequest(), ArcGISAuthenticationMode.Allowed)
    }

    /**
     * Sends an HTTP request directly through the [HttpClient], without going through
     * [ClientRequestSender], after applying the additional request headers.
     *
     * Public API must use [execute], which goes through ClientRequestSender.
     */
    internal suspend fun fetchResponse(request: BaseRequest): Result<Response> {
        // runCatching also catches CancellationException, which is why onFailure rethrows it.
        return runCatching {
            // Headers must be applied before conversion, or they would be missing from the request
            // sent by httpClient.
            request.applyAdditionalHeaders(additionalHeaders)
            val httpClientRequest = request.toHttpClientRequest()
            val response = httpClient.execute(httpClientRequest)
            response.getOrThrow().convertToPublic(request)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Creates a new WebSocket from a suitable instance of [WebSocket.Listener]
     *
     * @param webSocketUrl The URL to connect to.
     * @param listener An instance of [WebSocket.Listener] to receive events from the socket.
     * @return A [WebSocket] instance that can be used to send messages to the server, or to
     * disconnect from the socket.
     */
    internal fun newWebSocket(webSocketUrl: String, listener: WebSocket.Listener): WebSocket {
        return webSocketFactory.newWebSocket(webSocketUrl, listener)
    }

    /**
     * Builder for creating [ArcGISHttpClient] instances.
     */
    internal class Builder(
        httpClient: HttpClient? = null,
        authenticationDispatcher: AuthenticationDispatcher? = null,
    ) {

        internal lateinit var httpClient: HttpClient
        internal lateinit var authenticationDispatcher: AuthenticationDispatcher

        init {
            // A null argument leaves the lateinit field unset, and build() then supplies the
            // default.
            httpClient?.let {
                // A customized/mock http client can be used to override the default http client that the builder provides.
                this.httpClient = it
            }
            authenticationDispatcher?.let {
                // A customized/mock authentication dispatcher can be used to override the default dispatcher that the builder provides.
                this.authenticationDispatcher = it
            }
        }

        /**
         * Configures a cache for HTTP responses.
         *
         * If enabled the cache is shared with any clients used when downloading content through
         * [ArcGISHttpClient.download].
         *
         * @param directory the location of the cache.
         * @param maxSize size of the cache in bytes.
         */
        public fun cache(directory: File, maxSize: Long = DEFAULT_HTTP_CACHE_SIZE): Builder = apply {
            // Zero or negative sizes throw IllegalArgumentException.
            require(maxSize > 0) {
                "Cache size must be greater than 0."
            }
            this@Builder.cacheDirectory = directory
            this@Builder.cacheMaxSize = maxSize
        }

        /**
         * Configures a cache for HTTP responses with specified size in bytes.
         *
         * If enabled the cache is shared with any clients used when downloading content through
         * [ArcGISHttpClient.download].
         *
         * @param maxSize size of the cache in bytes.
         */
        public fun cache(maxSize: Long): Builder = apply {
            require(maxSize > 0) {
                "Cache size must be greater than 0."
            }
            // This overload resets the directory to the default and discards any directory set by
            // an earlier cache(directory, maxSize) call, so the last cache call wins.
            cacheDirectory = DEFAULT_HTTP_CACHE_LOCATION
            cacheMaxSize = maxSize
        }

        private var cacheDirectory: File = DEFAULT_HTTP_CACHE_LOCATION
        private var cacheMaxSize: Long = DEFAULT_HTTP_CACHE_SIZE

        /**
         * The maximum time for receiving data from the server once the connection is
         * established.
         *
         * The [readTimeout] value defaults to [READ_TIMEOUT].
         *
         * @param timeout time for receiving response data from the server.
         */
        public fun readTimeout(timeout: Duration): Builder = apply {
            // Timeouts shorter than one millisecond truncate to 0 and are rejected. For example,
            // 500.microseconds gives inWholeMilliseconds == 0.
            require(timeout.inWholeMilliseconds > 0) {
                "Read timeout must be greater than 0."
            }
            readTimeout = timeout
        }

        /**
         * The maximum time for sending data to the server once the connection is
         * established.
         *
         * The [writeTimeout] value defaults to [WRITE_TIMEOUT].
         *
         * @param timeout time for sending response data to the server.
         */
        public fun writeTimeout(timeout: Duration): Builder = apply {
            require(timeout.inWholeMilliseconds > 0) {
                "Write timeout must be greater than 0."
            }
            writeTimeout = timeout
        }

        /**
         * The maximum time to connect to the server.  Set the timeout to a
         * value suitable for the situation in which the client is running.  For example,
         * clients connecting over cellular networks should use a relatively long
         * timeout.
         *
         * The [connectTimeout] value defaults to [CONNECT_TIMEOUT].
         *
         * @param timeout time for connecting to the server.
         */
        public fun connectTimeout(timeout: Duration): Builder = apply {
            require(timeout.inWholeMilliseconds > 0) {
                "Connect timeout must be greater than 0."
            }
            connectTimeout = timeout
        }

        /**
         * These defaults apply until the matching setter is called. They are 60 s for read and 10
         * s each for write and connect.
         */
        internal var readTimeout: Duration = READ_TIMEOUT
        internal var writeTimeout: Duration = WRITE_TIMEOUT
        internal var connectTimeout: Duration = CONNECT_TIMEOUT

        /**
         * A List of interceptors to monitor and/or modify requests and responses.
         *
         * Interceptors monitor and/or modify requests and responses. Common uses of interceptors
         * include:
         *   - Rewriting request URLs.
         *   - Setting custom headers.
         *   - Logging.
         *   - Redirecting requests to offline resources.
         *
         * @param interceptor the interceptor to be added to the list.
         *
         */
        public fun interceptor(interceptor: Interceptor): Builder = apply {
            // Interceptors keep the order they are added in, and the same interceptor may be added
            // more than once.
            userInterceptors.add(interceptor)
        }

        /**
         * The built client's userInterceptors refers to this same list object, not a copy.
         */
        internal val userInterceptors = mutableListOf<Interceptor>()

        /**
         * Creates a new instance of [ArcGISHttpClient] based on the configuration provided in
         * this [Builder] object.
         *
         * @return A new [ArcGISHttpClient] instance.
         */
        internal fun build(): ArcGISHttpClient {
            // The dispatcher must be resolved first because createHttpClient needs it. An injected
            // client paired with a defaulted dispatcher gets a new dispatcher that the client was
            // never given.
            if (!this::authenticationDispatcher.isInitialized) {
                authenticationDispatcher = AuthenticationDispatcher()
            }
            if (!this::httpClient.isInitialized) {
                // Cache and timeout settings reach only this default client. An injected client
                // ignores them, yet readTimeout, writeTimeout and connectTimeout on the built
                // client still report the Builder values.
                httpClient = createHttpClient(authenticationDispatcher, userInterceptors)
            }
            return ArcGISHttpClient(this)
        }

        /**
         * The cache and timeout fields are read at build time, so setter calls made after build()
         * do not affect the client already built.
         */
        private fun createHttpClient(
            authenticationDispatcher: AuthenticationDispatcher,
            userInterceptors: List<Interceptor>
        ): HttpClient {
            return HttpClientImpl.Builder(authenticationDispatcher, userInterceptors)
                .cache(cacheDirectory, cacheMaxSize)
                .readTimeout(readTimeout)
                .writeTimeout(writeTimeout)
                .connectTimeout(connectTimeout)
                .build()
        }

        public companion object {
            /**
             * The default size of the HTTP cache is 100 MB.
             */
            public const val DEFAULT_HTTP_CACHE_SIZE: Long = 100L * 1024 * 1024

            private const val ARCGIS_HTTP_CACHE_NAME = "sytenix.httpcache"

            /**
             * The default HTTP cache location is set to the ArcGIS temporary folder, as defined in
             * [ArcGISEnvironment.defaultTempFolder], with a folder name of "sytenix.httpcache".
             */
            public val DEFAULT_HTTP_CACHE_LOCATION: File =
                File(ArcGISEnvironment.defaultTempFolder, ARCGIS_HTTP_CACHE_NAME)

            /**
             * The default value for the maximum time for receiving data from the server once
             * the connection is established.
             */
            internal val READ_TIMEOUT: Duration = 60.seconds

            /**
             * The default value for the maximum time for sending data to the server.
             */
            internal val WRITE_TIMEOUT: Duration = 10.seconds

            /**
            * The default maximum time to connect to the server.
             */
            internal val CONNECT_TIMEOUT: Duration = 10.seconds
        }
    }

    /**
     * Cache directory and its maximum size.
     */
    public abstract class Cache(directory: File, maxSize: Long) {

        /**
         * Deletes all cached entries.
         */
        @Throws(IOException::class)
        public abstract fun evictAll()
    }

    /**
     * A single HTTP header composed of a name and a value.
     *
     * @param name The name of the header.
     * @param value The value of the header.
     */
    public data class Header(val name: String, val value: String)
}

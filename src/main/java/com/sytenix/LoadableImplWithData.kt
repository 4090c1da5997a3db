package com.sytenix

import com.sytenix.http.internal.portal.PortalGroupRequest
import com.sytenix.http.internal.portal.PortalUserRequest
import com.sytenix.httpcore.BaseRequest
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalUserLoadableData
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal open class LoadableImplWithData<T : Any>(
    initialLoadableState: LoadStatus = LoadStatus.NotLoaded,
    private val fetcher: Fetcher? = null,
    private val creator: ((String) -> T)? = null
) : Loadable {

    interface Fetcher {
        suspend fun fetch(): Result<String>
        fun cancel()
    }

    class ResponseFetcher(request: BaseRequest) : Fetcher {
        private val pendingRequest = CancellableRequest(request)

        // suspends until the request is cancelled through its cancel callback
        private suspend fun awaitCancellation(
            cancellableRequest: CancellableRequest
        ) = suspendCancellableCoroutine<Unit> { continuation ->
            cancellableRequest.onCancelRequest = {
                cancellableRequest.onCancelRequest = {}
                continuation.resume(Unit)
            }
            // Once the wait is cancelled, the callback is reset to a no-op, so it no longer holds
            // this continuation and a later cancel() does nothing.
            continuation.invokeOnCancellation { cancellableRequest.onCancelRequest = {} }
        }

        override suspend fun fetch(): Result<String> {
            // cleared when the request was cancelled through cancel(), so the failure is returned instead of thrown
            var rethrowCancellationException = true
            return runCatching {
                coroutineScope {
                    val cancellationJob = launch(Dispatchers.IO) {
                        awaitCancellation(pendingRequest)
                        // Cleared only on the cancel() path. A CancellationException caused by
                        // cancelling the caller's coroutine keeps the flag set and is rethrown, so
                        // that cancellation still propagates.
                        rethrowCancellationException = false
                        // The pending request's own URL goes into the cancellation message. This
                        // cancels the whole scope, so the execute call below sees the cancellation
                        // and the scope ends with a CancellationException.
                        this@coroutineScope.cancel("Network request has been cancelled: ${pendingRequest.request.url}")
                    }
                    val response = ArcGISEnvironment.arcGISHttpClient.execute(
                        pendingRequest.request, ArcGISAuthenticationMode.Allowed
                    )
                    runCatching {
                        // A response without a body yields an empty string. The creator then has
                        // to decode that.
                        response.getOrThrow().body?.string() ?: ""
                    }.also {
                        response.getOrNull()?.close()
                        // coroutineScope waits for every child. Without cancelling the watcher job
                        // it would suspend forever whenever cancel() is never called.
                        cancellationJob.cancel()
                    }.getOrThrow()
                }
            }.onFailure { it ->
                if (it is CancellationException && rethrowCancellationException) {
                    throw it
                } else {
                    // Non-local return from fetch. Ordinary errors and cancel()-triggered
                    // cancellations come back as a failed Result. On success onFailure does not
                    // run and the Result from runCatching is returned.
                    return Result.failure(it)
                }
            }
        }

        override fun cancel() {
            pendingRequest.cancel()
        }

        class CancellableRequest(
            val request: BaseRequest,
        ) {
            /**
             * Replaced by each fetch. A cancel() before fetch registers its callback, or after
             * fetch finishes, has no effect.
             */
            var onCancelRequest: () -> Unit = {}

            // Cancels the request
            fun cancel() {
                onCancelRequest()
            }
        }
    }

    companion object {

        /**
         * Fields in the JSON response that the data classes don't declare are skipped instead of
         * failing the decode.
         */
        private val json = Json {
            ignoreUnknownKeys = true
        }

        fun createForPortalGroup(
            baseUrl: String,
            groupId: String,
            initialLoadableData: PortalGroupLoadableData? = null,
            loadStatus: LoadStatus = LoadStatus.NotLoaded
        ): LoadableImplWithData<PortalGroupLoadableData> {
            val fetcher = ResponseFetcher(
                PortalGroupRequest(baseUrl, groupId)
            )

            val creator = { rawString: String ->
                json.decodeFromString(PortalGroupLoadableData.serializer(), rawString)
            }

            return LoadableImplWithData(loadStatus, fetcher, creator)
                .apply {
                    // The given data is readable through getOrNull straight away, but the status
                    // stays as passed. A later load replaces the data with the fetched data.
                    initialLoadableData?.let {
                        loadableData = initialLoadableData
                    }
                }
        }

        fun createForPortalUser(
            baseUrl: String,
            user: String,
            initialLoadableData: PortalUserLoadableData? = null,
        ): LoadableImplWithData<PortalUserLoadableData> {
            val fetcher = ResponseFetcher(
                PortalUserRequest(baseUrl, user)
            )

            val creator = { rawString: String ->
                json.decodeFromString(PortalUserLoadableData.serializer(), rawString)
            }

            // Always starts NotLoaded, even when initial data is given.
            return LoadableImplWithData(LoadStatus.NotLoaded, fetcher, creator)
                .apply {
                    initialLoadableData?.let {
                        loadableData = initialLoadableData
                    }
                }
        }

        fun createWithPortalGroupLoadableData(
            loadableData: PortalGroupLoadableData,
            portal: Portal
        ) = createForPortalGroup(portal.url, loadableData.id, loadableData)
    }

    // internal state for this class - using a backing property
    private val _loadStatus = MutableStateFlow(initialLoadableState)

    /**
     * The status of the [Loadable] implementing object. Default is [LoadStatus.NotLoaded].
     * Initialized through construction with the default parameter value.
     * Updated using [updateStatus].
     */
    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    // Mutex to protect concurrent access to loadableData
    private val mutex = Mutex()

    /**
     * Utility function to update the state property
     *
     * @param newLoadStatus [LoadStatus] to update to
     */
    private fun updateStatus(newLoadStatus: LoadStatus) {
        // Waiters in load and retryLoad collect this flow until it reaches a terminal status.
        _loadStatus.value = newLoadStatus
    }

    /**
     * Any data that is populated through implementers that also extend
     * Loadable can be set into the loadable data object through either
     * a fetcher or directly via a constructor.
     */
    private lateinit var loadableData: T

    /**
     * A constructor that takes already loaded data of any type and
     * sets the load status to [LoadStatus.Loaded].
     */
    constructor(
        loadData: T
    ) : this(LoadStatus.Loaded) {
        // There is no fetcher, so load and retryLoad return success from the Loaded status and
        // cancelLoad does nothing.
        this.loadableData = loadData
    }

    /**
     * A constructor that fetches the data with the given request and converts
     * the raw response with the given creator. The data can be any type not just requiring a portal.
     *
     */
    constructor(
        initialLoadStatus: LoadStatus = LoadStatus.NotLoaded,
        request: BaseRequest,
        initialLoadableData: T? = null,
        creator: (String) -> T
    ) : this(initialLoadStatus, fetcher = ResponseFetcher(request), creator = creator) {
        // set the initial data
        initialLoadableData?.let {
            loadableData = initialLoadableData
        }
    }

    override fun cancelLoad() {
        fetcher?.cancel()
    }

    /**
     * Returns null until data has been set, rather than throwing
     * UninitializedPropertyAccessException.
     */
    fun getOrNull(): T? = if (::loadableData.isInitialized) loadableData else null

    /**
     * Call to load the resources and enter the [LoadStatus.Loading] thread-safe state. Returns a [Result]
     * which will either be success on the termination of a successful load or contains an error
     * if the load failed.
     */
    override suspend fun load(): Result<Unit> {
        var startedLoading = false
        return try {
            // The status is read once without the lock. Loaded and FailedToLoad return at once,
            // and Loading waits for the running load instead of queueing on the mutex.
            when (val status = loadStatus.value) {
                // check load status is not FailedToLoad first, return failure with the error.
                is LoadStatus.FailedToLoad -> Result.failure(status.error)
                is LoadStatus.Loaded -> Result.success(Unit)
                is LoadStatus.Loading -> {
                    // while loading suspend here (loadStatus can change when the loadable is in the middle of loading)
                    loadStatus.takeWhile { !it.isTerminal() }.collect()
                    when (val finalStatus = loadStatus.value) {
                        is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                        else -> {
                            // Once the wait ends the status must be Loaded or FailedToLoad.
                            // Anything else throws IllegalStateException, which the catch turns
                            // into FailedToLoad.
                            check(finalStatus is LoadStatus.Loaded) { "load status expected to be Loaded or FailedToLoad" }
                            Result.success(Unit)
                        }
                    }
                }
                is LoadStatus.NotLoaded -> {
                    // protect the data from concurrent loads
                    mutex.withLock {
                        // Another caller may have finished a load while this one waited for the
                        // lock. Re-checking here stops the data from being fetched twice.
                        if (loadStatus.value != LoadStatus.NotLoaded) {
                            // another load finished while waiting for the lock
                            when (val finalStatus = loadStatus.value) {
                                is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                                else -> {
                                    check(finalStatus is LoadStatus.Loaded) { "load status expected to be Loaded or FailedToLoad" }
                                    Result.success(Unit)
                                }
                            }
                        } else {
                            updateStatus(LoadStatus.Loading)
                            // Status is already Loading here. A missing fetcher throws, and the
                            // catch below records FailedToLoad.
                            startedLoading = true
                            val fetcher = this.fetcher
                                ?: throw IllegalStateException("load status fetcher should not be null")
                            // fetch returns the raw string
                            val fetchResult = fetcher.fetch()
                            val loadResult = fetchResult.mapCatching { rawString ->
                                // convert the string to Loadable data and set the loadable data that was returned
                                loadableData = creator?.invoke(rawString)
                                    ?: throw IllegalStateException("loadable creator must not be null")
                            }.onFailure {
                                // mapCatching also catches a CancellationException thrown by the
                                // creator. Rethrowing sends it to the caller instead of returning it.
                                if (it is CancellationException && fetchResult.isSuccess) throw it
                            }
                            if (loadResult.isFailure) {
                                // Not null, because the result is a failure.
                                updateStatus(LoadStatus.FailedToLoad(loadResult.exceptionOrNull()!!))
                                loadResult
                            } else {
                                updateStatus(LoadStatus.Loaded)
                                Result.success(Unit)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown. If this call started the fetch, it is first recorded as
            // FailedToLoad. Every other throwable becomes FailedToLoad and is returned, not thrown.
            if (e is CancellationException) {
                if (startedLoading) updateStatus(LoadStatus.FailedToLoad(e))
                throw e
            }
            updateStatus(LoadStatus.FailedToLoad(e))
            Result.failure(e)
        }
    }

    /**
     * Call to retry loading the resources and enter the [LoadStatus.Loading] thread-safe state. Returns a [Result]
     * which will either be success on the termination of a successful load or contains an error
     * if the load failed.
     */
    override suspend fun retryLoad(): Result<Unit> {
        var startedLoading = false
        return try {
            // Unlike load, FailedToLoad is not returned as is but fetched again.
            when (loadStatus.value) {
                is LoadStatus.Loaded -> Result.success(Unit)
                is LoadStatus.Loading -> {
                    // while loading suspend here (loadStatus can change when the loadable is in the middle of loading)
                    loadStatus.takeWhile { !it.isTerminal() }.collect()
                    when (val finalStatus = loadStatus.value) {
                        is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                        else -> {
                            check(finalStatus is LoadStatus.Loaded) { "load status expected to be Loaded or FailedToLoad" }
                            Result.success(Unit)
                        }
                    }
                }
                // a failed load is loaded again
                is LoadStatus.NotLoaded, is LoadStatus.FailedToLoad -> {
                    // protect the data from concurrent loads
                    mutex.withLock {
                        // Unlike load, a caller that gets the lock after a failed attempt starts a
                        // new fetch instead of returning that failure.
                        if (loadStatus.value != LoadStatus.NotLoaded && loadStatus.value !is LoadStatus.FailedToLoad) {
                            // another load finished while waiting for the lock
                            when (val finalStatus = loadStatus.value) {
                                is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                                else -> {
                                    check(finalStatus is LoadStatus.Loaded) { "load status expected to be Loaded or FailedToLoad" }
                                    Result.success(Unit)
                                }
                            }
                        } else {
                            updateStatus(LoadStatus.Loading)
                            startedLoading = true
                            val fetcher = this.fetcher
                                ?: throw IllegalStateException("load status fetcher should not be null")
                            // fetch returns the raw string
                            val fetchResult = fetcher.fetch()
                            val loadResult = fetchResult.mapCatching { rawString ->
                                // convert the string to Loadable data and set the loadable data that was returned
                                loadableData = creator?.invoke(rawString)
                                    ?: throw IllegalStateException("loadable creator must not be null")
                            }.onFailure {
                                if (it is CancellationException && fetchResult.isSuccess) throw it
                            }
                            if (loadResult.isFailure) {
                                updateStatus(LoadStatus.FailedToLoad(loadResult.exceptionOrNull()!!))
                                loadResult
                            } else {
                                updateStatus(LoadStatus.Loaded)
                                Result.success(Unit)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                if (startedLoading) updateStatus(LoadStatus.FailedToLoad(e))
                throw e
            }
            updateStatus(LoadStatus.FailedToLoad(e))
            Result.failure(e)
        }
    }

}

package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreLoadable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A [Loadable] implementation for [Portal] that fetches [PortalInfo] before loading the core portal.
 */
internal class PortalLoader(corePortal: CoreLoadable) : LoadableImplWithCore(corePortal) {

    /**
     * The [Portal] instance that owns this [PortalLoader] instance. This reference is required so that any
     * errors that occur while auto loading [PortalInfo] data can be set on the [Portal] instance.
     */
    lateinit var portal: Portal

    /**
     * This holds the fetched PortalInfo. It is null until a fetch succeeds, and is cleared again
     * if the core load then fails.
     */
    private var loadableData: Result<PortalInfo>? = null

    /**
     * The mutex serialises the fetch and the core load, so only one caller runs them. Later
     * callers re-check the status once they hold it.
     */
    private val mutex = Mutex()

    /**
     * Loads the PortalInfo (auto load) and the core portal.
     */
    override suspend fun load(): Result<Unit> {
        return try {
            // This is a snapshot of the status, which can change right after this read. The
            // NotLoaded branch reads it again under the lock.
            when (val status = loadStatus.value) {
                is LoadStatus.FailedToLoad -> Result.failure(status.error)
                is LoadStatus.Loaded -> Result.success(Unit)
                // If the load is already in progress
                is LoadStatus.Loading -> {
                    // Wait for the pending load
                    loadStatus.takeWhile { !it.isTerminal() }.collect()
                    // The wait happens outside the lock, so the loading caller is not blocked.
                    // Taking the lock afterwards means the holder has also finished its
                    // setPortalInfoOrError calls before this caller returns.
                    mutex.withLock {
                        when (val current = loadStatus.value) {
                            is LoadStatus.FailedToLoad -> Result.failure(current.error)
                            is LoadStatus.Loaded -> Result.success(Unit)
                            else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }
                is LoadStatus.NotLoaded -> {
                    mutex.withLock {
                        // Another caller may have finished loading while this one waited for the lock
                        if (loadStatus.value != LoadStatus.NotLoaded) {
                            return@withLock when (val current = loadStatus.value) {
                                is LoadStatus.FailedToLoad -> Result.failure(current.error)
                                is LoadStatus.Loaded -> Result.success(Unit)
                                else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                            }
                        }
                        // Set the load status to loading
                        updateStatus(LoadStatus.Loading)

                        // Auto load the PortalInfo
                        val autoLoadResult = portal.fetchPortalInfo()
                        if (autoLoadResult.isFailure) {
                            // The isFailure check guarantees that exceptionOrNull is non-null
                            // here.
                            val error = autoLoadResult.exceptionOrNull()!!
                            updateStatus(LoadStatus.FailedToLoad(error))
                            // This returns from load() itself, not just the lambda. withLock still
                            // releases the mutex on the way out.
                            return Result.failure(error)
                        } else {
                            // If the auto load succeeded, continue to load the portal
                            loadableData = autoLoadResult
                            val loadResult = super.load()
                            val loadError = loadResult.exceptionOrNull()
                            if (loadError != null) {
                                // If there was an error, reset the PortalInfo object
                                loadableData = null
                                // The core load failed, so the portal gets the error with no
                                // PortalInfo, even though the fetch itself succeeded.
                                portal.setPortalInfoOrError(null, loadError)
                            }
                            if (loadResult.isSuccess) {
                                // Set the PortalInfo data on the portal
                                portal.setPortalInfoOrError(loadableData?.getOrNull(), null)
                            }
                            return loadResult
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Coroutine cancellation must propagate instead of being recorded as FailedToLoad, so
            // a cancelled load can be started again. Every other throwable, including an unset
            // portal, becomes the failure result.
            if (e is CancellationException) throw e
            // if an exception happens, update the load status to failed to load
            // and return the failure result
            updateStatus(LoadStatus.FailedToLoad(error = e))
            return Result.failure(e)
        }
    }

    /**
     * Retries the load to PortalInfo (auto load) and the core portal.
     */
    override suspend fun retryLoad(): Result<Unit> {
        return try {
            // A Loaded portal is never fetched again. A FailedToLoad portal falls through to a
            // fresh fetch and core retry.
            when (loadStatus.value) {
                is LoadStatus.Loaded -> Result.success(Unit)
                // If the load is already in progress
                is LoadStatus.Loading -> {
                    // Wait for the pending load
                    loadStatus.takeWhile { !it.isTerminal() }.collect()
                    // The wait happens outside the lock, so the loading caller is not blocked.
                    // Taking the lock afterwards means the holder has also finished its
                    // setPortalInfoOrError calls before this caller returns.
                    mutex.withLock {
                        when (val current = loadStatus.value) {
                            is LoadStatus.FailedToLoad -> Result.failure(current.error)
                            is LoadStatus.Loaded -> Result.success(Unit)
                            else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }
                is LoadStatus.NotLoaded,
                is LoadStatus.FailedToLoad -> {
                    mutex.withLock {
                        // Another caller may have finished loading while this one waited for the lock
                        if (loadStatus.value != LoadStatus.NotLoaded && loadStatus.value !is LoadStatus.FailedToLoad) {
                            return@withLock when (val current = loadStatus.value) {
                                is LoadStatus.FailedToLoad -> Result.failure(current.error)
                                is LoadStatus.Loaded -> Result.success(Unit)
                                else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                            }
                        }
                        // Set the load status to loading
                        updateStatus(LoadStatus.Loading)

                        // Retry the auto load of the PortalInfo
                        val autoLoadResult = portal.fetchPortalInfo()
                        if (autoLoadResult.isFailure) {
                            val error = autoLoadResult.exceptionOrNull()!!
                            updateStatus(LoadStatus.FailedToLoad(error))
                            return Result.failure(error)
                        } else {
                            // If the auto load succeeded, continue to retry loading the portal
                            loadableData = autoLoadResult
                            val loadResult = super.retryLoad()
                            val loadError = loadResult.exceptionOrNull()
                            if (loadError != null) {
                                // If there was an error, reset the PortalInfo object
                                loadableData = null
                                portal.setPortalInfoOrError(null, loadError)
                            }
                            if (loadResult.isSuccess) {
                                // Set the PortalInfo data on the portal
                                portal.setPortalInfoOrError(loadableData?.getOrNull(), null)
                            }
                            return loadResult
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // if an exception happens, update the load status to failed to load
            // and return the failure result
            updateStatus(LoadStatus.FailedToLoad(error = e))
            return Result.failure(e)
        }
    }
}

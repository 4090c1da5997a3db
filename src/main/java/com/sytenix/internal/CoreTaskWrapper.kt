package com.sytenix.internal

import com.sytenix.internal.jni.CoreCompletedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTask
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs a CoreTask and converts the CoreElement that is returned by the task.
 *
 * @param coreTask the core task to wrap
 * @param addToCache caches the CoreTaskWrapper in the WrapperCachingFactory if it is `true`.
 */
internal class CoreTaskWrapper(val coreTask: CoreTask, addToCache: Boolean) {

    // strong reference to the CoreCompletedCallbackListener
    // so that it does not get deleted by GC
    private var callback: CoreCompletedCallbackListener? = null

    /**
     * Lets completed resume the continuation at most once. A second resume of the same
     * continuation would throw.
     */
    private val hasListenerBeenCalled: AtomicBoolean = AtomicBoolean(false)

    internal object Factory : WrapperCachingFactory<CoreTask, CoreTaskWrapper>(::CoreTaskWrapper)

    init {
        if (addToCache) Factory.cache(coreTask, this)
    }

    /**
     * Runs the core task and converts its associated CoreElement to the public Element.
     *
     * @param convert converts the CoreElement; by default the result is Unit
     * @throws CancellationException when coroutine is cancelled
     * @throws Throwable when there is an error in the conversion or the core task throws an error
     * @return the published object
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> await(convert: (CoreElement) -> T = { Unit as T }): T =
        suspendCancellableCoroutine { continuation ->
            try {
                callback = object : CoreCompletedCallbackListener() {
                    override fun completed() {
                        // Only the first completed call does any work. Later calls are ignored.
                        if (!hasListenerBeenCalled.getAndSet(true)) {
                            try {
                                // The error is checked before get(), so a failed task's result is
                                // never read.
                                if (coreTask.error != null) {
                                    continuation.resumeWithException(coreTask.error.convertToPublic())
                                    return
                                }
                                // use-scope core element
                                coreTask.get().use {
                                    // use closes the core element once convert returns. convert
                                    // must copy out what it needs and must not keep the element.
                                    continuation.resume(convert(it))
                                }
                            } catch (e: Throwable) {
                                // A failure in get() or in convert becomes the exception thrown by
                                // await.
                                continuation.resumeWithException(e)
                            }
                        }
                    }
                }
                coreTask.setTaskCompletedCallback(callback)

                continuation.invokeOnCancellation {
                    // Cancelling the awaiting coroutine also cancels the core task.
                    coreTask.cancel()
                }
            } catch (e: Throwable) {
                // A failure while registering the listener fails await at once instead of leaving
                // it suspended with no listener to resume it.
                continuation.resumeWithException(e)
            }
        }
}

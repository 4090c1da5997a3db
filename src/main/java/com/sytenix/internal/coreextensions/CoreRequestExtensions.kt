package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreCancelRequestCallbackListener
import com.sytenix.internal.jni.CoreRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for this [CoreRequest] to be cancelled.  Once cancelled, resume this coroutine.
 *
 * Note: This must be called inside a suspending coroutine.
 *
 */
internal suspend fun CoreRequest.awaitCancellation() =
    suspendCancellableCoroutine { continuation ->
        setCancelRequestCallback(object : CoreCancelRequestCallbackListener {
            override fun cancelRequest() {
                // This resumes only when the core request reports cancellation. Otherwise the
                // caller stays suspended until its own coroutine is cancelled.
                continuation.resume(Unit)
            }
        })
        continuation.invokeOnCancellation {
            // Clearing the callback stops a later core cancellation from resuming a continuation
            // that is no longer waiting.
            setCancelRequestCallback(null)
        }
    }

/*
 * Routes authentication challenges through a single AuthenticationChallengeQueue tied to
 * ArcGISEnvironment.scope. The four receiver fields all hold that same queue, so the handler,
 * credential store and cleared-callback properties read and write state on the queue itself.
 * Because those fields read challengeQueue when the dispatcher is constructed, the lazy queue is
 * created at construction. ArcGIS challenges are enqueued inside a coroutine and the response is
 * applied to the challenge there. Network challenges are enqueued and their response is handed
 * back to the suspending caller.
 */
package com.sytenix.httpcore.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class AuthenticationDispatcher {

    /**
     * The queue runs its work in ArcGISEnvironment.scope, the same scope that
     * handleArcGISChallengeAsync launches in.
     */
    private val challengeQueue: AuthenticationChallengeQueue by lazy {
        AuthenticationChallengeQueue(ArcGISEnvironment.scope)
    }

    private val arcGISAuthenticationChallengeHandlerReceiver =
        challengeQueue
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
        get() = arcGISAuthenticationChallengeHandlerReceiver.arcGISAuthenticationChallengeHandler
        set(handler) {
            arcGISAuthenticationChallengeHandlerReceiver.arcGISAuthenticationChallengeHandler = handler
        }

    /**
     * Returns a Deferred at once. The coroutine suspends in enqueue until a response arrives, then
     * maps each of the four response variants to the matching call on the challenge.
     */
    fun handleArcGISChallengeAsync(challenge: ArcGISAuthenticationChallenge): Deferred<Unit> =
        ArcGISEnvironment.scope.async(Dispatchers.Default) {
            val response = challengeQueue.enqueue(challenge)
            try {
                when (response) {
                    is ArcGISAuthenticationChallengeResponse.ContinueWithCredential ->
                        challenge.continueWithCredential(response.credential)
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError ->
                        challenge.continueAndFailWithError(response.error)
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFail ->
                        challenge.continueAndFail()
                    is ArcGISAuthenticationChallengeResponse.Cancel ->
                        challenge.cancel()
                }
            } catch (e: Throwable) {
                // Only failures thrown while applying the response land here. The challenge is
                // then failed with that throwable, so it still gets a reply.
                challenge.continueAndFailWithError(e)
            }
        }

    /**
     * This is the same queue instance, so the ArcGIS and network handlers are both stored on one
     * object.
     */
    private val networkAuthenticationChallengeHandlerReceiver =
        challengeQueue
    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
        get() = networkAuthenticationChallengeHandlerReceiver.networkAuthenticationChallengeHandler
        set(handler) {
            networkAuthenticationChallengeHandlerReceiver.networkAuthenticationChallengeHandler = handler
        }

    private val onNetworkCredentialStoreClearedReceiver =
        challengeQueue

    var onNetworkCredentialStoreCleared: () -> Unit
        get() = onNetworkCredentialStoreClearedReceiver.onCredentialStoreCleared
        set(value) {
            onNetworkCredentialStoreClearedReceiver.onCredentialStoreCleared = value
        }

    private val networkCredentialStoreReceiver =
        challengeQueue

    var networkCredentialStore: NetworkCredentialStore
        get() = networkCredentialStoreReceiver.networkCredentialStore
        set(store) {
            networkCredentialStoreReceiver.networkCredentialStore = store
        }

    /**
     * Suspends until the queue yields a response and returns it without acting on it. The caller
     * decides the outcome, for example through getCredentialOrThrow.
     */
    suspend fun handleNetworkAuthenticationChallenge(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse =
        challengeQueue.enqueue(challenge)
}

package com.sytenix.httpcore.internal

import android.util.Log
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import com.sytenix.mapping.UrlUtils
import java.io.Closeable
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

/**
 * A Queue implementation to hold [ArcGISAuthenticationChallenge] and [NetworkAuthenticationChallenge].
 */
internal class AuthenticationChallengeQueue(private val scope: CoroutineScope) : Closeable {

    /**
     * The [ArcGISAuthenticationChallengeHandler] to use for ArcGIS issued [ArcGISAuthenticationChallenge].
     */
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler? = null

    /**
     * The [NetworkAuthenticationChallengeHandler] to use for HTTP issued [NetworkAuthenticationChallenge]
     */
    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler? = null

    /**
     * A function to be called by the [networkCredentialStore] when the store is cleared.
     */
    var onCredentialStoreCleared: () -> Unit by Delegates.observable({}) { _, _, newValue ->
        networkCredentialStore.onStoreCleared = newValue
    }

    /**
     * The active [NetworkCredentialStore]
     */
    var networkCredentialStore: NetworkCredentialStore by Delegates.observable(
        NetworkCredentialStore().apply { onStoreCleared = onCredentialStoreCleared }
    ) { _, oldValue, newValue ->
        onCredentialStoreCleared()
        // Detaches the old store so clearing it later no longer fires the callback. The callback
        // has already run above, because swapping stores discards the old store's credentials.
        oldValue.onStoreCleared = {}
        newValue.onStoreCleared = onCredentialStoreCleared
    }

    private val queueActor: SendChannel<QueueMsg>

    init {
        // Starts lazily on the first send. Unlimited capacity means send never suspends, so the
        // child coroutines below can report back into this channel without waiting on the loop
        // that launched them.
        queueActor = scope.actor(capacity = Channel.UNLIMITED, start = CoroutineStart.LAZY) {
            // the currently active queue item
            var current: QueueItem? = null

            // the queued items
            val pending = mutableListOf<QueueItem>()

            // Messages are handled one at a time, so current and pending are only touched here. At
            // most one item is being invoked at any moment.
            for (msg in channel) {
                when (msg) {
                    is QueueMsg.EnqueueChallenge -> {
                        if (current == null) {
                            // we can process it immediately if there is no current item
                            current = msg.challenge
                            // Runs the item in a child coroutine so the loop keeps accepting
                            // messages while a handler suspends, for example while it waits for
                            // user input.
                            launch {
                                invokeChallenge(msg.challenge)
                            }
                        } else {
                            // otherwise we need to queue it
                            pending.add(msg.challenge)
                        }
                    }
                    is QueueMsg.SanitizeQueueAndProceed -> {
                        // complete by handing the sanitized challenge to all awaiting callers
                        current = null

                        // remove all matching items and hand back the result
                        sanitizeChallenges(pending, msg.challenge)

                        // proceed to the next item in the queue
                        val item = pending.firstOrNull()
                        // New items are added at the end, so the earliest enqueued pending
                        // item runs next. With A running and then B and C enqueued, B runs before
                        // C.
                        if (item != null) {
                            pending.remove(item)
                            // Set before launching so that enqueues arriving meanwhile are queued
                            // instead of started.
                            current = item
                            launch {
                                invokeChallenge(item)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Enqueues a new challenge to be handled.
     *
     * @return a [NetworkAuthenticationChallengeResponse]
     */
    suspend fun enqueue(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
        // The handler and store are captured now. Changing the properties later does not affect
        // items that are already queued.
        val item = NetworkAuthenticationChallengeQueueItem(
            networkAuthenticationChallengeHandler, challenge, networkCredentialStore
        )
        queueActor.send(QueueMsg.EnqueueChallenge(item))
        // Suspends until this item completes, either by being invoked itself or through complete()
        // when another item finishes.
        return item.awaitResponse()
    }

    /**
     * Enqueues a new challenge to be handled.
     *
     * @return a [ArcGISAuthenticationChallengeResponse]
     */
    suspend fun enqueue(challenge: ArcGISAuthenticationChallenge): ArcGISAuthenticationChallengeResponse {
        val item = ArcGISAuthenticationChallengeQueueItem(
            arcGISAuthenticationChallengeHandler, challenge
        )
        queueActor.send(QueueMsg.EnqueueChallenge(item))
        return item.awaitResponse()
    }

    /**
     * Processes a [QueueItem].
     * */
    private suspend fun invokeChallenge(challenge: QueueItem) {
        challenge.invoke()
        // This message is what clears current. If it is never sent, every later item stays pending
        // and its caller waits forever.
        queueActor.send(QueueMsg.SanitizeQueueAndProceed(challenge))
    }

    /**
     * Closes the queue and [NetworkCredentialStore].
     * */
    override fun close() {
        networkCredentialStore.close()
        // Any later enqueue fails, because sending on a closed channel throws.
        queueActor.close()
    }

    /**
     * A queue item.
     */
    internal sealed interface QueueItem {
        /**
         * Completes the current item by handing off the sanitized result.
         * */
        fun complete(challenge: QueueItem)

        /**
         * Invoke the item by running the necessary handlers.
         * */
        suspend fun invoke()

        /**
         * Determines if the [other] item is the same as this item.
         * */
        fun matches(other: QueueItem): Boolean
    }

    /**
     * An [ArcGISAuthenticationChallenge] [QueueItem].
     * */
    internal class ArcGISAuthenticationChallengeQueueItem(
        private val handler: ArcGISAuthenticationChallengeHandler?,
        internal val challenge: ArcGISAuthenticationChallenge
    ) : QueueItem {

        /**
         * Stays Cancel until invoke() or complete() sets it.
         */
        var response: ArcGISAuthenticationChallengeResponse = ArcGISAuthenticationChallengeResponse.Cancel
            private set
        private val deferred = CompletableDeferred<ArcGISAuthenticationChallengeResponse>()

        suspend fun awaitResponse() = deferred.await()

        override fun complete(challenge: QueueItem) {
            // Requires the same item type. matches() only returns true for the same type.
            check(challenge is ArcGISAuthenticationChallengeQueueItem)
            this.response = challenge.response
            deferred.complete(this.response)
        }

        override suspend fun invoke() {
            response = try {
                // Used when no handler is set. The challenge then fails with a log message instead
                // of being cancelled.
                handler?.handleArcGISAuthenticationChallenge(challenge) ?: run {
                    Log.i(
                        "ArcGIS Maps SDK",
                        "An ArcGIS authentication error occurred when accessing " +
                                "${UrlUtils.getServerContext(challenge.requestUrl)}. " +
                                "An API key or credential may be required. " +
                                "For more information see https://developers.arcgis.com/kotlin/security-and-authentication/."
                    )
                    ArcGISAuthenticationChallengeResponse.ContinueAndFail
                }
            } catch (e: Throwable) {
                // Any exception from the handler is returned to the caller as a response instead
                // of being thrown.
                ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError(e)
            }
            deferred.complete(response)
        }

        override fun matches(other: QueueItem): Boolean {
            if (other !is ArcGISAuthenticationChallengeQueueItem) return false
            return challenge.isMatch(other.challenge)
        }
    }

    /**
     * A [NetworkAuthenticationChallenge] [QueueItem].
     * */
    internal class NetworkAuthenticationChallengeQueueItem(
        private val handler: NetworkAuthenticationChallengeHandler?,
        internal val challenge: NetworkAuthenticationChallenge,
        private val networkCredentialStore: NetworkCredentialStore
    ) : QueueItem {

        var response: NetworkAuthenticationChallengeResponse = NetworkAuthenticationChallengeResponse.Cancel
            private set
        private val deferred = CompletableDeferred<NetworkAuthenticationChallengeResponse>()

        suspend fun awaitResponse() = deferred.await()

        override fun complete(challenge: QueueItem) {
            check(challenge is NetworkAuthenticationChallengeQueueItem)
            this.response = challenge.response
            deferred.complete(this.response)
        }

        /**
         * Proposes the credential to the [networkCredentialStore] if the
         * [response] is [NetworkAuthenticationChallengeResponse.ContinueWithCredential].
         */
        private suspend fun proposeCredential(response: NetworkAuthenticationChallengeResponse) {
            if (response is NetworkAuthenticationChallengeResponse.ContinueWithCredential) {
                networkCredentialStore.propose(challenge.hostname, response.credential)
            }
        }

        /**
         * Looks for a credential in three steps: a stored credential, then a proposed one, then
         * the handler. Either early return skips the handler and proposes nothing.
         */
        override suspend fun invoke() {
            // first determine if a credential is already available to handle the challenge
            var credential = networkCredentialStore.getCredential(challenge)
            if (credential != null) {
                response = NetworkAuthenticationChallengeResponse.ContinueWithCredential(credential)
                deferred.complete(response)
                // return, avoid processing the challenge continuation
                return
            }

            // then let's see if any proposed credentials can be used
            credential = networkCredentialStore.getProposedCredential(challenge)
            if (credential != null) {
                response = NetworkAuthenticationChallengeResponse.ContinueWithCredential(credential)
                deferred.complete(response)
                // return, avoid processing the challenge continuation
                return
            }

            // this is the final resort for a credential or response
            // invoke the handler
            response = try {
                (handler?.handleNetworkAuthenticationChallenge(challenge) ?: run {
                    // Only affects the log text.
                    val hostname = challenge.hostname.ifEmpty { "unknown" }
                    Log.i(
                        "ArcGIS Maps SDK", "A network authentication error occurred when accessing " +
                                "$hostname. A credential may be required. " +
                                "For more information see https://developers.arcgis.com/kotlin/security-and-authentication/."
                    )
                    NetworkAuthenticationChallengeResponse.ContinueAndFail
                }).also {
                    // Runs inside the try, so a failure while proposing also becomes
                    // ContinueAndFailWithError. Only ContinueWithCredential responses are proposed
                    // to the store.
                    proposeCredential(it)
                }
            } catch (e: Throwable) {
                NetworkAuthenticationChallengeResponse.ContinueAndFailWithError(e)
            }

            deferred.complete(response)
        }

        override fun matches(other: QueueItem): Boolean {
            if (other !is NetworkAuthenticationChallengeQueueItem) return false
            // Compares the authentication type and the hostname, ignoring case. For example,
            // "Example.com" and "example.com" with the same type match.
            return other.challenge.networkAuthenticationType == challenge.networkAuthenticationType &&
                    challenge.hostname.equals(other.challenge.hostname, ignoreCase = true)
        }
    }

    // event flow into the actor
    internal sealed class QueueMsg {
        data class EnqueueChallenge(val challenge: QueueItem) : QueueMsg()
        data class SanitizeQueueAndProceed(val challenge: QueueItem) : QueueMsg()
    }
}

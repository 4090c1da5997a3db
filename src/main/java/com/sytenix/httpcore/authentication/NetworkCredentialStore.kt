package com.sytenix.httpcore.authentication

import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent.Action.AllCredentialsRemoved
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent.Action.CredentialAdded
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent.Action.CredentialUpdated
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.CredentialStoreType
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.GetCredential
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.GetCredentials
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.GetSize
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.Propose
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.PutValid
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreMsg.RemoveAll
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.util.Locale

/**
 * Maintains a keychain of [NetworkCredential]s for use during NetworkAuthenticationChallenge processing.
 *
 * @param scope the coroutine scope to set up the CredentialStore in.
 * @param persistentStore Maintains a persistent storage of network credentials.
 */
public class NetworkCredentialStore(
    private val scope: CoroutineScope = createSupervisorScope(),
    internal val persistentStore: PersistentNetworkCredentialStore? = null
) : Closeable {
    /**
     * A shared flow of [StoreChangedEvent]s that is updated when changes occur in the [NetworkCredentialStore].
     * Emission from the credential store is done by a fire and forget tryEmit. If the buffer overflows,
     * the oldest event is dropped to make room for the new one.
     */
    private val _credentialStoreChanged = MutableSharedFlow<StoreChangedEvent>(
        // guarantees emission
        extraBufferCapacity = Int.MAX_VALUE,
        // discard oldest value to make room for new emission
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * A shared flow of changes and actions made to the [NetworkCredential] wrapped with their [Key]
     */
    public val credentialStoreChanged: SharedFlow<StoreChangedEvent> = _credentialStoreChanged.asSharedFlow()

    /**
     * Callback invoked after all credentials have been removed from the store.
     */
    internal var onStoreCleared: () -> Unit = {}

    /**
     * This stores directly as valid with no proposal or validation step. The persisted credentials
     * are loaded this way.
     */
    private suspend fun putValid(key: Key, credential: NetworkCredential) {
        val response = CompletableDeferred<Unit>()
        storeActor.send(
            PutValid(
                credential = credential,
                key = key,
                response = response,
            )
        )
        // Awaiting means the credential is in the map before the next one is sent, which keeps the
        // load order.
        response.await()
    }

    // Serializes all reads and writes of the valid and proposed credential maps.
    private val storeActor = scope.actor<StoreMsg>(
        capacity = Channel.UNLIMITED,
        start = CoroutineStart.LAZY,
    ) {
        // Messages are handled one at a time in this loop, so these maps need no locking. The
        // actor starts lazily on the first send, and its channel is unlimited, so send does not
        // suspend.
        val valid = linkedMapOf<Key, NetworkCredential>()
        val proposed = linkedMapOf<Key, NetworkCredential>()
        // The actor's own Job is the parent of workScope, so cancelling the actor or the outer
        // scope also cancels any validation still running.
        val job = checkNotNull(coroutineContext[Job])
        val workScope = createSupervisorScope(job)
        for (msg in channel) {
            when (msg) {
                is Propose -> {
                    // A ServerTrust credential is stored as valid right away.
                    if (msg.credential is ServerTrust) {
                        // ServerTrust skips the proposed map and validation, so it emits
                        // CredentialAdded or CredentialUpdated right away.
                        addCredentialAndNotify(valid, msg.key, msg.credential)
                    } else {
                        proposed[msg.key] = msg.credential
                        // Validation runs outside the actor loop so a slow check does not hold up
                        // other messages. Only the actor reads and writes these maps here.
                        workScope.launch {
                            validateProposal(msg, proposed, this@NetworkCredentialStore, valid)
                        }
                    }
                    // The caller resumes once the proposal is recorded, not when validation
                    // finishes. A following getCredential may still return null.
                    msg.response.complete(Unit)
                }

                is PutValid -> {
                    addCredentialAndNotify(valid, msg.key, msg.credential)
                    msg.response.complete(Unit)
                }

                is GetCredential -> {
                    // The key is built exactly as propose builds it, so a challenge finds a
                    // credential whatever the case of its hostname.
                    val key = Key.create(
                        msg.challenge.hostname,
                        msg.challenge.networkAuthenticationType
                    )
                    val credential = when (msg.credentialStoreType) {
                        CredentialStoreType.Valid -> valid[key]
                        CredentialStoreType.Proposed -> proposed[key]
                    }
                    msg.response.complete(credential)
                }

                is GetCredentials -> {
                    // Keys hold lowercased hostnames, so matching ignores case. A query for
                    // "Example.COM" finds a key stored as "example.com". Results keep the order in
                    // which keys were first added.
                    val credentials: List<NetworkCredential> = valid.filterKeys {
                        it.hostname.equals(
                            msg.hostname,
                            ignoreCase = true
                        )
                    }.values.toList()
                    msg.response.complete(credentials)
                }

                is RemoveAll -> {
                    valid.clear()
                    proposed.clear()
                    // This stops the proposal validations launched above, so none still running
                    // after the maps are cleared.
                    workScope.coroutineContext.cancelChildren()
                    // The callback runs inside the actor loop. Until it returns, every other store
                    // request waits.
                    onStoreCleared.invoke()
                    // With a buffer of Int.MAX_VALUE, tryEmit does not suspend the actor and
                    // returns true.
                    _credentialStoreChanged.tryEmit(StoreChangedEvent(StoreChangedEvent.Action.AllCredentialsRemoved))
                    msg.response.complete(Unit)
                }

                is GetSize -> {
                    when (msg.credentialStoreType) {
                        CredentialStoreType.Valid -> {
                            msg.response.complete(valid.size)
                        }

                        CredentialStoreType.Proposed -> {
                            msg.response.complete(proposed.size)
                        }
                    }
                }
            }
        }
    }

    // Add credential to credential map and notify when credential has changed or added
    internal fun addCredentialAndNotify(
        credentials: MutableMap<Key, NetworkCredential>,
        key: Key,
        credential: NetworkCredential
    ) {
        // Presence is checked before the put so the event reports an update rather than an add
        // when the key already existed.
        val containsKey = credentials.containsKey(key)
        // Putting an existing key into a linked map keeps its original insertion position.
        credentials[key] = credential
        val action = if (containsKey) {
            CredentialUpdated(
                key = key,
                updatedCredential = credential,
            )
        } else {
            CredentialAdded(
                key = key,
                addedCredential = credential,
            )
        }
        // fire and forget to avoid blocking the actor or calling thread
        _credentialStoreChanged.tryEmit(StoreChangedEvent(action))
    }

    /**
     * There is no replay on the shared flow, so only events emitted after this collector starts
     * reach the persistent store. Credentials loaded through putValid before this call are not
     * written back.
     */
    private fun subscribeCredentialStoreChanged() {
        persistentStore?.let {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // collect only returns when the scope is cancelled. Persistent writes happen one
                // at a time, in emission order.
                credentialStoreChanged.collect(PersistentStoreChangeCollector(it))
            }
        }
    }

    override fun close() {
        // This cancels the whole scope passed to the constructor, even one supplied by the caller.
        // That stops the actor, the persistence collector and all validations.
        scope.coroutineContext.cancel()
    }

    /**
     * Retrieves a valid [NetworkCredential] from the [NetworkCredentialStore] based on the authentication challenge [NetworkAuthenticationChallenge]
     *
     * @param challenge Authentication challenge object to be used for credential lookup
     * @return A [NetworkCredential] that will pass validation with the associated authentication challenge.
     */
    internal suspend fun getCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val response = CompletableDeferred<NetworkCredential?>()
        storeActor.send(GetCredential(challenge, response, CredentialStoreType.Valid))
        return response.await()
    }

    /**
     * Returns the credentials associated to the hostname.
     */
    public suspend fun getCredentials(hostname: String): Result<List<NetworkCredential>> {
        // A CancellationException is rethrown below so cancellation still propagates instead of
        // becoming a failed Result.
        return runCatching {
            val response = CompletableDeferred<List<NetworkCredential>>()
            storeActor.send(GetCredentials(hostname, response))
            response.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Retrieves a proposed [NetworkCredential] from the [NetworkCredentialStore] based on the authentication challenge [NetworkAuthenticationChallenge]
     *
     * @param challenge Authentication challenge object to be used for credential lookup
     * @return A [NetworkCredential] that is proposed and may not be valid. It would need to be validated before being used.
     */
    internal suspend fun getProposedCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val response = CompletableDeferred<NetworkCredential?>()
        storeActor.send(
            GetCredential(
                challenge = challenge,
                response = response,
                credentialStoreType = CredentialStoreType.Proposed
            )
        )
        return response.await()
    }

    /**
     * Returns the number of proposed credentials.
     */
    internal suspend fun getProposedCredentialsSize(): Int {
        val response = CompletableDeferred<Int>()
        storeActor.send(GetSize(response, CredentialStoreType.Proposed))
        return response.await()
    }

    /**
     * Returns the number of valid credentials.
     */
    internal suspend fun getSize(): Int {
        val response = CompletableDeferred<Int>()
        storeActor.send(GetSize(response, CredentialStoreType.Valid))
        return response.await()
    }

    /**
     * Adds a nominated (proposed) [NetworkCredential] to the credential store for the [Key] built from the hostname
     * and the credential's authentication type. A [ServerTrust] credential is stored as valid right away and a
     * [CredentialAdded] or [CredentialUpdated] is emitted; other credentials are kept as proposed credentials.
     *
     * @param hostname Hostname to store credential against
     * @param credential [NetworkCredential] to add to the credential store
     */
    internal suspend fun propose(hostname: String, credential: NetworkCredential) {
        // The key's type comes from the credential, so a lookup only matches a challenge whose
        // authentication type is the same.
        val type = credential.toNetworkAuthenticationType()
        val response = CompletableDeferred<Unit>()
        storeActor.send(
            Propose(
                credential = credential,
                key = Key.create(hostname, type),
                response = response
            )
        )
        response.await()
    }

    /**
     * Removes all credentials from the credential store and invokes the store cleared callback.
     * Emits an [AllCredentialsRemoved] on the credentialStoreChanged SharedFlow.
     */
    public suspend fun removeAll(): Result<Unit> {
        // Like getCredentials, only failures other than cancellation are returned as a failed
        // Result.
        return runCatching {
            val response = CompletableDeferred<Unit>()
            storeActor.send(RemoveAll(response))
            response.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Each request carries a CompletableDeferred that the actor completes and the caller awaits,
     * which turns the message into a suspending call.
     */
    internal sealed class StoreMsg {
        sealed class CredentialStoreType {
            object Valid : CredentialStoreType()
            object Proposed : CredentialStoreType()
        }

        data class GetCredential(
            val challenge: NetworkAuthenticationChallenge,
            val response: CompletableDeferred<NetworkCredential?>,
            val credentialStoreType: CredentialStoreType
        ) : StoreMsg()

        data class GetCredentials(
            val hostname: String,
            val response: CompletableDeferred<List<NetworkCredential>>
        ) : StoreMsg()

        data class GetSize(
            val response: CompletableDeferred<Int>,
            val credentialStoreType: CredentialStoreType
        ) : StoreMsg()

        data class Propose(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        data class PutValid(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        data class RemoveAll(
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()
    }

    /**
     * Represents a collector of [StoreChangedEvent] changes to the [PersistentNetworkCredentialStore]
     *
     * @param persistentStore a [PersistentNetworkCredentialStore] that is updated
     */
    private class PersistentStoreChangeCollector(
        private val persistentStore: PersistentNetworkCredentialStore
    ) : FlowCollector<StoreChangedEvent> {
        /**
         * This suspends the collector until the persistent store finishes. Events arriving
         * meanwhile wait in the flow's buffer.
         */
        override suspend fun emit(value: StoreChangedEvent) {
            // mirror each change into the persistent store
            when (value.action) {
                is AllCredentialsRemoved -> {
                    persistentStore.removeAll()
                }

                is CredentialUpdated -> {
                    persistentStore.add(
                        PersistentNetworkCredentialStore.Entry(value.action.key,
                        value.action.updatedCredential)
                    )
                }

                is CredentialAdded -> {
                    persistentStore.add(
                        PersistentNetworkCredentialStore.Entry(value.action.key,
                        value.action.addedCredential)
                    )
                }
            }
        }
    }

    /**
     * The private constructor forces callers through create, which lowercases the hostname. For
     * example, ("Example.COM", type) becomes ("example.com", type).
     */
    @Serializable
    public data class Key private constructor(
        val hostname: String,
        val type: NetworkAuthenticationType
    ) : JsonSerializable {
        public override fun toJson(): String = Json.encodeToString(serializer(), this)

        internal companion object {
            fun create(hostname: String, type: NetworkAuthenticationType): Key {
                return Key(hostname.lowercase(Locale.ROOT), type)
            }

            fun fromJsonOrNull(json: String): Key? {
                // Malformed or mismatched JSON gives null instead of throwing.
                return runCatching {
                    Json.decodeFromString(serializer(), json)
                }.getOrNull()
            }
        }
    }

    /**
     * A class that maintains a change of [NetworkCredential]s in the [NetworkCredentialStore].
     * The credential is associated to a [Key] and an action taken on the credential.
     *
     * @param action [NetworkCredentialStore] after StoreMsg executed
     */
    public data class StoreChangedEvent(val action: Action) {
        /**
         * Represents the action taken on a credential after a StoreMsg is executed
         */
        public sealed class Action {
            /**
             * A data object that represents the [NetworkCredential] added to the store
             *
             * @param key unique value combining the host name and authentication type
             * @param addedCredential [NetworkCredential] to be added to the credential store
             */
            public data class CredentialAdded(
                val key: Key,
                val addedCredential: NetworkCredential
            ) : Action()

            /**
             * A data object that represents the [NetworkCredential] updated in the store that is valid
             * and to be shared in the [NetworkCredentialStore].
             *
             * @param key unique value combining the host name and authentication type
             * @param updatedCredential [NetworkCredential] to be added to the credential store
             */
            public data class CredentialUpdated(
                val key: Key,
                val updatedCredential: NetworkCredential
            ) : Action()

            /**
             * An object that represents all [NetworkCredential]s removed from the NetworkCredentialStore.
             */
            public object AllCredentialsRemoved : Action()
        }
    }

    /**
     * All factories return a Result. Only cancellation is rethrown instead of being wrapped.
     */
    public companion object {
        /**
         * Use to create a [NetworkCredentialStore] with or without persistence depending on the [persistentStore]
         * parameter. If a [persistentStore] is defined, all credentials it holds are added to the store as valid
         * credentials and a [StoreChangedEvent] is emitted on the [credentialStoreChanged] SharedFlow for each.
         * The persistent storage is updated in the [PersistentStoreChangeCollector] when a new
         * [StoreChangedEvent] is emitted.
         *
         * @param scope [CoroutineScope] in which the created store runs
         * @param persistentStore a persistent storage of a [PersistentNetworkCredentialStore]
         */
        internal suspend fun createWithPersistence(
            scope: CoroutineScope,
            persistentStore: PersistentNetworkCredentialStore?
        ): Result<NetworkCredentialStore> {
            return runCatching {
                // The constructor does not subscribe to changes. That is done below, only after
                // the persisted credentials are loaded.
                val networkCredentialStore = NetworkCredentialStore(
                    scope = scope,
                    persistentStore = persistentStore
                )
                // adds credentials from different store such as the file store or encrypted store
                persistentStore?.getCredentials()?.forEach { entry ->
                    networkCredentialStore.putValid(entry.key, entry.credential)
                }
                // subscribe to credential store changed
                networkCredentialStore.subscribeCredentialStoreChanged()
                networkCredentialStore
            }.onFailure { if (it is CancellationException) throw it }
        }

        /**
         * Use to create persistent instance of the [NetworkCredentialStore] using the encrypted storage
         * provided by the platform.
         */
        public suspend fun createWithPersistence(): Result<NetworkCredentialStore> {
            // A failure to create the encrypted store is returned as a failed Result, and no
            // credential store is built.
            val encryptedPersistentCredentialStore = runCatching { EncryptedPersistentNetworkCredentialStore.create() }
                .getOrElse {
                    if (it is CancellationException) throw it
                    return Result.failure(it)
                }
            return createWithPersistence(persistentStore = encryptedPersistentCredentialStore)
        }

        /**
         * Use to create persistent instance of the [NetworkCredentialStore].
         *
         * @param persistentStore a persistent storage of a [PersistentNetworkCredentialStore]
         */
        internal suspend fun createWithPersistence(
            persistentStore: PersistentNetworkCredentialStore? = null
        ): Result<NetworkCredentialStore> {
            // The store owns this new scope, and close cancels it.
            val createdScope = createSupervisorScope()
            return createWithPersistence(createdScope, persistentStore)
        }
    }
}

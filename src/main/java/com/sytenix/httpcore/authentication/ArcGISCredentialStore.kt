package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAllCredentialsRemovedCallbackListener
import com.sytenix.internal.jni.CoreArcGISCredentialStore
import com.sytenix.internal.jni.CoreCredentialAddedCallbackListener
import com.sytenix.internal.jni.CoreCredentialRemovedCallbackListener
import com.sytenix.internal.jni.CoreCredentialUpdatedCallbackListener
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * Stores credentials to be used for authentication with ArcGIS Services.
 *
 * By default, the credentials are available for the lifespan of the application or until they
 * are manually removed from the store using one of the remove APIs.
 *
 * @see [PersistentArcGISCredentialStore]
 */
public class ArcGISCredentialStore internal constructor(
    internal val coreArcGISCredentialStore: CoreArcGISCredentialStore
) : Closeable {
    /**
     * Create an ArcGISCredentialStore.
     */
    public constructor() : this(CoreArcGISCredentialStore())

    /**
     * The optional persistent store that is kept in sync with the changes made to this store.
     * */
    private var _persistentStore: PersistentArcGISCredentialStore? = null

    /**
     * Read-only view of the backing field. That field is only assigned in create, so it stays null
     * for stores made through the public constructors or the Factory.
     */
    internal val persistentStore: PersistentArcGISCredentialStore?
        get() = _persistentStore

    /**
     * Scope to run coroutines within.
     */
    private var scope: CoroutineScope = createSupervisorScope()

    /**
     * An event that represents changes made to the credential store.
     *
     * @param action The [Action] taken on the credential store.
     */
    public data class StoreChangedEvent(
        val action: Action,
    ) {
        // Sealed, so a when over these four cases is exhaustive without an else branch.
        public sealed class Action {
            /**
             * Raised when an [ArcGISCredential] is added to the credential store.
             *
             * @param addedCredential the credential that was added
             * @param key the [Key] of the credential that was added
             */
            public data class CredentialAdded(val addedCredential: ArcGISCredential, val key: Key) : Action()

            /**
             * Raised when an [ArcGISCredential] is removed from the credential store.
             *
             * @param removedCredential the credential that was removed
             * @param key the [Key] of the credential that was removed
             */
            public data class CredentialRemoved(val removedCredential: ArcGISCredential, val key: Key) : Action()

            /**
             * Raised when an [ArcGISCredential] is updated in the credential store.
             *
             * @param updatedCredential the updated credential
             * @param key the [Key] of the credential that was updated
             */
            public data class CredentialUpdated(val updatedCredential: ArcGISCredential, val key: Key) : Action()

            /**
             * Raised when all credentials are removed from the store.
             */
            public object AllCredentialsRemoved : Action()
        }
    }

    /**
     * Private mutable shared flow that emits any changes made to the credential store
     * including added, removed, updated, or removed all credentials.
     */
    private val _credentialStoreChanged = MutableSharedFlow<StoreChangedEvent>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Publicly exposed shared flow that collectors can use to observe changes made to the credential store
     * including added, removed, updated, or removed all credentials.
     */
    public val credentialStoreChanged: SharedFlow<StoreChangedEvent> =
        _credentialStoreChanged.asSharedFlow()

    /**
     * A listener for when an [ArcGISCredential] is added to the credential store.
     *
     * Emit to the [_credentialStoreChanged] flow to inform all collectors that a credential was added.
     */
    private val credentialAddedCallbackListener =
        CoreCredentialAddedCallbackListener { credential, hostName ->
            val arcGISCredential = ArcGISCredential.Factory.convertToPublic(credential)!!
            // tryEmit is used because this runs inside a native callback and must not suspend.
            // With an unbounded buffer it never has to wait. With replay 0, an event raised while
            // nothing is collecting is dropped, not held for later.
            _credentialStoreChanged.tryEmit(
                StoreChangedEvent(StoreChangedEvent.Action.CredentialAdded(arcGISCredential, arcGISCredential.createKey(hostName)))
            )
        }

    /**
     * A listener for when an [ArcGISCredential] is removed from the credential store.
     *
     * Emit to the [_credentialStoreChanged] flow to inform all collectors that a credential was removed.
     */
    private val credentialRemovedCallbackListener =
        CoreCredentialRemovedCallbackListener { credential, hostName ->
            val arcGISCredential = ArcGISCredential.Factory.convertToPublic(credential)!!
            // Same non-suspending emit as the added listener. A removal made before any collector
            // starts is never delivered.
            _credentialStoreChanged.tryEmit(
                StoreChangedEvent(StoreChangedEvent.Action.CredentialRemoved(arcGISCredential, arcGISCredential.createKey(hostName)))
            )
        }

    /**
     * A listener for when an [ArcGISCredential] is updated in the credential store.
     *
     * Emit to the [_credentialStoreChanged] flow to inform all collectors that a credential was updated.
     */
    private val credentialUpdatedCallbackListener =
        CoreCredentialUpdatedCallbackListener { credential, hostName ->
            val arcGISCredential = ArcGISCredential.Factory.convertToPublic(credential)!!
            // Same non-suspending emit as the added listener. An update made before any collector
            // starts is never delivered.
            _credentialStoreChanged.tryEmit(
                StoreChangedEvent(StoreChangedEvent.Action.CredentialUpdated(arcGISCredential, arcGISCredential.createKey(hostName)))
            )
        }

    /**
     * A listener for when all credentials are removed from the credential store.
     *
     * Emit to the [_credentialStoreChanged] flow to inform all collectors that all credentials
     * were removed.
     */
    private val allCredentialsRemovedCallbackListener = CoreAllCredentialsRemovedCallbackListener {
        // This event carries no credential or key, so collectors get no list of what was removed.
        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(StoreChangedEvent.Action.AllCredentialsRemoved)
        )
    }

    /**
     * Property initializers and init blocks run in textual order. This block must stay below the
     * four listener properties, or it would pass listeners that are not yet initialized.
     */
    init {
        // add the callback listeners to the core object
        with(coreArcGISCredentialStore) {
            // The listener instances are held in fields of this store, so they stay reachable for
            // as long as the store does.
            setCredentialAddedCallback(credentialAddedCallbackListener)
            setCredentialRemovedCallback(credentialRemovedCallbackListener)
            setCredentialUpdatedCallback(credentialUpdatedCallbackListener)
            setAllCredentialsRemovedCallback(allCredentialsRemovedCallbackListener)
        }
    }

    /**
     * A key used for organizing stored credentials.
     */
    @Serializable
    public sealed class Key : JsonSerializable {
        /**
         * Represents a key used for organizing ArcGIS credentials by server context.
         *
         * @property serverContext The server context URL.
         */
        @Serializable
        @SerialName("servercontext")
        public data class ServerContext(val serverContext: String) : Key()

        /**
         * Represents a key used for organizing ArcGIS credentials by URL.
         *
         * @property url The URL associated with the credential.
         */
        @Serializable
        @SerialName("url")
        public data class Url(val url: String) : Key()

        /**
         * Serializes this Key object into a JSON string.
         *
         * @return The JSON string representation of this Key object.
         */
        override fun toJson(): String = Json.encodeToString<Key>(this)

        /**
         * The serial names become the type field of the JSON. For example, ServerContext("x")
         * encodes as {"type":"servercontext","serverContext":"x"}. Any text that does not decode
         * to one of the two subclasses gives null instead of an exception.
         */
        public companion object {
            /**
             * Deserializes the provided JSON string into a Key object.
             *
             * @param json A JSON string representation of a [Key].
             *
             * @return A [Key] if [json] is deserializable; otherwise, null.
             */
            public fun fromJsonOrNull(json: String): Key? =
                runCatching { Json.decodeFromString<Key>(json) }.getOrNull()
        }
    }

    /**
     * Subscribe to credential events to update the persistent store to match.
     */
    private fun subscribeCredentialStoreChanged() {
        // check if a persistent store is available
        persistentStore?.let { store ->
            // use scope to run coroutines within
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // listen for changes to the credential store
                credentialStoreChanged.collect { event ->
                    // update the persistent store to match
                    store.update(event)
                }
            }
        }
    }

    /**
     * Add an [ArcGISCredential] to the store without a specific host URL.
     *
     * @param arcGISCredential The [ArcGISCredential] to add to the store
     */
    public fun add(arcGISCredential: ArcGISCredential) {
        coreArcGISCredentialStore.add(
            arcGISCredential.coreArcGISCredential
        )
    }

    /**
     * Add an [ArcGISCredential] to the store for use with the specified [url].
     *
     * A [ArcGISAuthenticationException.CredentialCannotBeSharedException] is returned as a
     * failure; any other error is thrown.
     *
     * @param arcGISCredential The [ArcGISCredential] to add to the store
     * @param url The URL to use the credential with
     */
    public fun add(
        arcGISCredential: ArcGISCredential,
        url: String
    ): Result<Unit> {
        return runCatching {
            // Only CredentialCannotBeSharedException comes back as a failed Result. Any other
            // exception is rethrown to the caller.
            coreArcGISCredentialStore.addForURL(
                arcGISCredential.coreArcGISCredential,
                url
            )
        }.throwIfNotIn(
            ArcGISAuthenticationException.CredentialCannotBeSharedException::class
        )
    }

    override fun close() {
        // Cancelling the scope stops the collector that mirrors changes into the persistent store;
        // the credentials already in the core store are kept. When a scope was passed to create,
        // that caller's scope is the one cancelled here.
        scope.coroutineContext.cancel()
    }

    /**
     * Get a credential from the credential store.
     *
     * @param url for which to obtain the [ArcGISCredential].
     * @return The [ArcGISCredential] for the given URL, or null if none exists.
     */
    public fun getCredential(url: String): ArcGISCredential? {
        val coreCredential = coreArcGISCredentialStore.getCredential(url)
        // A null from the core lookup stays null here, meaning no credential matches the url.
        return ArcGISCredential.Factory.convertToPublic(coreCredential)
    }

    /**
     * Get the complete list of [ArcGISCredential] in the store.
     */
    public fun getCredentials(): List<ArcGISCredential> {
        return coreArcGISCredentialStore.credentials.convertToPublic()
    }

    /**
     * Remove the specified credential from the list of credentials.
     *
     * @param arcGISCredential is the [ArcGISCredential] to be removed
     * @return true if the credential was removed
     */
    public fun remove(arcGISCredential: ArcGISCredential): Boolean {
        return coreArcGISCredentialStore.remove(arcGISCredential.coreArcGISCredential)
    }

    /**
     * Removes all credentials from the store.
     */
    public fun removeAll() {
        coreArcGISCredentialStore.removeAll()
    }

    /**
     * Removes all [ArcGISCredential] associated with the given URL.
     *
     * @param url is the item url for which all credential should be removed
     * @return the complete list of [ArcGISCredential] that were removed
     */
    public fun removeCredentials(url: String): List<ArcGISCredential> {
        return coreArcGISCredentialStore.removeCredentials(url).convertToPublic()
    }

    /**
     * Wraps an existing core store through the internal constructor. The init block therefore
     * attaches this wrapper's listeners to that core object.
     */
    public object Factory : WrappingFactory<CoreArcGISCredentialStore, ArcGISCredentialStore>(
        ::ArcGISCredentialStore
    )

    public companion object {
        /**
         * Create an ArcGISCredentialStore.
         *
         * The scope that you provide here is used to keep the persistent store up to date.
         *
         * @param scope to run coroutines within
         * @param persistentStore An optional persistent store
         * @return a Result, success returning an [ArcGISCredentialStore], failure on exceptions
         */
        internal suspend fun create(
            scope: CoroutineScope,
            persistentStore: PersistentArcGISCredentialStore? = null,
        ): Result<ArcGISCredentialStore> = runCatching {
            // create a new ArcGISCredentialStore
            val store = ArcGISCredentialStore()
            // store the persistent store
            store._persistentStore = persistentStore
            // store the scope
            store.scope = scope
            // Saved entries are re-added before the subscription below starts. Their added events
            // have no collector and are dropped, so loading does not write the same entries back
            // into the persistent store.
            persistentStore?.let { persistent ->
                persistent.getCredentials()?.forEach { entry ->
                    when (entry.key) {
                        is Key.ServerContext -> store.add(entry.credential)
                        is Key.Url -> store.add(entry.credential, entry.key.url)
                    }
                }
            }
            // subscribe to changes to the credential store to update the persistent store to match
            store.subscribeCredentialStoreChanged()
            // runCatching also catches coroutine cancellation. Rethrowing it keeps a cancelled
            // caller cancelled instead of handing back a failed Result. On the JVM this class is
            // the same type kotlinx.coroutines uses.
            store
        }.onFailure { error ->
            if (error is CancellationException) throw error
        }

        /**
         * Create an [ArcGISCredentialStore] that runs its coroutines in a new supervisor scope.
         *
         * @param persistentStore A persistent store to use with the credential store.
         * @return a Result with [ArcGISCredentialStore] on success
         */
        internal suspend fun create(
            persistentStore: PersistentArcGISCredentialStore? = null,
        ): Result<ArcGISCredentialStore> = create(createSupervisorScope(), persistentStore)

        /**
         * Create a new [ArcGISCredentialStore] with persistence, backed by an
         * [EncryptedPersistentArcGISCredentialStore]. See [ArcGISCredentialStore] for details.
         */
        public suspend fun createWithPersistence(): Result<ArcGISCredentialStore> {
            // Any exception from building the encrypted store is returned as a failed Result
            // rather than thrown, so both setup steps fail the same way.
            val service = try {
                EncryptedPersistentArcGISCredentialStore.create()
            } catch (error: Throwable) {
                return Result.failure(error)
            }
            // From here the two-argument create runs with a fresh supervisor scope and the new
            // store as the persistent store.
            return create(service)
        }
    }
}

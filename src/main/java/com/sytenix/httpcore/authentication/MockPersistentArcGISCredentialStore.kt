/*
 * Keeps credentials in a plain in-memory map keyed by ArcGISCredentialStore.Key, and after each
 * add, remove, update or removeAll it completes a matching one-shot deferred. A test can then
 * suspend on the matching await method until that operation has run at least once.
 */
package com.sytenix.httpcore.authentication

import kotlinx.coroutines.CompletableDeferred

/**
 * A mock [PersistentArcGISCredentialStore] that keeps [ArcGISCredential]s in memory and lets
 * callers await each kind of store operation.
 */
internal class MockPersistentArcGISCredentialStore(
    val credentials: MutableMap<ArcGISCredentialStore.Key, ArcGISCredential> = mutableMapOf()
) : PersistentArcGISCredentialStore {

    /**
     * Each deferred completes only on the first matching call and stays completed, so after that
     * its await returns at once and cannot tell a second call apart.
     */
    private val deferredAdd = CompletableDeferred<Unit>()
    private val deferredRemove = CompletableDeferred<Unit>()
    private val deferredUpdate = CompletableDeferred<Unit>()
    private val deferredRemoveAll = CompletableDeferred<Unit>()

    override suspend fun getCredentials(): List<PersistentArcGISCredentialStore.Entry> =
        credentials.map { entry ->
            PersistentArcGISCredentialStore.Entry(
                entry.key,
                entry.value
            )
        }

    /**
     * Writing to an existing key replaces that key's credential, just as update does.
     */
    override suspend fun add(entry: PersistentArcGISCredentialStore.Entry) {
        credentials[entry.key] = entry.credential
        deferredAdd.complete(Unit)
    }

    suspend fun awaitAdd() = deferredAdd.await()

    suspend fun awaitRemove() = deferredRemove.await()

    suspend fun awaitRemoveAll() = deferredRemoveAll.await()

    suspend fun awaitUpdate() = deferredUpdate.await()

    override suspend fun remove(entry: PersistentArcGISCredentialStore.Entry) {
        credentials.remove(entry.key)
        deferredRemove.complete(Unit)
    }

    override suspend fun removeAll() {
        credentials.clear()
        deferredRemoveAll.complete(Unit)
    }

    override suspend fun update(entry: PersistentArcGISCredentialStore.Entry) {
        credentials[entry.key] = entry.credential
        deferredUpdate.complete(Unit)
    }
}

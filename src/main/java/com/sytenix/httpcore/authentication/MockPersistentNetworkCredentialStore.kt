/*
 * Keeps credentials in an in-memory map and, after add, remove or removeAll, publishes the map's
 * new size to a matching state flow that tests can observe.
 */
package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A mock [PersistentNetworkCredentialStore]
 */
internal class MockPersistentNetworkCredentialStore(
    val credentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential> = mutableMapOf()
) : PersistentNetworkCredentialStore {

    /**
     * All three flows start at the initial map size. A state flow ignores an equal value, so an
     * update that leaves the size unchanged emits nothing. For example, adding an existing key to
     * a two-entry map keeps credentialAdded at 2.
     */
    val credentialAdded = MutableStateFlow(credentials.size)

    val credentialRemoved = MutableStateFlow(credentials.size)

    val allCredentialsRemoved = MutableStateFlow(credentials.size)

    override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> =
        credentials.map { entry ->
            PersistentNetworkCredentialStore.Entry(
                entry.key,
                entry.value
            )
        }

    override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        credentials[entry.key] = entry.credential
        credentialAdded.value = credentials.size
    }

    /**
     * Removing a key that is absent leaves the size, and so credentialRemoved, unchanged.
     */
    override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        credentials.remove(entry.key)
        credentialRemoved.value = credentials.size
    }

    /**
     * Always sets 0, which emits nothing when the flow already holds 0.
     */
    override suspend fun removeAll() {
        credentials.clear()
        allCredentialsRemoved.value = credentials.size
    }
}

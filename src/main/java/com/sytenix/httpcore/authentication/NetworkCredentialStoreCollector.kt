package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.FlowCollector

/**
 * An object that collects a NetworkCredentialStore flow and updates the contents of the
 * PersistentNetworkCredentialStore instance as needed.
 */
private class NetworkCredentialStoreCollector(private val store: PersistentNetworkCredentialStore) :
    FlowCollector<NetworkCredentialStore.StoreChangedEvent> {
    /**
     * Events are applied one at a time and in order, because the producer waits until update
     * returns.
     */
    override suspend fun emit(value: NetworkCredentialStore.StoreChangedEvent) {
        store.update(value)
    }
}

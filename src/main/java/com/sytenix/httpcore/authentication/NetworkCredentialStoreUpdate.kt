package com.sytenix.httpcore.authentication

/**
 * Uses a StoreChangedEvent to determine the operation to apply on the PersistentNetworkCredentialStore.
 */
internal suspend fun PersistentNetworkCredentialStore.update(event: NetworkCredentialStore.StoreChangedEvent) {
    // CredentialUpdated is persisted through add, the same as CredentialAdded, with the new
    // credential under the same key.
    when (val action = event.action) {
        is NetworkCredentialStore.StoreChangedEvent.Action.AllCredentialsRemoved -> removeAll()
        is NetworkCredentialStore.StoreChangedEvent.Action.CredentialAdded -> add(
            PersistentNetworkCredentialStore.Entry(
                action.key,
                action.addedCredential
            )
        )

        is NetworkCredentialStore.StoreChangedEvent.Action.CredentialUpdated -> add(
            PersistentNetworkCredentialStore.Entry(
                action.key,
                action.updatedCredential
            )
        )

        // Other actions do not change the persistent store
        else -> Unit
    }
}

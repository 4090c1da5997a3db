package com.sytenix.httpcore.authentication

import com.sytenix.httpcore.authentication.ArcGISCredentialStore.Key
import com.sytenix.httpcore.authentication.ArcGISCredentialStore.StoreChangedEvent.Action
import com.sytenix.httpcore.authentication.PersistentArcGISCredentialStore.Entry

/**
 * Creates a [ArcGISCredentialStore.Key] from the provided [url] or the server context
 * of the credential if [url] is null or empty.
 */
public fun ArcGISCredential.createKey(url: String? = null): ArcGISCredentialStore.Key =
    if (url.isNullOrEmpty()) Key.ServerContext(serverContext) else Key.Url(url)

/**
 * Update the contents of the [PersistentArcGISCredentialStore] according to the changes
 * in the [ArcGISCredentialStore.StoreChangedEvent] that is sent out.
 */
internal suspend fun PersistentArcGISCredentialStore.update(event: ArcGISCredentialStore.StoreChangedEvent) {
    // Each action becomes the matching store operation, built from the action's key and its
    // credential. Removal also passes the removed credential, not just the key. Any action not
    // listed here leaves the persistent store unchanged.
    when (event.action) {
        is Action.CredentialAdded -> add(
            Entry(
                key = event.action.key,
                credential = event.action.addedCredential
            )
        )

        is Action.CredentialUpdated -> update(
            Entry(
                key = event.action.key,
                credential = event.action.updatedCredential
            )
        )

        is Action.CredentialRemoved -> remove(
            Entry(
                key = event.action.key,
                credential = event.action.removedCredential
            )
        )

        is Action.AllCredentialsRemoved -> removeAll()
        else -> Unit
    }
}

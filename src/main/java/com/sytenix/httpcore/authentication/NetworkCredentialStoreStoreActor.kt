package com.sytenix.httpcore.authentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

/**
 * Handles a proposed credential: waits until it has been validated, removes it from
 * [proposedCredentials] and, if it is valid, adds it to [validCredentials] through [store].
 */
internal suspend fun CoroutineScope.validateProposal(
    msg: NetworkCredentialStore.StoreMsg,
    proposedCredentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential>,
    store: NetworkCredentialStore,
    validCredentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential>,
) {
    // Only Propose messages are handled; every other StoreMsg is ignored.
    when (msg) {
        is NetworkCredentialStore.StoreMsg.Propose -> {
            // The credential stays in proposedCredentials until validation finishes. If it is
            // already validated, first() returns at once.
            val key = msg.key
            val credential = msg.credential

            // Suspend until the validation status is no longer NotValidated
            credential.validationStatus
                .dropWhile { it == NetworkCredential.ValidationStatus.NotValidated }
                .first()

            // Remove the credential from the proposed credentials
            proposedCredentials.remove(key)

            // If the credential is valid, notify and update the cache
            if (credential.validationStatus.value == NetworkCredential.ValidationStatus.Valid) {
                // Only credentials that reached Valid are stored; Invalid ones are dropped after
                // removal.
                store.addCredentialAndNotify(validCredentials, key, credential)
            }
        }

        else -> Unit
    }

}

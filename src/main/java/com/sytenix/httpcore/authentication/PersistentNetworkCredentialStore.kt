package com.sytenix.httpcore.authentication

/**
 * Provides access to network credentials persisted outside the current app session.
 */
public interface PersistentNetworkCredentialStore {
    /**
     * The entry type for persistent [NetworkCredential]s.
     * @param key           the key used to identify the credential
     * @param credential    the network credential
     */
    public data class Entry(
        public val key: NetworkCredentialStore.Key,
        public val credential: NetworkCredential
    )

    /**
     * Adds [entry] to the store.
     */
    public suspend fun add(entry: Entry)

    /**
     * Removes [entry] from the store.
     */
    public suspend fun remove(entry: Entry)

    /**
     * Gets all [Entry]s stored via [add]
     */
    public suspend fun getCredentials(): List<Entry>

    /**
     * Removes all credential entries.
     */
    public suspend fun removeAll()
}

package com.sytenix.httpcore.authentication

/**
 * Provides access to arcgis credentials persisted outside the current app session.
 */
public interface PersistentArcGISCredentialStore {

    /**
     * The entry type for persistent arcgis credentials.
     *
     * @param key           The key used to identify the credential.
     * @param credential    The arcgis credential.
     */
    public data class Entry(
        public val key: ArcGISCredentialStore.Key,
        public val credential: ArcGISCredential
    )

    /**
     * Adds [entry] to the store.
     */
    public suspend fun add(entry: Entry)

    /**
     * Removes an arcgis credential entry from the store.
     */
    public suspend fun remove(entry: Entry)

    /**
     * Gets all arcgis credential entries stored via [add] or [update].
     */
    public suspend fun getCredentials(): List<Entry>

    /**
     * Updates an existing [entry] in the store.
     */
    public suspend fun update(entry: Entry)

    /**
     * Removes all arcgis credential entries from the store.
     */
    public suspend fun removeAll()
}

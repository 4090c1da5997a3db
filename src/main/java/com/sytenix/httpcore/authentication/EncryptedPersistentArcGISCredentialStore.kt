package com.sytenix.httpcore.authentication

import android.content.Context
import androidx.core.content.edit
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * Implementation of the [PersistentArcGISCredentialStore] used to persist [ArcGISCredential]s
 * using encrypted shared preferences.
 */
public class EncryptedPersistentArcGISCredentialStore private constructor() : PersistentArcGISCredentialStore {

    // Application context used as Context to create an EncryptedSharedPreferences for storing credentials
    private lateinit var applicationContext: Context

    /**
     * Runs on construction, so create() needs ArcGISEnvironment's application context set
     * beforehand; the !! throws NullPointerException if it is still null.
     */
    init {
        // Check that an application context is set and assign the context
        ArcGISEnvironment.checkApplicationContext()
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    // Create EncryptedSharedPreferences lazily
    private val encryptedSharedPreferences by lazy {
        // Built on first access, so the cost and any failure land on the first store call rather
        // than in create(); the default lazy is synchronized, so it is built once.
        createEncryptedSharedPreferencesAndDeleteOnFailure(
            "com.sytenix.authentication.arcgiscredentials",
            applicationContext,
            "ArcGISCredentialStore",
        )
    }

    /**
     * Loads the credentials from the encrypted persistent store.
     */
    override suspend fun getCredentials(): List<PersistentArcGISCredentialStore.Entry> {
        // Entries whose key or credential JSON does not parse are skipped rather than failing the
        // whole load; an empty store yields an empty list.
        return encryptedSharedPreferences.all.mapNotNull { entry ->
            // Convert the key and value to ArcGISCredentialStore.Key and ArcGISCredential
            val key = ArcGISCredentialStore.Key.fromJsonOrNull(entry.key)
            // Assumes every stored value is a String, as add writes; any other value type throws
            // ClassCastException.
            val value = ArcGISCredential.fromJsonOrNull(entry.value as String)
            // Skip this credential entry if either one is null
            if (key == null || value == null) return@mapNotNull null
            // Create a PersistentArcGISCredentialStore.Entry from the key and value
            PersistentArcGISCredentialStore.Entry(key, value)
        }
    }

    /**
     * Adds the given [ArcGISCredentialStore.Key] and [ArcGISCredential] as a
     * [PersistentArcGISCredentialStore.Entry] to the credential store.
     *
     * @param[entry] the [PersistentArcGISCredentialStore.Entry] to add to the store
     */
    override suspend fun add(entry: PersistentArcGISCredentialStore.Entry) {
        // core-ktx edit uses apply() by default, so the write is queued and this returns before it
        // reaches disk.
        encryptedSharedPreferences.edit {
            // The key's JSON is the preference key, so an entry whose key serializes the same
            // replaces the stored credential; update relies on this.
            putString(entry.key.toJson(), entry.credential.toJson())
        }
    }

    /**
     * Removes the given [PersistentArcGISCredentialStore.Entry] from the credential store.
     *
     * @param[entry] the [PersistentArcGISCredentialStore.Entry] to remove from the store
     */
    override suspend fun remove(entry: PersistentArcGISCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            // Removing a key that is not stored leaves the preferences unchanged.
            remove(entry.key.toJson())
        }
    }

    /**
     * Removes all credentials from the encrypted persistent store.
     */
    override suspend fun removeAll() {
        encryptedSharedPreferences.edit {
            clear()
        }
    }

    /**
     * Updates the given [ArcGISCredentialStore.Key] and [ArcGISCredential] as a
     * [PersistentArcGISCredentialStore.Entry] in the credential store.
     *
     * @param[entry] the [PersistentArcGISCredentialStore.Entry] to update in the store
     */
    override suspend fun update(entry: PersistentArcGISCredentialStore.Entry) {
        // Replace existing entry with same ArcGISCredentialStore.Key.
        add(entry)
    }

    /**
     * The constructor is private, so create() is the only way to get an instance.
     */
    public companion object {
        /**
         * The companion object constructor for the [EncryptedPersistentArcGISCredentialStore].
         */
        public fun create(): EncryptedPersistentArcGISCredentialStore =
            EncryptedPersistentArcGISCredentialStore()
    }
}

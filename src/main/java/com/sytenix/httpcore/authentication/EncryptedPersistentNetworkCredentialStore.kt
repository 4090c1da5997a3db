package com.sytenix.httpcore.authentication

import android.content.Context
import androidx.core.content.edit
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * Implementation of the [PersistentNetworkCredentialStore] used to persist [NetworkCredential]s
 * using encrypted shared preferences.
 */
public class EncryptedPersistentNetworkCredentialStore private constructor() : PersistentNetworkCredentialStore {

    // Application context used as Context to create an EncryptedSharedPreferences for storing credentials
    private lateinit var applicationContext: Context

    /**
     * Runs on construction; create() needs ArcGISEnvironment's application context set first, else
     * the !! throws NullPointerException.
     */
    init {
        // Check that an application context is set and assign the context
        ArcGISEnvironment.checkApplicationContext()
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    // Create EncryptedSharedPreferences lazily
    private val encryptedSharedPreferences by lazy {
        // Opened on first store call rather than in create(); a synchronized lazy builds it only
        // once.
        createEncryptedSharedPreferencesAndDeleteOnFailure(
            "com.sytenix.authentication.networkcredentials",
            applicationContext,
            "NetworkCredentialStore",
        )
    }

    /**
     * Loads the credentials from the encrypted persistent store.
     */
    override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> {
        // Entries whose key or credential JSON fails to parse are dropped, not reported; an empty
        // store gives an empty list.
        return encryptedSharedPreferences.all.mapNotNull { entry ->
            // Convert the key and value to NetworkCredentialStore.Key and NetworkCredential
            val key = NetworkCredentialStore.Key.fromJsonOrNull(entry.key)
            // Throws ClassCastException if a stored value is not a String.
            val value = NetworkCredential.fromJsonOrNull(entry.value as String)
            // Skip this credential entry if either one is null
            if (key == null || value == null) return@mapNotNull null
            // Create a PersistentNetworkCredentialStore.Entry from the key and value
            PersistentNetworkCredentialStore.Entry(key, value)
        }
    }

    /**
     * Adds the given [NetworkCredentialStore.Key] and [NetworkCredential] as a
     * [PersistentNetworkCredentialStore.Entry] to the credential store.
     *
     * @param[entry] the [PersistentNetworkCredentialStore.Entry] to add to the store
     */
    override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            // Same key JSON means same preference key, so adding again overwrites; edit applies
            // asynchronously.
            putString(entry.key.toJson(), entry.credential.toJson())
        }
    }

    /**
     * Removes the given [PersistentNetworkCredentialStore.Entry] from the credential store.
     *
     * @param[entry] the [PersistentNetworkCredentialStore.Entry] to remove from the store
     */
    override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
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
     * Private constructor makes create() the only way to build the store.
     */
    public companion object {
        /**
         * The companion object constructor for the [EncryptedPersistentNetworkCredentialStore].
         */
        public fun create(): EncryptedPersistentNetworkCredentialStore =
            EncryptedPersistentNetworkCredentialStore()
    }
}

package app.strings

/**
 * Loads the server's string overrides of the current version into the locale string store.
 */
interface StringRepository {
    suspend fun loadStrings()
}

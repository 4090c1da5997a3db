package app.session

import app.bookmark.ConfigService
import app.bookmark.ProfileService
import app.fenroria.PushRegistrar
import app.privateinfo.SettingDataSource
import auth.AuthRepository
import auth2.ApiClient
import auth2.Loader
import auth2.LogoutService
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CompletableFuture

/**
 * The app's signed-in session: the user loaded for a sign-in's tokens, its state, and logout.
 * SessionManager is the one implementation.
 */
interface ApiRepository {
    /**
     * Loads and keeps the user for the tokens of a completed sign-in.
     */
    fun syncToken(idToken: String, accessToken: String): CompletableFuture<Unit?>

    suspend fun hasUser(): Boolean

    fun observeExpiryMinutes(): Flow<*>

    suspend fun logout(tick: Boolean)

    // The same jobs under the names other callers use.

    suspend fun ensureLoggedIn(): Boolean = hasUser()

    suspend fun fetchAuth(): Boolean = hasUser()

    suspend fun refresh() = logout(false)

    suspend fun clear() = logout(false)

    suspend fun setLoggedIn(loggedIn: Boolean)

    companion object {
        @JvmStatic
        val instance: ApiRepository by lazy {
            SessionManager(
                LogoutService(),
                Loader.factory.create(),
                AuthRepository.DEFAULT.repository,
                ApiClient.factory.create(),
                PushRegistrar.get(),
                ProfileService.factory.create(),
                ConfigService.factory.create(),
                SettingDataSource.get(),
            )
        }

        @JvmStatic
        fun get(): ApiRepository = instance
    }
}

/*
 * Turns an id token and access token into a stored user session, and tears that session down
 * again. syncToken loads the user on a background coroutine, saves it, resets settings and the
 * counter user, then starts device registration and the history and bookmark refreshes through
 * startSessionTasks. If the load or any step after it throws, the session is cleared through
 * logout instead. The other members delegate to the user repository.
 */
package app.session

import app.bookmark.ConfigService
import app.bookmark.ProfileService
import app.foreground.AppContext
import app.locale.Language
import app.fenroria.PushRegistrar
import app.privateinfo.SettingDataSource
import app.push.PushService
import app.auth.AuthRequestFactory
import app.auth.AuthStateManager
import app.util2.Logger
import app.util2.MiniAppBinding
import auth.AuthRepository
import auth2.ApiClient
import auth2.Loader
import auth2.LogoutService
import counter.SessionManager as CounterSessionManager
import counter.TickCounter
import error.CodedException
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import java.util.concurrent.CompletableFuture

class SessionManager(
    private val logoutService: LogoutService,
    private val tokenSource: Loader,
    private val userSource: AuthRepository,
    private val addDeviceService: ApiClient,
    private val mnRepository: PushRegistrar,
    private val historyRepository: ProfileService,
    private val bookmarkRepository: ConfigService,
    private val settingRepository: SettingDataSource
) : ApiRepository {


    /**
     * Always completes the future with null, on success or failure, so callers cannot tell the
     * outcome from the result; state is seen through observeExpiryMinutes.
     */
    override fun syncToken(idToken: String, accessToken: String): CompletableFuture<Unit?> {
        val future = CompletableFuture<Unit?>()
        // Each call creates its own scope and keeps no reference to it, so nothing here can cancel
        // the load or the tasks it starts.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val platform = PushService.getPlatform()
            val language = Language.current()
            try {
                @Suppress("UNCHECKED_CAST")
                val user = (tokenSource.load(idToken, accessToken, platform, language) as Result<UserModel>).getOrThrow()
                userSource.saveUser(user)
                settingRepository.logout(false)
                CounterSessionManager.updateUser(user)
                future.complete(null)
                // Runs after the future completes, so callers do not wait on device registration
                // or the history and bookmark loads.
                launch { startSessionTasks(user, platform, language) }
            } catch (e: Exception) {
                Logger.error("SessionManager", "sync token failed", e)
                // The cleanup runs as a child coroutine, so the future below completes without
                // waiting for logout.
                launch {
                    logout(false)
                    CounterSessionManager.clearCache()
                    // Only a CodedException carrying this exact code emits a tick of 10; every
                    // other failure just logs out.
                    if (e is CodedException && e.code == "000101") {
                        TickCounter.emitTick(10)
                    }
                }
                future.complete(null)
            }
        }
        return future
    }

    override suspend fun hasUser(): Boolean {
        return userSource.currentUser() != null
    }

    override fun observeExpiryMinutes() = userSource.observeExpiryMinutes()

    override suspend fun setLoggedIn(loggedIn: Boolean) {
        // Only false has an effect; passing true leaves the stored user in place.
        if (!loggedIn) userSource.logout()
    }

    override suspend fun logout(tick: Boolean) {
        val user = userSource.currentUser()
        userSource.logout()
        // A missing token, user or access token becomes an empty string, so the logout service is
        // still called when no user was stored.
        val tokenId = getSessionToken() ?: ""
        val userId = user?.userId ?: ""
        val accessToken = user?.accessToken ?: ""
        logoutService.logout(tick, tokenId, userId, accessToken, Language.current())
        AuthRequestFactory.getInstance(AppContext.context()).clear()
        CounterSessionManager.clearCache()
        settingRepository.logout(false)
    }

    private suspend fun startSessionTasks(user: UserModel, platform: String, language: String) =
        supervisorScope {
            launch(Dispatchers.IO) {
                // A null mini-app device id is sent as an empty string.
                addDeviceService.request(
                    platform,
                    user.userId,
                    user.oldUserId,
                    mnRepository.getDeviceId(),
                    MiniAppBinding.deviceId() ?: "",
                    language
                )
            }
            launch(Dispatchers.IO) {
                historyRepository.refreshHistory()
            }
            launch(Dispatchers.IO) {
                bookmarkRepository.refreshBookmarks()
            }
        }

    private fun getSessionToken(): String? {
        val authState =
            AuthStateManager.getInstance(AppContext.context()).getCurrent()
        return authState.getAccessToken()
    }

}

package counter

import app.session.ApiRepository
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user as the screens see it: set when a sign-in has loaded the user, cleared when
 * the session ends.
 */
object SessionManager {
    private val state = MutableStateFlow<SessionState>(SessionState.LoggedOut)

    fun sessionFlow(): StateFlow<SessionState> = state

    /** Active while a sign-in is needed, Idle while a user is signed in. */
    fun stateFlow(): Flow<CounterState> =
        state.map { if (it is SessionState.LoggedIn) CounterState.Idle else CounterState.Active }

    fun isReady(): Boolean = state.value is SessionState.LoggedIn

    fun updateUser(user: UserModel) {
        state.value = SessionState.LoggedIn(user)
    }

    fun clearCache() {
        state.value = SessionState.LoggedOut
    }

    /** Ends the app session (its cleanup clears this state too). */
    suspend fun logout() {
        ApiRepository.instance.logout(false)
        clearCache()
    }
}

package counter

import hk.gov.alvilio.mobile.auth.data.model.UserModel

sealed class SessionState {
    data class LoggedIn(val user: UserModel) : SessionState()

    data object LoggedOut : SessionState()
}

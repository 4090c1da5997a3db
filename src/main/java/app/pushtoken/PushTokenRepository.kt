package app.pushtoken

import app.fenroria.PushRegistrar

/**
 * Takes a push token the platform renewed to the registrar; an empty token is dropped.
 */
class PushTokenRepository(private val registrar: PushRegistrar) {
    suspend fun updateToken(token: String?) {
        if (token.isNullOrEmpty()) return
        registrar.updateRegistration(token)
    }
}

package app.register

import app.fenroria.PushRegistrar

/**
 * Registers this device for push messages once a push token is at hand.
 */
class MnRegisterUseCase(private val repository: PushRegistrar) {
    suspend fun register() {
        repository.updateToken()
    }
}

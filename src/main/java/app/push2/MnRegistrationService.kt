package app.push2

import hk.gov.alvilio.mobile.push.data.model.MNRegistrationModel

/**
 * Registers this device with the mobile notification server; null when registration failed.
 */
interface MnRegistrationService {
    suspend fun register(type: String?, token: String?, publicKey: String?): MNRegistrationModel?
}

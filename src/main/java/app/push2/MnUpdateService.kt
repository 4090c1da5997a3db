package app.push2

/**
 * Sends a registered device's new settings to the mobile notification server, signed with the
 * device's key; true when the server took them.
 */
interface MnUpdateService {
    suspend fun update(
        type: String?,
        token: String?,
        deviceId: String?,
        privateKey: String?,
        language: String?
    ): Boolean
}

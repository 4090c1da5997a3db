package app.privateinfo

import auth.AuthRepository
import hk.gov.alvilio.mobile.setting.data.model.PrivateInfoItem

/**
 * The rows of the hidden diagnostics screen (build, the signed-in user's ids and levels).
 */
interface PrivateInfoSource {
    suspend fun buildInfoItems(): List<PrivateInfoItem>

    suspend fun getPrivateInfo(): List<PrivateInfoItem> = buildInfoItems()

    companion object {
        fun get(): PrivateInfoSource = PrivateInfoProvider(AuthRepository.DEFAULT.repository)
    }
}

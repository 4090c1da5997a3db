package app.privateinfo

import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import kotlinx.coroutines.flow.Flow

/**
 * The rows of the Settings tab; they follow the sign-in state. SettingRepository is the one
 * implementation.
 */
interface SettingDataSource {
    suspend fun fetchSettings(forceRefresh: Boolean = false)

    fun getSettingsFlow(): Flow<List<SettingItem>>

    /**
     * Publishes the rows again for the current sign-in state.
     */
    suspend fun refresh()

    // The same jobs under the names other callers use.

    val settingFlow: Flow<List<SettingItem>> get() = getSettingsFlow()

    suspend fun refresh(toast: Boolean) = refresh()

    suspend fun refreshSettings(toast: Boolean) = refresh()

    suspend fun logout(toast: Boolean) = refresh()

    companion object {
        fun getInstance(): SettingDataSource = SettingRepository.getInstance()

        fun create(): SettingDataSource = getInstance()

        fun get(): SettingDataSource = getInstance()
    }
}

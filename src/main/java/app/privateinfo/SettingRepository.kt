/*
 * Builds the settings screen's list of entries and publishes it through a state flow.
 * fetchSettings gets a layout through the version repository's fetchWithFallback with the remote
 * and local sources, or from the built-in source when that yields null. It turns the layout's
 * setting-list entries into web items placed before the app version row, and stores the result in
 * items. refresh republishes items without loading anything. Both paths run items through
 * applySettingFilters under the mutex, which re-adds the biometric and logout rows for the current
 * sign-in state, and then emit a copy.
 */
package app.privateinfo

import app.directlogin.AppSettings
import app.foreground.AppContext
import app.layout.HomeLayoutType
import app.layout.ServiceKey
import app.layout.localizedContent
import app.layout.localizedTitle
import app.layout.toStyle
import app.network2.VersionRepository
import app.network2.fetchWithFallback
import app.setting.SettingSource
import app.util2.IntentUtils
import auth.AuthRepository
import auth.biometric.BiometricCryptography
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import login.AuthRequestHandler

class SettingRepository(
    private val remoteSource: SettingSource,
    private val localSource: SettingSource,
    private val builtInSource: SettingSource,
    private val versionRepository: VersionRepository,
    private val userSource: AuthRepository,
    private val cryptography: BiometricCryptography,
) : SettingDataSource {
    /**
     * Guards items: every read or replacement of items happens inside withLock, and emits happen
     * after the lock is released.
     */
    private val mutex = Mutex()
    private var items: MutableList<SettingItem> = mutableListOf()
    /**
     * Also the anchor for web items: fetchSettings inserts at its index among the defaults, which
     * is 5 because it is the sixth entry added.
     */
    private val appVersionItem = SettingItem(
        R.string.app_version,
        valueString = IntentUtils.currentVersionName,
        type = SettingType.Display
    )
    private val logoutItem = SettingItem(type = SettingType.Logout)
    private val settingsFlow: MutableStateFlow<List<SettingItem>> = MutableStateFlow(items)

    companion object {
        // Built once when the companion object initializes, so every caller of getInstance shares
        // the same items and flow.
        private val instance: SettingRepository = synchronized(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            SettingRepository(
                SettingSource.remote(),
                SettingSource.local(),
                SettingSource.builtIn(),
                VersionRepository.getInstance(),
                AuthRepository.DEFAULT.repository,
                BiometricCryptography.getInstance(AppContext.get())
            )
        }

        fun getInstance(): SettingRepository {
            return instance
        }
    }

    override suspend fun fetchSettings(forceRefresh: Boolean) {
        withContext(Dispatchers.Default) {
            val settingData = versionRepository.fetchWithFallback(
                forceRefresh,
                ServiceKey.SETTING.key,
                { remoteSource.fetch(it) },
                { localSource.fetch(it) }
            ) ?: builtInSource.fetch()

            // A missing result and a result without data both fall back to the six default rows.
            if (settingData == null || settingData.data == null) {
                mutex.withLock { items = createDefaultSettings() }
            } else {
                // Every entry of every setting-list layout item becomes a web setting
                val settingItems = settingData.data?.flatMap { it.list }
                    ?.filter { it.toStyle() == HomeLayoutType.SETTING_LIST }
                    ?.flatMap { it.dataList }
                    ?.map {
                        SettingItem(
                            nameString = it.localizedTitle(),
                            type = SettingType.Web(it.localizedContent())
                        )
                    } ?: listOf()
                mutex.withLock {
                    items = createDefaultSettings().apply {
                        // Example: the version item sits at index 5, so two web items land at
                        // indexes 5 and 6 and the version row moves to 7.
                        addAll(indexOf(appVersionItem), settingItems)
                    }
                }
            }
            // A copy each time: the flow skips a value equal to the last one, and items changes in place.
            val filteredItems = mutex.withLock { applySettingFilters(items).toList() }
            settingsFlow.emit(filteredItems)
        }
    }

    override fun getSettingsFlow(): Flow<List<SettingItem>> {
        return settingsFlow
    }

    override suspend fun refresh() {
        withContext(Dispatchers.Default) {
            val settingItems = mutex.withLock {
                if (items.isEmpty()) {
                    // Covers a refresh that comes before any fetch, so the first emitted list
                    // still holds the default rows.
                    items = createDefaultSettings()
                }
                applySettingFilters(items).toList()
            }
            settingsFlow.emit(settingItems)
        }
    }

    private fun createBiometricItem(): SettingItem {
        // A new item is built on each filter pass, so its value is the status the cryptography
        // object reports at that moment.
        return SettingItem(
            R.string.dsl_setting_biometric,
            valueResId = cryptography.getStatusStringRes()
        )
    }

    private fun isBiometricItem(item: SettingItem): Boolean {
        // Matches by name resource, so a biometric item left from an earlier pass is found even
        // though it is a different instance.
        return item.nameResId == R.string.dsl_setting_biometric
    }

    /**
     * Mutates and returns the given list. Removing the biometric and logout rows first keeps
     * repeated calls from stacking duplicates and drops them after sign-out.
     */
    private suspend fun applySettingFilters(items: MutableList<SettingItem>): MutableList<SettingItem> {
        items.removeIf { isBiometricItem(it) }
        items.remove(logoutItem)

        if (userSource.currentUser() != null) {
            if (AuthRequestHandler.getInstance().isBiometricAvailable()) {
                // Index 5 puts biometrics right after the five leading defaults, ahead of web
                // items and the version row; coerceAtMost keeps the index valid on a shorter list.
                items.add(5.coerceAtMost(items.size), createBiometricItem())
            }
            // Logout goes last, after the version row.
            items.add(items.size, logoutItem)
        }
        return items
    }

    private suspend fun createDefaultSettings(): ArrayList<SettingItem> {
        return withContext(Dispatchers.Default) {
            ArrayList<SettingItem>().apply {
                add(SettingItem(R.string.setting_account_management))
                add(SettingItem(R.string.setting_language, valueResId = AppSettings.DEFAULT.language().value()))
                add(SettingItem(R.string.setting_text_size, valueResId = AppSettings.DEFAULT.textSize().value()))
                add(SettingItem(R.string.setting_display, valueResId = AppSettings.DEFAULT.display().value()))
                add(SettingItem(R.string.message_manage_push_notifications))
                add(appVersionItem)
            }
        }
    }
}

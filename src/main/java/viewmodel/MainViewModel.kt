/*
 * Exposes settings from the repository as state, fetching them once on creation. It forwards
 * sign-in checks, logout and push registration to its repositories, and runs the background calls
 * through launchSafely.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.dialog.ErrorHandlingViewModel
import app.locale.Language
import app.fenroria.PushRegistrar
import app.session.ApiRepository
import app.privateinfo.SettingDataSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class MainViewModel(
    private val repository: SettingDataSource,
    private val authRepository: ApiRepository,
    private val mnRepository: PushRegistrar,
) : ErrorHandlingViewModel() {
    private var counter = 0

    /**
     * Shared eagerly in viewModelScope, it holds an empty list until the settings flow emits.
     */
    val state = repository.settingFlow
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            listOf()
        )

    init {
        launchSafely {
            repository.fetchSettings()
        }
    }

    suspend fun hasSignedInUser(): Boolean {
        return authRepository.hasUser()
    }

    suspend fun logout() {
        authRepository.logout(false)
    }

    fun refreshData() {
        launchSafely {
            repository.refreshSettings(false)
        }
    }

    /**
     * Returns true on every tenth call and then resets the count, so calls 10, 20 and 30 return
     * true.
     */
    fun isTenthTap(): Boolean {
        counter += 1
        val result = counter >= 10
        if (result) counter = 0
        return result
    }

    fun submitMnToken() {
        launchSafely {
            val language = Language.code()
            mnRepository.register(language)
        }
    }
}

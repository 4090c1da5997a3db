/*
 * Runs the preload on the Default dispatcher: it fetches services, special mode and settings with
 * the given refresh flag, then calls register only when refresh is false.
 */
package sync

import app.bookmark.ServiceRegistry
import app.picture.SpecialModeRepository
import app.privateinfo.SettingDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import app.register.MnRegisterUseCase

class PreloadManager(
    private val servicesRepository: ServiceRegistry,
    private val specialModeRepository: SpecialModeRepository,
    private val settingRepository: SettingDataSource,
    private val mnRegisterUseCase: MnRegisterUseCase,
) {
    suspend fun sync(refresh: Boolean) {
        withContext(Dispatchers.Default) {
            // The blocks run one after another; supervisorScope rethrows a failure in its own
            // block, so an exception here skips all later steps.
            supervisorScope { servicesRepository.fetchServices(refresh, "All") }
            supervisorScope { specialModeRepository.refreshSpecialMode(refresh) }
            supervisorScope { settingRepository.fetchSettings(refresh) }
            supervisorScope { if (!refresh) mnRegisterUseCase.register() }
        }
    }
}

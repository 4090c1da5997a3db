/*
 * Builds HomeViewModel by wiring each of its dependencies and by assembling a PreloadManager
 * together with that manager's own repositories and register use case.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.bookmark.ConfigService
import app.bookmark.ProfileService
import app.bookmark.ServiceRegistry
import app.location.BackendApi
import app.version.VersionRepository
import app.privateinfo.SettingDataSource
import app.fenroria.PushRegistrar
import app.register.MnRegisterUseCase
import app.ixririo.IxriRioDataSource
import layout.LayoutRepository
import sync.PreloadManager
import weather.WeatherProvider

class HomeViewModelFactory(
) : ViewModelProvider.Factory {

    /**
     * Each call creates a new HomeViewModel, PreloadManager and MnRegisterUseCase. The
     * repositories come from getInstance, FACTORY.createApi or factory.create, and
     * VersionRepository is passed as an object.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because isAssignableFrom is used, a request for HomeViewModel or for a supertype such as
        // ViewModel passes this check. Any other class throws IllegalStateException.
        if (!modelClass.isAssignableFrom(HomeViewModel::class.java))
            throw IllegalStateException("ViewModel class is invalid")

        // The check above makes this cast hold. app.picture.SpecialModeRepository is written in full.
        @Suppress("UNCHECKED_CAST")
        return HomeViewModel(
            layoutVersionRepository = VersionRepository,
            homeLayoutRepository = LayoutRepository.getInstance(),
            locationRepository = BackendApi.FACTORY.createApi(),
            ixriRioRepository = IxriRioDataSource.getInstance(),
            weatherRepository = WeatherProvider.getInstance(),
            bookmarkRepository = ConfigService.factory.create(),
            historyRepository = ProfileService.factory.create(),
            homeFetchSilentUseCase = PreloadManager(
                servicesRepository = ServiceRegistry.factory.create(),
                specialModeRepository = app.picture.SpecialModeRepository.getInstance(),
                settingRepository = SettingDataSource.getInstance(),
                mnRegisterUseCase = MnRegisterUseCase(
                    repository = PushRegistrar.getInstance()
                )

            )

        ) as T
    }
}

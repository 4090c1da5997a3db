package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.bookmark.ConfigService
import app.bookmark.ProfileService
import app.bookmark.ServiceRegistry
import app.location.BackendApi
import app.network2.VersionRepository
import app.privateinfo.SettingDataSource
import app.fenroria.PushRegistrar
import app.register.MnRegisterUseCase
import app.ixririo.IxriRioRepository
import layout.LayoutRepository
import sync.PreloadManager
import weather.WeatherProvider

/**
 * Builds HomeViewModel from shared getInstance singletons; only PreloadManager and its
 * MnRegisterUseCase are new on each call.
 */
class HomeViewModelFactory(
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts HomeViewModel or any supertype of it; any other class throws
        // IllegalStateException.
        if (!modelClass.isAssignableFrom(HomeViewModel::class.java))
            throw IllegalStateException("ViewModel class is invalid")

        // The check above makes this cast hold. app.picture.VersionRepository is written in full
        // because the imported VersionRepository is the app.network2 one.
        @Suppress("UNCHECKED_CAST")
        return HomeViewModel(
            layoutVersionRepository = VersionRepository.getInstance(),
            homeLayoutRepository = LayoutRepository.getInstance(),
            locationRepository = BackendApi.getInstance(),
            ixriRioRepository = IxriRioRepository.getInstance(),
            weatherRepository = WeatherProvider.getInstance(),
            bookmarkRepository = ConfigService.getInstance(),
            historyRepository = ProfileService.getInstance(),
            homeFetchSilentUseCase = PreloadManager(
                contactsRepository = ServiceRegistry.getInstance(),
                bannerRepository = app.picture.VersionRepository.getInstance(),
                splashVideoRepository = SettingDataSource.getInstance(),
                mnRegisterUseCase = MnRegisterUseCase(
                    repository = PushRegistrar.getInstance()
                )

            )

        ) as T
    }
}

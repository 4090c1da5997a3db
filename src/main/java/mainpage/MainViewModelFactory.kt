/*
 * Wires MainViewModel to its six data sources, each taken from a factory, companion or singleton
 * when the model is made. MessageFragment passes this factory to activityViewModels, so it only
 * runs if the activity has no MainViewModel yet.
 */
package mainpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.config.AuthConfigProvider
import app.bookmark.ServiceRegistry
import app.layout.repository.LayoutRepository
import app.session.ApiRepository
import auth.AuthRepository
import hk.gov.alvilio.mobile.main.MainViewModel
import network.AppUpdateRepository

/**
 * Creates the main screen's MainViewModel; any other type throws.
 */
class MainViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets MainViewModel or any of its supertypes through; any other class
        // throws before any repository is built.
        if (!modelClass.isAssignableFrom(MainViewModel::class.java)) {
            throw IllegalStateException("ViewModel class is invalid")
        }
        return MainViewModel(
            ServiceRegistry.factory.create(),
            LayoutRepository.create(),
            AppUpdateRepository.create(),
            AuthConfigProvider.DEFAULT.createPromotionRepository(),
            ApiRepository.instance,
            AuthRepository.DEFAULT.repository,
        ) as T
    }
}

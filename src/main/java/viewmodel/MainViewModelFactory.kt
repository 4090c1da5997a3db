/*
 * Builds MainViewModel from the shared repository instances and rejects any other requested class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fenroria.PushRegistrar
import app.session.ApiRepository
import app.privateinfo.SettingDataSource

class MainViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of MainViewModel, such as ViewModel itself.
        // Any other class throws IllegalStateException.
        return when (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            true -> {
                MainViewModel(
                    SettingDataSource.get(),
                    ApiRepository.get(),
                    PushRegistrar.get(),
                ) as T
            }

            false -> throw IllegalStateException("ViewModel class is invalid")
        }
    }
}

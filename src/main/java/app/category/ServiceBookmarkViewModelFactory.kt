/*
 * Builds ServiceBookmarkViewModel with a ConfigService from its factory. A requested class that is
 * neither ServiceBookmarkViewModel nor one of its supertypes throws IllegalStateException.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.ConfigService

class ServiceBookmarkViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ServiceBookmarkViewModel::class.java)) {
            return ServiceBookmarkViewModel(ConfigService.factory.create()) as T
        }
        throw IllegalStateException("ViewModel class is invalid")
    }
}

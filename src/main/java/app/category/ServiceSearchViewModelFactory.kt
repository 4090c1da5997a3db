/*
 * Builds ServiceSearchViewModel with a ServiceRegistry and a SessionService from their factories,
 * in constructor order. A requested class that is neither ServiceSearchViewModel nor one of its
 * supertypes throws IllegalStateException.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.ServiceRegistry
import app.bookmark.SessionService

class ServiceSearchViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ServiceSearchViewModel::class.java)) {
            return ServiceSearchViewModel(
                    ServiceRegistry.factory.create(),
                    SessionService.factory.create()
            ) as T
        }
        throw IllegalStateException("ViewModel class is invalid")
    }
}

/*
 * Builds ServiceListViewModel with a ServiceRegistry from its factory. A requested class that is
 * neither ServiceListViewModel nor one of its supertypes throws IllegalStateException.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.ServiceRegistry

class ServiceListViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ServiceListViewModel::class.java)) {
            return ServiceListViewModel(ServiceRegistry.factory.create()) as T
        }
        throw IllegalStateException("ViewModel class is invalid")
    }
}

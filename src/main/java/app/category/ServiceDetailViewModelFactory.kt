/*
 * Builds ServiceDetailViewModel with a ProfileService from its factory. A requested class that is
 * neither ServiceDetailViewModel nor one of its supertypes throws IllegalStateException.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.ProfileService

class ServiceDetailViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ServiceDetailViewModel::class.java)) {
            return ServiceDetailViewModel(ProfileService.factory.create()) as T
        }
        throw IllegalStateException("ViewModel class is invalid")
    }
}

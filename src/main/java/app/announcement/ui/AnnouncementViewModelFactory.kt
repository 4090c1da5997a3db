/*
 * Builds the announcement view model for a ViewModelProvider, handing it a request service from
 * CachedRequestService's factory.
 */
package app.announcement.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.announcement2.CachedRequestService

class AnnouncementViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(AnnouncementViewModel::class.java))
            AnnouncementViewModel(
                CachedRequestService.factory.create(),
            ) as T
        else throw IllegalStateException("ViewModel class is invalid")
}

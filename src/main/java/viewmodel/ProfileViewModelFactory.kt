/*
 * Creates ProfileViewModel with the shared PrivateInfoSource. A class that ProfileViewModel cannot
 * be assigned to causes IllegalStateException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.privateinfo.PrivateInfoSource

class ProfileViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            true -> {
                ProfileViewModel(PrivateInfoSource.get()) as T
            }

            false -> throw IllegalStateException("ViewModel class is invalid")
        }
    }
}

/*
 * Builds the message screen's view model with a repository made from the default auth repository,
 * a new message remote source and the shared version repository; a request for any other class
 * throws.
 */
package app.announcement.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.message.remote.MessageRemoteSource
import app.network2.VersionRepository
import auth.AuthRepository
import mymessage.MyMessageRepositoryImpl

class MyMessageViewModelFactory : ViewModelProvider.Factory {

    /**
     * The cast holds because the check only passes when MyMessageViewModel is assignable to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(MyMessageViewModel::class.java))
            MyMessageViewModel(
                MyMessageRepositoryImpl(
                    AuthRepository.DEFAULT.repository,
                    MessageRemoteSource(),
                    VersionRepository.getInstance(),
                )
            ) as T
        else throw IllegalStateException("ViewModel class is invalid")
}

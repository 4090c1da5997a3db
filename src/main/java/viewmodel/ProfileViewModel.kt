/*
 * Loads private info items once on creation and publishes them through liveData. liveData stays
 * unset until the load finishes, and its type allows null.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialog.ErrorHandlingViewModel
import app.privateinfo.PrivateInfoSource
import hk.gov.alvilio.mobile.setting.data.model.PrivateInfoItem

class ProfileViewModel(private val repository: PrivateInfoSource) : ErrorHandlingViewModel() {
    private val mutableLiveData: MutableLiveData<List<PrivateInfoItem>?> = MutableLiveData()
    val liveData: LiveData<List<PrivateInfoItem>?> get() = mutableLiveData

    init {
        launchSafely {
            mutableLiveData.value = repository.getPrivateInfo()
        }
    }
}

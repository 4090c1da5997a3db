/*
 * Makes a StickerViewModel with a new StickerRepository each time it is called. A request for any
 * unrelated class throws IllegalStateException before the repository is built.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import sticker.StickerRepository

class StickerViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(StickerViewModel::class.java)) {
            throw IllegalStateException("ViewModel class is invalid")
        }
        @Suppress("UNCHECKED_CAST")
        return StickerViewModel(StickerRepository.create()) as T
    }
}

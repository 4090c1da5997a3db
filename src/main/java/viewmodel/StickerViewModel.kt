package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import hk.gov.alvilio.mobile.sticker.whatsapp.WhatsAppStickers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.StickerRepository

class StickerViewModel(private val repository: StickerRepository) : ViewModel() {
    private val mutableStickerPacksData = MutableLiveData<StickerData>()
    val stickerPacksData: LiveData<StickerData> get() = mutableStickerPacksData

    /**
     * Loads the packs and marks the ones WhatsApp has already (whitelisted). Posts nothing when no
     * source has a list. Runs on the caller's (main) thread between the loads.
     */
    suspend fun loadStickerPacks() {
        val data = repository.load() ?: return
        val packs = withContext(Dispatchers.IO) {
            data.stickerPacks.map { it.copy(whitelisted = WhatsAppStickers.isPackEnabled(it.identifier)) }
        }
        mutableStickerPacksData.value = data.copy(stickerPacks = packs)
    }
}

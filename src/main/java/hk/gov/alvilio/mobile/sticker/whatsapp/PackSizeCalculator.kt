package hk.gov.alvilio.mobile.sticker.whatsapp

import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.localPath
import java.io.File

object PackSizeCalculator {
    /** The bytes the pack's sticker files take on the device; 0 without a pack. */
    suspend fun calculateSize(pack: StickerPack?): Long = withContext(Dispatchers.IO) {
        pack?.stickers?.sumOf { File(it.localPath(pack.identifier)).length() } ?: 0L
    }
}

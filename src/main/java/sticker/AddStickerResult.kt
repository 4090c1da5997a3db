package sticker

/**
 * What WhatsApp answered to a request to add a sticker pack.
 */
sealed class AddStickerResult {
    object Added : AddStickerResult()

    object Cancelled : AddStickerResult()

    /** WhatsApp refused the pack; reason is its validation message. */
    data class ValidationFailed(val reason: String) : AddStickerResult()
}

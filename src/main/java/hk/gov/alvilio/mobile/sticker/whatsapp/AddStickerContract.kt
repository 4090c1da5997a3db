package hk.gov.alvilio.mobile.sticker.whatsapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import sticker.AddStickerResult

/**
 * Starts WhatsApp's add-sticker-pack intent as given; WhatsApp names the reason of a refusal in
 * the result's "validation_error" extra.
 */
class AddStickerContract : ActivityResultContract<Intent, AddStickerResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): AddStickerResult {
        val error = intent?.getStringExtra("validation_error")
        return when {
            resultCode == Activity.RESULT_OK -> AddStickerResult.Added
            error != null -> AddStickerResult.ValidationFailed(error)
            else -> AddStickerResult.Cancelled
        }
    }
}

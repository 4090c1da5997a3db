/*
 * Builds Android intents for dialing a number, sharing one or several content URIs and enabling a
 * sticker pack in another app, and can empty an existing intent of its extras and data.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.ArrayList

object IntentFactory {

    fun dialNumber(context: Context, tel: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // Surrounding whitespace is trimmed before the tel: scheme is prefixed, and ACTION_DIAL
        // only opens the dialer with the number filled in.
        intent.data = Uri.parse("tel:" + tel.trim())
        context.startActivity(intent)
    }

    fun createSendIntent(type: String, uri: Uri?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        return intent
    }

    fun createSendMultipleIntent(type: String, uris: ArrayList<Uri>): Intent {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = type
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        return intent
    }

    fun createStickerPackIntent(identifier: String, stickerPackName: String): Intent {
        val intent = Intent()
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        intent.putExtra("sticker_pack_id", identifier)
        // The provider authority is fixed, so only the pack id and name change between calls.
        intent.putExtra("sticker_pack_authority", "com.example.app.sticker.StickerContentProvider")
        intent.putExtra("sticker_pack_name", stickerPackName)
        return intent
    }

    fun clearIntentData(intent: Intent) {
        // An empty Bundle replaces all extras at once, and clearing data as well leaves only the
        // action, type and flags.
        intent.replaceExtras(Bundle())
        intent.data = null
    }
}

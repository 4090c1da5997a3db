package hk.gov.alvilio.mobile.sticker.whatsapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.util2.IntentFactory

/**
 * Shares all sticker files of a pack (file provider URIs) through the system chooser, titled with
 * the given text.
 */
class ShareContract : ActivityResultContract<Pair<CharSequence, ArrayList<Uri>>, Unit>() {

    override fun createIntent(context: Context, input: Pair<CharSequence, ArrayList<Uri>>): Intent =
        Intent.createChooser(
            IntentFactory.createSendMultipleIntent("image/webp", input.second)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
            input.first,
        )

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}

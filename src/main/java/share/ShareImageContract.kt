package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.util2.IntentFactory

/**
 * Shares one image (a file provider URI) through the system chooser, titled with the given text.
 */
class ShareImageContract : ActivityResultContract<Pair<CharSequence?, Uri?>, Unit>() {

    override fun createIntent(context: Context, input: Pair<CharSequence?, Uri?>): Intent =
        Intent.createChooser(
            IntentFactory.createSendIntent("image/*", input.second)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
            input.first,
        )

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}

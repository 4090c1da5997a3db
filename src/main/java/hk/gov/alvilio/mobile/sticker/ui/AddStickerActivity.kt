/*
 * Base activity that offers to add a sticker pack to WhatsApp or its business app, whichever lacks
 * it. addStickerPack checks which apps are installed and which already hold the pack, then sends
 * either a chooser intent or an intent aimed at one package through a result launcher. When
 * neither app is installed, both already hold the pack, or no activity can take the intent, it
 * shows the same long toast instead. A ValidationFailed result is logged and queues a not-added
 * dialog.
 */
package hk.gov.alvilio.mobile.sticker.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import app.util2.IntentFactory
import app.util2.Logger
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import hk.gov.alvilio.mobile.sticker.whatsapp.AddStickerContract
import hk.gov.alvilio.mobile.sticker.whatsapp.WhatsAppStickers
import sticker.AddStickerResult
import sticker.localizedName
import stickerview.StickerPackNotAddedDialog

abstract class AddStickerActivity : BaseActivity() {

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the result API requires.
     */
    private val addStickerLauncher = registerForActivityResult(
        AddStickerContract()
    ) { onAddStickerResult(it) }

    /**
     * Only ValidationFailed is acted on; every other result is ignored.
     */
    private fun onAddStickerResult(result: AddStickerResult) {
        if (result is AddStickerResult.ValidationFailed) {
            Logger.e(this, "Validation failed: ${result.reason}")
            enqueueDialog(StickerPackNotAddedDialog(), "StickerPackNotAddedMessage")
        }
    }

    fun addStickerPack(stickerPack: StickerPack) {
        try {
            // When neither app is installed, the outer else shows the update prompt and nothing is
            // launched.
            if (WhatsAppStickers.isWhatsAppInstalled() || WhatsAppStickers.isWhatsAppBusinessInstalled()) {
                val addedToWhatsApp = WhatsAppStickers.isPackAddedToWhatsApp(stickerPack.identifier)
                val addedToWhatsAppBusiness =
                    WhatsAppStickers.isPackAddedToWhatsAppBusiness(stickerPack.identifier)
                // When neither app holds the pack, the chooser lets the user pick the target app.
                if (!addedToWhatsApp && !addedToWhatsAppBusiness) {
                    addStickerLauncher.launch(createWhatsAppChooserIntent(stickerPack))
                } else if (!addedToWhatsApp) {
                    addStickerLauncher.launch(createWhatsAppIntent(stickerPack, "com.whatsapp"))
                } else if (!addedToWhatsAppBusiness) {
                    addStickerLauncher.launch(createWhatsAppIntent(stickerPack, "com.whatsapp.w4b"))
                } else {
                    // Both apps already hold the pack, so nothing is launched and the user sees
                    // the update prompt.
                    Toast.makeText(
                        this@AddStickerActivity,
                        R.string.sticker_add_fail_prompt_update_whatsapp,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    this@AddStickerActivity, R.string.sticker_add_fail_prompt_update_whatsapp,
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this@AddStickerActivity, R.string.sticker_add_fail_prompt_update_whatsapp,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Wraps the sticker pack intent in a system chooser titled with the add-to-WhatsApp string.
     */
    fun createWhatsAppChooserIntent(stickerPack: StickerPack): Intent {
        return Intent.createChooser(
            IntentFactory.createStickerPackIntent(
                stickerPack.identifier,
                stickerPack.localizedName
            ),
            getString(R.string.sticker_add_to_whatsapp)
        )
    }

    fun createWhatsAppIntent(
        stickerPack: StickerPack,
        whatsappPackageName: String
    ): Intent {
        val intent = IntentFactory.createStickerPackIntent(
            stickerPack.identifier, stickerPack.localizedName
        )
        // Limits resolution to the given package, so only that app can handle the intent.
        intent.setPackage(whatsappPackageName)
        return intent
    }

}

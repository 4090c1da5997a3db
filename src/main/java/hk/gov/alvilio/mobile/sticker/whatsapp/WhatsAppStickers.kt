package hk.gov.alvilio.mobile.sticker.whatsapp

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.Uri
import app.foreground.AppContext
import hk.gov.alvilio.mobile.sticker.StickerContentProvider

/**
 * Which WhatsApp apps are installed and whether each has a pack. WhatsApp answers the pack
 * question through its provider <package>.provider.sticker_whitelist_check.
 */
object WhatsAppStickers {
    private const val WHATSAPP = "com.whatsapp"
    private const val WHATSAPP_BUSINESS = "com.whatsapp.w4b"

    fun isWhatsAppInstalled(): Boolean = isInstalled(WHATSAPP)

    fun isWhatsAppBusinessInstalled(): Boolean = isInstalled(WHATSAPP_BUSINESS)

    /** Also true when WhatsApp is not installed: there is nothing to add the pack to. */
    fun isPackAddedToWhatsApp(identifier: String): Boolean = isPackAdded(WHATSAPP, identifier)

    /** Also true when WhatsApp Business is not installed. */
    fun isPackAddedToWhatsAppBusiness(identifier: String): Boolean = isPackAdded(WHATSAPP_BUSINESS, identifier)

    /** True when a WhatsApp app is installed and every installed one has the pack. */
    fun isPackEnabled(identifier: String): Boolean =
        (isWhatsAppInstalled() || isWhatsAppBusinessInstalled()) &&
            isPackAddedToWhatsApp(identifier) && isPackAddedToWhatsAppBusiness(identifier)

    private fun isInstalled(packageName: String): Boolean = try {
        AppContext.get().packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun isPackAdded(packageName: String, identifier: String): Boolean {
        if (!isInstalled(packageName)) return true
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("$packageName.provider.sticker_whitelist_check")
            .appendPath("is_whitelisted")
            .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
            .appendQueryParameter("identifier", identifier)
            .build()
        return AppContext.get().contentResolver.query(uri, null, null, null, null)?.use {
            it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow("result")) == 1
        } ?: false
    }
}

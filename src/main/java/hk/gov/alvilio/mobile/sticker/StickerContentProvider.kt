/*
 * Serves the stored sticker data to another app through a read-only content provider. Each query
 * and openFile reads the data from StickerRepository again, so an answer reflects what is stored
 * at that moment. query answers with MatrixCursors built by packCursor and stickerCursor, getType
 * names the type of each URI form, and getStickerUri builds the file URIs that openFile accepts.
 * insert, delete and update throw, so the data changes only through the repository.
 */
package hk.gov.alvilio.mobile.sticker

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.directlogin.ResourcePaths
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import kotlinx.coroutines.runBlocking
import sticker.StickerRepository
import sticker.fileName
import sticker.localPath
import sticker.localizedName
import sticker.localizedPublisher
import java.io.File
import java.io.FileNotFoundException

/**
 * Hands the sticker packs to WhatsApp, which reads them by the authority the add intent names:
 * metadata (all packs), metadata/<id> (one pack), stickers/<id> (its stickers) and
 * stickers_asset/<id>/<file> (one image file of the pack).
 */
class StickerContentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * With no stored data the list is empty, so the lookups below find no pack.
     */
    private fun packs(): List<StickerPack> = storedData()?.stickerPacks.orEmpty()

    /**
     * runBlocking makes the suspending read synchronous, since provider methods must return their
     * result directly; it blocks the calling thread until the read ends.
     */
    private fun storedData(): StickerData? = runBlocking { StickerRepository.create().stored() }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor {
        val segments = uri.pathSegments
        // E.g. /metadata gives every pack, /metadata/abc only pack abc, /stickers/abc the stickers
        // of abc; any other path, such as /stickers alone, throws.
        return when {
            segments == listOf(METADATA) -> packCursor(uri, storedData())
            segments.size == 2 && segments[0] == METADATA -> packCursor(uri, storedData(), segments[1])
            segments.size == 2 && segments[0] == STICKERS -> stickerCursor(uri, segments[1])
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * The data is passed in, so the pack rows and the shared links and version come from one read.
     * An unknown identifier gives an empty cursor, not an error. The row must follow PACK_COLUMNS'
     * order; the publisher email is always empty and the cache column always 0.
     */
    private fun packCursor(uri: Uri, data: StickerData?, identifier: String? = null): Cursor {
        val cursor = MatrixCursor(PACK_COLUMNS)
        data?.stickerPacks?.filter { identifier == null || it.identifier == identifier }?.forEach { pack ->
            cursor.addRow(arrayOf<Any>(
                pack.identifier, pack.localizedName, pack.localizedPublisher, pack.trayImageFilename,
                data.androidPlayStoreLink, data.iosAppStoreLink, "", pack.publisherWebsite,
                pack.privacyPolicyWebsite, pack.licenseAgreementWebsite, data.version, 0,
                if (pack.animatedStickerPack) 1 else 0,
            ))
        }
        // Registers the URI, so observers of this cursor hear of a change notified on that URI.
        cursor.setNotificationUri(requireContext().contentResolver, uri)
        return cursor
    }

    private fun stickerCursor(uri: Uri, identifier: String): Cursor {
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME, STICKER_EMOJI))
        // An unknown pack gives an empty cursor; emojis are joined with commas, e.g. two emojis
        // give "a,b".
        packs().firstOrNull { it.identifier == identifier }?.stickers?.forEach {
            cursor.addRow(arrayOf<Any>(it.fileName, it.emojis.joinToString(",")))
        }
        cursor.setNotificationUri(requireContext().contentResolver, uri)
        return cursor
    }

    /** Only the image files the stored packs name are served. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val segments = uri.pathSegments
        if (segments.size != 3 || segments[0] != STICKERS_ASSET) throw FileNotFoundException(uri.toString())
        val (_, identifier, name) = segments
        val pack = packs().firstOrNull { it.identifier == identifier } ?: throw FileNotFoundException(uri.toString())
        // A sticker's file name resolves through localPath; otherwise only the pack's tray image
        // name resolves, under the assets directory, e.g. stickers_asset/abc/tray.png gives
        // assetsDir + "abc" + separator + "tray.png" when tray.png is the tray image; any other
        // name throws.
        val path = pack.stickers.firstOrNull { it.fileName == name }?.localPath(identifier)
            ?: (ResourcePaths.paths.assetsDir + identifier + File.separator + name).takeIf { name == pack.trayImageFilename }
            ?: throw FileNotFoundException(uri.toString())
        // The file is opened read-only whatever mode the caller asked for.
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? {
        val segments = uri.pathSegments
        // A path with no known first segment, or no segments, has no type and gets null.
        return when (segments.firstOrNull()) {
            METADATA -> if (segments.size == 1) "vnd.android.cursor.dir/vnd.$AUTHORITY.$METADATA"
                else "vnd.android.cursor.item/vnd.$AUTHORITY.$METADATA"
            STICKERS -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$STICKERS"
            // The type is chosen only by the name's ending: .png gives image/png, any other ending
            // image/webp.
            STICKERS_ASSET -> if (uri.lastPathSegment.orEmpty().endsWith(".png")) "image/png" else "image/webp"
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException()

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?,
    ): Int = throw UnsupportedOperationException()

    companion object {
        /** Must match the sticker_pack_authority the add intent carries and the manifest. */
        const val AUTHORITY = "com.example.app.sticker.StickerContentProvider"
        private const val METADATA = "metadata"
        private const val STICKERS = "stickers"
        private const val STICKERS_ASSET = "stickers_asset"
        private const val STICKER_FILE_NAME = "sticker_file_name"
        private const val STICKER_EMOJI = "sticker_emoji"

        /** The columns WhatsApp reads for a pack, in the order packCursor fills them. */
        private val PACK_COLUMNS = arrayOf(
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version",
            "whatsapp_will_not_cache_stickers", "animated_sticker_pack",
        )

        fun getStickerUri(identifier: String, fileName: String): Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY)
            .appendPath(STICKERS_ASSET)
            .appendPath(identifier)
            .appendPath(fileName)
            .build()
    }
}

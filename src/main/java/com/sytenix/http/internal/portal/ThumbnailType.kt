package com.sytenix.http.internal.portal

import java.io.File

/**
 * Describes a thumbnail image file.
 */
internal sealed class ThumbnailType(val extension: String, val mimeType: String) {
    object Gif : ThumbnailType("gif", "image/gif") {
        val prefix = byteArrayOf(0x47, 0x49, 0x46)
    }

    object Jpeg : ThumbnailType("jpg", "image/jpeg")
    object Png : ThumbnailType("png", "image/png") {
        val prefix = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
    }

    companion object {
        /** Attempt to extract the type of thumbnail contained in the [thumbnailData] byte array. */
        fun fromBytes(thumbnailData: ByteArray): ThumbnailType =
            when {
                // GIF is checked first, then PNG. Any data matching neither prefix is reported as
                // Jpeg, so an unknown format is never rejected here.
                thumbnailData.slice(0 until Gif.prefix.size).toByteArray().contentEquals(Gif.prefix) -> Gif
                thumbnailData.slice(0 until Png.prefix.size).toByteArray()
                    .contentEquals(Png.prefix) -> Png

                else -> Jpeg
            }

        /** Attempt to determine the type of thumbnail from the extension of [fileName]. */
        fun fromFileNameOrNull(fileName: String): ThumbnailType? {
            // The extension is taken without the dot and compared case-sensitively. Names ending
            // in "jpeg" or "PNG" therefore return null.
            val extension = File(fileName).extension
            return when (extension) {
                Gif.extension -> Gif
                Jpeg.extension -> Jpeg
                Png.extension -> Png
                else -> null
            }
        }
    }
}

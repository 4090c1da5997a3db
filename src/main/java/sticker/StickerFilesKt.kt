/*
 * Takes a sticker's file name from the last path segment of its image reference and builds its
 * local path under the assets directory. Both URIs are built from that file name.
 */
package sticker

import android.net.Uri

import app.directlogin.ResourcePaths
import app.util2.pathToProviderUri

import hk.gov.alvilio.mobile.sticker.StickerContentProvider
import hk.gov.alvilio.mobile.sticker.data.model.Sticker

import java.io.File

fun Sticker.toContentUri(identifier: String): Uri = StickerContentProvider.getStickerUri(identifier, fileName)

fun Sticker.toFileUri(identifier: String): Uri = localPath(identifier).pathToProviderUri()

fun Sticker.localPath(identifier: String): String = ResourcePaths.paths.assetsDir + identifier + File.separator + fileName

/**
 * For "a/b.png" this gives "b.png", and with no path segment the raw string is used.
 */
val Sticker.fileName: String get() = Uri.parse(imageFile).lastPathSegment ?: imageFile

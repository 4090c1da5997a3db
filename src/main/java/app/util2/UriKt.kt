/*
 * Converts between content, document and file URIs and file-system paths. getFilePath first tries
 * resolveFilePath, which maps the document-provider authorities and the content and file schemes
 * to a real path, using queryDataColumn to read the _data column. If that yields no path, the
 * function falls back to copyUriToCache, which names the copy with getDisplayName. It also holds
 * helpers for asset URLs, FileProvider URIs and URL encoding.
 */
package app.util2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import app.foreground.AppContext
import java.io.File
import java.io.FileOutputStream

/**
 * 拼接 android_asset 下文件的 URL
 *
 * @param prefix 文件名前的路径
 * @return 完整的 asset URL
 */
fun String.toAssetUri(prefix: String): String {
    return "file:///android_asset$prefix$this"
}

fun copyUriToCache(
    context: Context,
    uri: Uri
): String? {
    try {
        // Returns null when the provider cannot open the URI, when it has no display name, or when
        // any exception occurs.
        val stream = context.contentResolver.openInputStream(uri) ?: return null
        val path = stream.use { context.contentResolver.getDisplayName(uri)?.let { name ->
            val cacheDir = context.cacheDir.canonicalFile
            // A file in the cache with the same name is overwritten.
            val file = File(cacheDir, name).canonicalFile
            // Comparing canonical paths rejects display names such as "../x" or "a/b" that would
            // land outside the cache directory itself.
            if (file.parentFile != cacheDir) {
                stream.close()
                return null
            }
            FileOutputStream(file).use { it.apply {
                val buffer = ByteArray(1024)
                var length = stream.read(buffer)
                while (length > 0) {
                    write(buffer, 0, length)
                    length = stream.read(buffer)
                }
                close()
            } }
            stream.close()
            file.absolutePath
        } }
        return path
    } catch (e: Exception) {

    }
    return null
}

/**
 * 获取 Uri 的显示名称
 *
 * @receiver 内容解析器
 * @param uri 目标 Uri
 * @return 显示名称
 */
fun ContentResolver.getDisplayName(uri: Uri): String? {
    // Returns null when the cursor is null, has no rows, or lacks the display-name column. Only
    // the first row is read.
    val cursor = query(uri, null, null, null, null)
    if (cursor != null) cursor.use {
        if (!cursor.moveToFirst()) return null
        val index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        if (index >= 0) {
            val displayName: String? = cursor.getString(index)
            cursor.close()
            return displayName
        }
    }
    return null
}

/**
 * 编码 URL
 *
 * @return 编码后的 URL
 */
fun String.encodeUrl(): String {
    // Characters in the allowed set stay unescaped, so existing %-escapes and query separators
    // survive, while a space becomes %20.
    return Uri.encode(this, ":/-![].,%?&=")
}

/**
 * 查询 Uri 对应的 _data 列
 *
 * @param context 上下文
 * @param uri 要查询的 Uri
 * @param selection 查询条件
 * @param selectionArgs 查询条件参数
 * @return _data 列的值，查询失败时为 null
 */
fun queryDataColumn(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    // Returns the first row's _data value. It gives null when no row matches or when the query
    // throws, for example because the provider has no _data column.
    val projection = arrayOf("_data")
    var path: String? = null
    var cursor: Cursor? = null
    try {
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    } finally {
        cursor?.close()
    }
    return path
}

/**
 * 获取 Uri 对应的文件路径，无法解析时复制到缓存目录
 *
 * @param context 上下文
 * @param uri 目标 Uri
 * @return 文件路径
 */
fun getFilePath(context: Context, uri: Uri): String? {
    // Any exception from resolution counts as an empty path. Both null and "" then trigger the
    // copy into the cache.
    val path = try {
        resolveFilePath(context, uri)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    return if (TextUtils.isEmpty(path)) copyUriToCache(context, uri) else path
}

/**
 * 通过 FileProvider 获取文件的 Uri
 */
fun File.toProviderUri(): Uri {
    // The authority is the package name plus ".provider", so a FileProvider with that authority
    // must be declared, and the file must lie under one of its configured paths.
    return FileProvider.getUriForFile(AppContext.get(), AppContext.get().packageName + ".provider", this)
}

/**
 * 通过 FileProvider 获取文件路径对应的 Uri
 */
fun String.pathToProviderUri(): Uri {
    return File(this).toProviderUri()
}

/**
 * 检查是否是下载文档
 *
 * @param uri Uri 对象
 * @return 是否是下载文档
 */
fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

/**
 * 检查是否是外部存储文档
 *
 * @param uri Uri 对象
 * @return 是否是外部存储文档
 */
fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

/**
 * 检查是否是媒体文档
 *
 * @param uri Uri 对象
 * @return 是否是媒体文档
 */
fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

/**
 * 检查给定的 URL 是否是网络 URL
 *
 * @param url 要检查的 URL
 * @return 是否是网络 URL
 */
fun String.isNetworkUrl(): Boolean {
    return URLUtil.isNetworkUrl(this)
}

/**
 * 根据 Uri 的来源解析文件路径
 */
fun resolveFilePath(context: Context, uri: Uri): String? {
    // Starts as "", meaning unresolved. Document URIs that no branch handles, and non-primary
    // storage volumes, return this empty value.
    var path: String? = ""
    if (DocumentsContract.isDocumentUri(context, uri)) {
        if (isExternalStorageDocument(uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            // An id such as "primary:DCIM/a.jpg" maps to the external storage root plus
            // "/DCIM/a.jpg". An id without a colon makes split[1] throw, which getFilePath
            // catches.
            val split = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if ("primary".equals(split[0], ignoreCase = true)) {
                path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
        } else if (isDownloadsDocument(uri)) {
            val documentId: String? = DocumentsContract.getDocumentId(uri)
            // Ids of the form "raw:/storage/..." already carry the absolute path after the prefix.
            if (documentId != null && documentId.startsWith("raw:/")) {
                path = Uri.parse(documentId).path
            } else {
                val downloadPrefixes = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads"
                )
                for (prefix in downloadPrefixes) {
                    // A numeric id such as "42" is appended to each downloads prefix in turn, and
                    // the first non-empty _data wins. A non-numeric id makes toLong throw.
                    val contentUri = ContentUris.withAppendedId(Uri.parse(prefix), documentId?.toLong() ?: 0L)
                    path = queryDataColumn(context, contentUri, null, null)
                    if (!TextUtils.isEmpty(path)) {
                        return path
                    }
                }
                return path
            }
        } else if (isMediaDocument(uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            val split = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            // An id like "image:42" selects the images table and queries _id=42. Any other type
            // gives a null path.
            val contentUri: Uri? = if ("image" == type) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if ("video" == type) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else if ("audio" == type) {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            } else {
                null
            }
            val selectionArgs = arrayOf(split[1])
            path = if (contentUri != null) queryDataColumn(context, contentUri, "_id=?", selectionArgs) else null
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            path = queryDataColumn(context, uri, null, null)
        }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
        path = queryDataColumn(context, uri, null, null)
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        path = uri.path
    }
    return path
}

/** A file: URI for this path. */
fun String.toFileUri(): Uri = Uri.fromFile(File(this))

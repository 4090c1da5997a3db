/*
 * Holds file-system helpers for creating files and folders, looking up MIME types from file
 * extensions, checking whether a path exists as a file or as a content URI, and listing directory
 * contents. Existence checks cascade: fileExists falls back to pathExists, which falls back to
 * uriExists, so a string that is not a real file path is finally tried as a content URI. The
 * listing helpers share one recursive walk and only add sorting on top. The MIME map is filled
 * once when the object is first used and is only read afterwards.
 */
package app.util2

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.foreground.AppContext
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Comparator
import java.util.HashMap
import java.util.Locale

object FileUtils2 {

    /**
     * Returns true only if the folder ends up as a directory; an existing plain file with that
     * name gives false and is left unchanged.
     */
    fun ensureDirectory(folder: File?): Boolean {
        if (folder == null) {
            return false
        }
        if (folder.exists()) {
            return folder.isDirectory()
        }
        return folder.mkdirs()
    }

    /**
     * Parent folders are created first, so a missing path such as a/b/c.txt creates a and b, then
     * the file. An existing directory at the path gives false. A creation IOException is printed
     * and reported as false.
     */
    fun ensureFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            return file.isFile()
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false
        }
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Keys are upper-case extensions without the dot, so callers must upper-case before looking
     * one up; values are MIME type strings.
     */
    private val mimeTypes = HashMap<String, String>()

    init {
        mimeTypes["MP3"] = "audio/mpeg"
        mimeTypes["M4A"] = "audio/mp4"
        mimeTypes["WAV"] = "audio/x-wav"
        mimeTypes["AMR"] = "audio/amr"
        mimeTypes["AWB"] = "audio/amr-wb"
        mimeTypes["WMA"] = "audio/x-ms-wma"
        mimeTypes["OGG"] = "application/ogg"
        mimeTypes["MID"] = "audio/midi"
        mimeTypes["XMF"] = "audio/midi"
        mimeTypes["RTTTL"] = "audio/midi"
        mimeTypes["SMF"] = "audio/sp-midi"
        mimeTypes["IMY"] = "audio/imelody"
        mimeTypes["MP4"] = "video/mp4"
        mimeTypes["M4V"] = "video/mp4"
        mimeTypes["3GP"] = "video/3gpp"
        mimeTypes["3GPP"] = "video/3gpp"
        mimeTypes["3G2"] = "video/3gpp2"
        mimeTypes["3GPP2"] = "video/3gpp2"
        mimeTypes["WMV"] = "video/x-ms-wmv"
        mimeTypes["JPG"] = "image/jpeg"
        mimeTypes["JPEG"] = "image/jpeg"
        mimeTypes["GIF"] = "image/gif"
        mimeTypes["PNG"] = "image/png"
        mimeTypes["BMP"] = "image/x-ms-bmp"
        mimeTypes["WBMP"] = "image/vnd.wap.wbmp"
        mimeTypes["M3U"] = "audio/x-mpegurl"
        mimeTypes["PLS"] = "audio/x-scpls"
        mimeTypes["WPL"] = "application/vnd.ms-wpl"
        mimeTypes["TXT"] = "text/plain"
        mimeTypes["RTF"] = "application/rtf"
        mimeTypes["LOG"] = "text/plain"
        mimeTypes["CONF"] = "text/plain"
        mimeTypes["SH"] = "text/plain"
        mimeTypes["XML"] = "text/plain"
        mimeTypes["DOC"] = "application/msword"
        mimeTypes["DOCX"] = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        // This value holds a single type.
        mimeTypes["XLS"] = "application/vnd.ms-excel"
        mimeTypes["XLSX"] = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        mimeTypes["PPT"] = "application/vnd.ms-powerpoint"
        mimeTypes["PPTX"] = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        mimeTypes["PDF"] = "application/pdf"
    }

    /**
     * Both null and "" map to null, which lets callers treat a missing and an empty path the same
     * way.
     */
    fun toFile(pathname: String?): File? {
        return if (pathname == null || TextUtils.isEmpty(pathname)) {
            null
        } else File(pathname)
    }

    fun getMimeType(path: String): String? {
        // The extension is everything after the last dot, so "a.tar.gz" looks up "GZ".
        val dotIndex = path.lastIndexOf(".")
        if (dotIndex < 0) {
            return null
        }
        val extension = path.substring(dotIndex + 1)
        // Upper-casing makes the lookup case-insensitive, so "photo.Jpg" and "photo.JPG" both give
        // image/jpeg. A name that ends in a dot looks up an empty key and gets null.
        return mimeTypes[extension.uppercase(Locale.getDefault())]
    }

    fun directoryExists(directory: File?): Boolean {
        return directory != null && directory.exists() && directory.isDirectory
    }

    /**
     * A File that does not exist on disk is tried again through its absolute path, which in the
     * end probes it as a content URI.
     */
    fun fileExists(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            return true
        }
        return pathExists(file.absolutePath)
    }

    /**
     * Only reaches uriExists for non-empty strings, because toFile has already returned null for
     * null or empty input.
     */
    fun pathExists(path: String?): Boolean {
        val file = FileUtils2.toFile(path) ?: return false
        if (file.exists()) {
            return true
        }
        return uriExists(path)
    }

    // Content URIs are only probed on Android Q and later.
    fun uriExists(uri: String?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val afd = try {
                val queryUri = Uri.parse(uri)
                val resolver = AppContext.get().contentResolver
                resolver.openAssetFileDescriptor(queryUri, "r")
            } catch (fnfe: FileNotFoundException) {
                return false
            } ?: return false
            try {
                // The descriptor is opened only to prove that the URI can be read. It is closed at
                // once, and an error while closing does not change the result.
                afd.close()
            } catch (e: IOException) {
            }
            return true
        }
        return false
    }


    /**
     * Without a comparator the files come back in walk order: each entry of a directory is
     * followed directly by the contents of its subdirectories.
     */
    fun listFilesSorted(directory: File?, filter: FileFilter?, recursive: Boolean, comparator: Comparator<File>? = null): List<File> {
        val files = listFilesRecursive(directory, filter, recursive)
        return if (comparator == null) {
            files
        } else files.sortedWith(comparator)
    }

    fun listFilesSortedByPath(pathname: String?, filter: FileFilter?, recursive: Boolean, comparator: Comparator<File>?): List<File> {
        return listFilesSorted(toFile(pathname), filter, recursive, comparator)
    }

    private fun listFilesRecursive(directory: File?, filter: FileFilter?, recursive: Boolean): List<File> {
        val list: MutableList<File> = ArrayList()
        if (!directoryExists(directory)) {
            return list
        }
        // A listFiles result of null, for example when the directory cannot be read, gives the
        // list collected so far rather than an error.
        for (file in directory?.listFiles() ?: return list) {
            if (filter != null && filter.accept(file)) {
                list.add(file)
            }
            // Recursion into subdirectories happens whether or not the filter accepted the
            // directory itself, so matching files deep in the tree are found even below rejected
            // folders.
            if (recursive && file.isDirectory) {
                list.addAll(listFilesRecursive(file, filter, true))
            }
        }

        return list
    }

}

/*
 * Builds versioned JSON file names and reads local JSON text from a directory, choosing among
 * files whose whole path matches a pattern built from the name with its version suffix removed.
 * The object only forwards to the top-level functions.
 */
package app.localconfig

import android.text.TextUtils
import app.directlogin.ResourcePaths
import app.util2.FileUtils2
import app.util2.Logger
import app.util2.Logger.warnObj
import java.io.File
import java.io.FileFilter
import java.util.Comparator
import java.util.regex.Pattern

fun String.readLocalJson(dirPath: String = ResourcePaths.paths.layoutDir): String? {
    return try {
        // Regex matching this file name with any version suffix
        val regexStr = Regex("_\\d*\\.")
            .replace(this, ".")
            .split(".")
            .joinToString(".*")
        val pattern = Pattern.compile(regexStr)

        // Get all matched files, newest first
        val files =
            FileUtils2.listFilesSortedByPath(
                dirPath,
                FileFilter { pattern.matcher(it.path).matches() },
                false,
                Comparator<File> { o1, o2 -> o2.lastModified().compareTo(o1.lastModified()) })

        Logger.d(this, "match local json: $files")

        // Read the first non-empty file
        var data: String? = null
        // Files are tried newest first, and files that no longer exist are skipped. The first
        // non-empty text wins. If every existing file is empty, the last text read is returned.
        // With no files the result is null, and any exception also gives null.
        for (file in files) {
            if (!file.exists()) {
                continue
            }
            data = file.readText()
            if (!TextUtils.isEmpty(data)) {
                break
            }
        }
        data
    } catch (e: Exception) {
        warnObj("readLocalJson failed", e)
        null
    }
}

fun versionedJsonName(
    version: String,
): String {
    // Version "3" gives "_3.json", and an empty version gives ".json".
    return if (version.isNotEmpty()) "_${version}.json" else ".json"
}

fun String.appendVersionSuffix(
    version: String,
): String {
    return this + versionedJsonName(version)
}

/**
 * The functions above for callers that reach them through the object.
 */
object LocalJsonFiles {
    fun versionedJsonName(version: String): String = app.localconfig.versionedJsonName(version)

    fun appendVersionSuffix(path: String, version: String): String = path.appendVersionSuffix(version)

    fun readLocalJson(path: String): String? = path.readLocalJson()
}

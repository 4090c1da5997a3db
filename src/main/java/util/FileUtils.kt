package util

import java.io.File

object FileUtils {
    /** The part of the file name after its last dot; "" when there is none. */
    @JvmStatic
    fun getExtension(file: File): String = file.extension
}

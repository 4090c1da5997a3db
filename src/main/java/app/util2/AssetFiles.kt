/*
 * Copies files and reads text from the app's assets through the application-wide asset manager.
 * Both methods swallow I/O failures: a failed copy is only logged, and a failed read yields an
 * empty string.
 */
package app.util2

import app.foreground.AppContext
import app.util2.Logger.errorObj
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

object AssetFiles {

    /**
     * 从 assets 目录复制文件到目标路径
     *
     * @param assetsFilepath 要复制的文件名
     * @param destFilepath 目标文件路径
     */
    fun copyAssetToFile(assetsFilepath: String, destFilepath: String) {
        try {
            val destFile = File(destFilepath)
            // mkdirs also creates any missing parent directories. The delete then clears whatever
            // now occupies the destination path, so the copy writes into a fresh file.
            destFile.mkdirs()
            if (destFile.exists()) {
                destFile.delete() // 删除已有文件
            }

            val assetManager = AppContext.get().assets
            assetManager.open(assetsFilepath).use { inputStream ->
                destFile.outputStream().use { outputStream ->

                    val buffer = ByteArray(1024)
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    var length: Int = inputStream.read(buffer)
                    while (length != -1) {
                        outputStream.write(buffer, 0, length)
                        length = inputStream.read(buffer)
                    }
                }
            }
        } catch (e: IOException) {
            errorObj("copy file($assetsFilepath) from assets failed", e)
        }
    }

    /**
     * 读取assets目录下的文件内容
     *
     * @param filename 文件路径
     * @return 文件内容字符串
     */
    fun readAssetText(filename: String): String {
        // If the asset cannot be opened, the function returns "" before any reader exists, so
        // there is nothing to close.
        val reader = try {
            BufferedReader(InputStreamReader(AppContext.get().assets.open(filename)))
        } catch (e: IOException) {
            return ""
        }

        return try {
            StringBuilder().apply {
                // Lines are appended with no separator, so an asset containing "a\nb" comes back
                // as "ab".
                reader.lines().forEach { line ->
                    append(line)
                }
            }.toString()
        } catch (e: IOException) {
            ""
        } finally {
            reader.closeQuietly()
        }
    }
}

/*
 * Closes any Closeable, printing an IOException instead of throwing it; other exception types
 * still propagate.
 */
package app.util2

import java.io.Closeable
import java.io.IOException

/**
 * 安静地关闭 [Closeable]，异常只打印堆栈，不向外抛出
 */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

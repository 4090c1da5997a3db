package app.util2

import android.util.Log

/**
 * With level 4, debug (2) and info (3) are silent, and only warn (4) and error (5) reach Log. A
 * null msg is logged as "null".
 */
object Logger {
    // messages are logged when level is at or below each call's threshold
    @JvmField
    val level = 4

    @JvmStatic
    fun Any.debugObj(msg: String?) {
        if (level <= 2) Log.d(this::class.java.simpleName, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        if (level <= 2) Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun Any.errorObj(msg: String?, e: Throwable) {
        if (level <= 5) Log.e(this::class.java.simpleName, msg.toString(), e)
    }

    @JvmStatic
    fun error(tag: String, msg: String?, e: Throwable) {
        if (level <= 5) Log.e(tag, msg.toString(), e)
    }

    @JvmStatic
    fun Any.infoObj(msg: String?) {
        if (level <= 3) Log.i(this::class.java.simpleName, msg.toString())
    }

    @JvmStatic
    fun Any.warnObj(msg: String?, e: Throwable? = null) {
        if (level <= 4) {
            if (e == null) Log.w(this::class.java.simpleName, msg.toString())
            else Log.w(this::class.java.simpleName, msg.toString(), e)
        }
    }
}

/*
 * Writes to Logcat only when the fixed level is at or below each call's threshold. With level 4,
 * debug (2) and info (3) are dropped, while warn (4) and error (5) are written. The object forms
 * use the receiver's simple class name as the tag, and the named static forms let Java pass the
 * object or tag in.
 */
package app.util2

import android.util.Log

object Logger {
    // messages are logged when level is at or below each call's threshold
    @JvmField
    val level = 4

    @JvmStatic
    fun Any.debugObj(msg: String?) {
        // A null msg is logged as the text "null".
        if (level <= 2) Log.d(this::class.java.simpleName, msg.toString())
    }

    @JvmStatic
    fun d(obj: Any, msg: String?) = obj.debugObj(msg)

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        if (level <= 2) Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun Any.errorObj(msg: String?, e: Throwable) {
        if (level <= 5) Log.e(this::class.java.simpleName, msg.toString(), e)
    }

    @JvmStatic
    fun e(obj: Any, msg: String?) {
        if (level <= 5) Log.e(obj::class.java.simpleName, msg.toString())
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

    // The same calls for callers that pass the object in.

    @JvmStatic
    @JvmName("debugFor")
    fun debugObj(obj: Any, msg: String?) = obj.debugObj(msg)

    @JvmStatic
    @JvmName("infoFor")
    fun infoObj(obj: Any, msg: String?) = obj.infoObj(msg)

    @JvmStatic
    @JvmName("warnFor")
    fun warnObj(obj: Any, msg: String?, e: Throwable? = null) = obj.warnObj(msg, e)

    /**
     * Without a throwable this logs the message alone through e; with one, the stack trace is
     * written too.
     */
    @JvmStatic
    @JvmName("errorFor")
    fun errorObj(obj: Any, msg: String?, e: Throwable? = null) = if (e == null) Logger.e(obj, msg) else obj.errorObj(msg, e)
}

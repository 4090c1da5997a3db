/*
 * Extensions on SharedPreferences that each open an editor, put one value and then either commit
 * or apply, as the commit flag chooses; the flag defaults to apply.
 */
package app.preferences

import android.content.SharedPreferences

fun SharedPreferences.putInt(key: String, value: Int, commit: Boolean = false) {
    edit().putInt(key, value).run {
        // commit() writes synchronously and returns a success flag, which is ignored here; apply()
        // returns at once and writes in the background.
        if (commit) {
            commit()
        } else {
            apply()
        }
    }
}

fun SharedPreferences.putLong(key: String, value: Long, commit: Boolean = false) {
    edit().putLong(key, value).run {
        if (commit) {
            commit()
        } else {
            apply()
        }
    }
}

fun SharedPreferences.putString(key: String, value: String?, commit: Boolean = false) {
    edit().putString(key, value).run {
        if (commit) {
            commit()
        } else {
            apply()
        }
    }
}

fun SharedPreferences.putBoolean(key: String, value: Boolean, commit: Boolean = false) {
    edit().putBoolean(key, value).run {
        if (commit) {
            commit()
        } else {
            apply()
        }
    }
}

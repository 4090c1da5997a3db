package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.a0_2

abstract class PrefLiveData<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : a0_2<T>() {

    /**
     * Held in a field because SharedPreferences keeps its listeners weakly; an inline lambda could
     * be collected and stop firing.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, s ->
        onPreferenceChanged(prefs, s)
    }

    override fun e(): T {
        return readValue(key, defaultValue)
    }

    override fun h() {
        super.h()
        // The stored value is pushed before listening starts, so changes made while inactive are
        // picked up.
        super.l(readValue(key, defaultValue))
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    override fun i() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(changeListener)
        super.i()
    }

    /**
     * Sets go to storage only; the held value changes when the listener sees this key change.
     */
    override fun l(value: T) {
        writeValue(key, value)
    }

    protected abstract fun readValue(key: String, defaultValue: T): T

    protected abstract fun writeValue(key: String, value: T)

    private fun onPreferenceChanged(prefs: SharedPreferences, s: String?) {
        if (s == key) {
            super.l(readValue(key, defaultValue))
        }
    }
}

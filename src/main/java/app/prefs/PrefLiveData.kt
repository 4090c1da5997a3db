/*
 * Exposes one SharedPreferences key as LiveData, with reads and writes going through subclass
 * hooks. While the LiveData is observed, a preference listener pushes changes for that key to
 * observers.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

abstract class PrefLiveData<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : MutableLiveData<T>() {

    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
        onPreferenceChanged(prefs, changedKey)
    }

    /**
     * Always reads the store instead of the cached LiveData value, so the result is current even
     * with no observers.
     */
    override fun getValue(): T {
        return readValue(key, defaultValue)
    }

    override fun onActive() {
        super.onActive()
        super.setValue(readValue(key, defaultValue))
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    override fun onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(changeListener)
        super.onInactive()
    }

    /**
     * Only writes the preference. Observers hear of it through the change listener, not directly,
     * so only while the LiveData is active.
     */
    override fun setValue(value: T) {
        writeValue(key, value)
    }

    protected abstract fun readValue(key: String, defaultValue: T): T

    protected abstract fun writeValue(key: String, value: T)

    private fun onPreferenceChanged(prefs: SharedPreferences, changedKey: String?) {
        if (changedKey == key) {
            super.setValue(readValue(key, defaultValue))
        }
    }
}

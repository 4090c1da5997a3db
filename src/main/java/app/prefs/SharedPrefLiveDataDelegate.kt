/*
 * Property delegate that creates one Int-valued PrefLiveData per delegate instance on first
 * access. It is keyed by keyOverride or else the property name, and backed by the owner's
 * preferences.
 */
package app.prefs

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.preferences.PreferenceOwner
import app.preferences.putInt

class SharedPrefLiveDataDelegate(
    private val defaultValue: Int,
    private val keyOverride: String?
) : ReadOnlyProperty<PreferenceOwner, PrefLiveData<Int>> {

    private var liveData: PrefLiveData<Int>? = null

    override fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): PrefLiveData<Int> {
        val key = keyOverride ?: property.name
        var value = liveData
        // Once created, the LiveData is cached, so every later read returns that same object, even
        // for another owner. Its reads and writes keep using the preferences of the first thisRef.
        if (value == null) {
            value = object : PrefLiveData<Int>(thisRef.preferences, key, defaultValue) {
                override fun readValue(key: String, defaultValue: Int): Int {
                    return thisRef.preferences
                        .getInt(key, this@SharedPrefLiveDataDelegate.defaultValue)
                }

                override fun writeValue(key: String, value: Int) {
                    thisRef.preferences.putInt(key, value)
                }
            }
            liveData = value
        }
        return value
    }
}

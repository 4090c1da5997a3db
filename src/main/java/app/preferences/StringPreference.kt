/*
 * Nullable String delegate over the owner's preferences, keyed by the given key or else the
 * property name.
 */
package app.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
    private val defaultValue: String?,
    private val key: String?
) : ReadWriteProperty<PreferenceOwner, String?> {

    override fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): String? {
        val key = key ?: property.name
        return thisRef.preferences.getString(key, defaultValue)
    }

    override fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: String?) {
        val key = key ?: property.name
        // Assigning null passes null to putString, which SharedPreferences treats as removing the
        // key, so later reads give defaultValue.
        thisRef.preferences.putString(key, value)
    }
}

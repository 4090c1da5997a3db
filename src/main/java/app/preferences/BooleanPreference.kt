/*
 * Property delegate for a Boolean kept in the owner's preferences: the key is the given key, or
 * the property name when that is null, and reads return defaultValue when nothing is stored.
 */
package app.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val defaultValue: Boolean,
    private val key: String?
) : ReadWriteProperty<PreferenceOwner, Boolean> {

    override fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): Boolean {
        val key = key ?: property.name
        return thisRef.preferences.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: Boolean) {
        val key = key ?: property.name
        thisRef.preferences.putBoolean(key, value)
    }
}

/*
 * Long property delegate over the owner's preferences, keyed by the given key or else the property
 * name; reads return defaultValue when the key is absent, and writes apply without committing.
 */
package app.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(
    private val defaultValue: Long,
    private val key: String?
) : ReadWriteProperty<PreferenceOwner, Long> {

    override fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): Long {
        val key = key ?: property.name
        return thisRef.preferences.getLong(key, defaultValue)
    }

    override fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: Long) {
        val key = key ?: property.name
        thisRef.preferences.putLong(key, value)
    }
}

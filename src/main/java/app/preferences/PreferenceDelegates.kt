package app.preferences

/**
 * Delegates for a PreferenceOwner's properties; the key is the property name unless one is given.
 */
object PreferenceDelegates {

    fun stringPref(defaultValue: String? = null, key: String? = null) = StringPreference(defaultValue, key)

    fun booleanPref(defaultValue: Boolean = false, key: String? = null) = BooleanPreference(defaultValue, key)

    fun longPref(defaultValue: Long = 0L, key: String? = null) = LongPreference(defaultValue, key)
}

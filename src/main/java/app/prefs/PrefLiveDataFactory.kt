package app.prefs

/**
 * An Int preference exposed as live data; the key is the property name unless one is given.
 */
object PrefLiveDataFactory {

    fun create(defaultValue: Int, key: String? = null) = SharedPrefLiveDataDelegate(defaultValue, key)
}

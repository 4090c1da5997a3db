package app.repository

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The texts fetched from the server, per locale, by string resource name; they take the place of
 * the built-in strings of the same name.
 */
object LocaleStringsStore {
    private val strings = ConcurrentHashMap<Locale, Map<String, String>>()

    fun save(locale: Locale, localeStrings: Map<String, String>) {
        strings[locale] = localeStrings
    }

    fun get(locale: Locale, name: String): String? = strings[locale]?.get(name)
}

/*
 * Maps a Locale to a string tag and reads it back through LocaleUtils.parseLocale.
 */
package app.util.function

import app.locale2.LocaleUtils
import java.util.Locale

object LocaleConverter: Converter {

    override fun convert(value: Any?): String = formatLocale(value as Locale)

    override fun reverse(value: Any?): Locale = parseLocale(value as String)

    fun parseLocale(value: String) = LocaleUtils.parseLocale(value)

    /**
     * Locale's own toLanguageTag member takes priority over any extension of that name brought
     * into scope.
     */
    fun formatLocale(value: Locale) = with(LocaleUtils) { value.toLanguageTag() }
}

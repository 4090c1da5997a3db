/*
 * Converts between language-tag strings and Locale objects, with fallbacks for text that standard
 * tag parsing rejects and for locales whose tag comes out as "und".
 */
package app.locale2

import java.util.Locale

// Locale 與語言標籤之間的轉換，無法正常解析時改以 "-" 分割語言與地區
object LocaleUtils {

    fun parseLocale(locale: String): Locale {
        val l = Locale.forLanguageTag(locale)
        // An ill-formed tag yields an empty language, so "abcdefghi-HK" splits at "-" into
        // Locale("abcdefghi", "HK"); pieces after the second are dropped.
        if (l.language != "") {
            return l
        }
        return if (locale.contains("-")) {
            val language = locale.split("-")[0]
            val country = locale.split("-")[1]
            Locale(language, country)
        } else {
            Locale(locale)
        }
    }

    fun Locale.toLanguageTag(): String {
        // 呼叫的是 Locale 本身的 toLanguageTag；結果為 "und" 時改以語言與地區組合
        val languageTag = toLanguageTag()
        if (languageTag != "und") {
            return languageTag
        }
        val language = language
        val country = country
        // For that locale the standard tag is "und", so this returns "abcdefghi-HK"; with no
        // language, the empty string comes back.
        return when {
            language.isNotEmpty() && country.isNotEmpty() -> {
                "$language-$country"
            }

            language.isNotEmpty() -> {
                language
            }

            else -> {
                language
            }
        }
    }
}

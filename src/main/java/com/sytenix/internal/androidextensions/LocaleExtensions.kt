package com.sytenix.internal.androidextensions

import java.util.Locale

/**
 * Maps legacy ISO 639 language codes that java.util.Locale can still report to their current
 * forms.
 */
internal val ISO_CODES_MAP: Map<String, String> = mapOf(
    "in" to "id",
    "iw" to "he",
    "ji" to "yi"
)

/**
 * This method is determining info about used culture via Locale params. Extension function of Locale class
 * @return a culture string with new Iso codes like fr-ca
 */
internal fun Locale.determineCultureWithNewIso(): String {
    // For example Locale("in", "ID") gives "id-id".
    val languageCode = ISO_CODES_MAP[this.language] ?: this.language
    return languageCode.lowercase() + '-' + this.country.lowercase()
}

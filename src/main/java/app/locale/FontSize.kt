/*
 * Pairs each text size choice with its font scale, its settings label and a lowercase key.
 */
package app.locale

import androidx.annotation.StringRes
import app.directlogin.AppSettings
import hk.gov.alvilio.mobile.R

/**
 * Text size choices and the font scale each one applies.
 */
enum class FontSize(private val key: String, val scale: Float, @StringRes private val label: Int) {
    SMALL("small", 0.85f, R.string.setting_text_size_small),
    DEFAULT("default", 1.0f, R.string.setting_text_size_default),
    LARGE("large", 1.15f, R.string.setting_text_size_large);

    @StringRes
    fun value(): Int = label

    /**
     * Yields the key rather than the constant name; for example, LARGE gives large.
     */
    override fun toString(): String = key

    companion object {
        /**
         * Reads the chosen size from AppSettings on every call; nothing is cached here.
         */
        fun current(): FontSize = AppSettings.fontSize()
    }
}

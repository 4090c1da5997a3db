package app.locale

import androidx.annotation.StringRes
import app.directlogin.AppSettings
import hk.gov.alvilio.mobile.R
import java.util.Locale

/**
 * The app languages. AUTOMATIC follows the system language: Chinese in Simplified script or from
 * the mainland/Singapore gives ZH_CN, other Chinese ZH_HK, anything else EN.
 */
enum class Language(private val fixedLocale: Locale?, private val code: String, @StringRes private val label: Int) {
    EN(Locale.ENGLISH, "en", R.string.setting_lang_en),
    ZH_HK(Locale.TRADITIONAL_CHINESE, "tc", R.string.setting_lang_zh_HK),
    ZH_CN(Locale.SIMPLIFIED_CHINESE, "sc", R.string.setting_lang_zh),
    AUTOMATIC(null, "", R.string.setting_automatic);

    /** The language in effect: AUTOMATIC resolved against the system locale. */
    fun resolved(): Language = if (this == AUTOMATIC) fromSystem() else this

    @get:JvmName("localeValue")
    val locale: Locale
        get() = resolved().fixedLocale!!

    fun locale(): Locale = locale

    fun getLocale(): Locale = locale

    /** The code the backends take: en, tc or sc. */
    fun code(): String = resolved().code

    /** The string shown for this choice in the settings list. */
    @StringRes
    fun value(): Int = label

    /** The platform a request is made for: one per language. */
    fun platformId(): String = code()

    override fun toString(): String = code()

    companion object {
        private fun fromSystem(): Language {
            val system = Locale.getDefault()
            return when {
                system.language != "zh" -> EN
                system.script == "Hans" || system.country == "CN" || system.country == "SG" -> ZH_CN
                else -> ZH_HK
            }
        }

        /** The language the user chose (AUTOMATIC unless one was picked). */
        val instance: Language
            get() = AppSettings.language()

        /** The code of the language in effect. */
        val current: String
            get() = code()

        fun current(): String = code()

        fun code(): String = instance.code()

        fun languageCode(resolved: Boolean = true): String = instance.resolved().code

        fun currentCode(resolved: Boolean = true): String = languageCode(resolved)

        /** A concrete language: the system's, used when the automatic choice is switched off. */
        fun default(): Language = fromSystem()
    }
}

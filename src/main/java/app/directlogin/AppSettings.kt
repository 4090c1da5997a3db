package app.directlogin

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.locale.FontSize
import app.locale.Language
import app.locale.ThemeMode
import app.util2.isDarkMode
import app.settings.AppSettings as StoredSettings

/**
 * The user's language, text size and display choices as typed values, over the strings stored by
 * app.settings.AppSettings, and what applies them to a screen.
 */
object AppSettings {
    @JvmField
    val DEFAULT: AppSettings = this

    @JvmField
    val Instance: AppSettings = this

    val instance: AppSettings get() = this

    val settings: AppSettings get() = this

    @get:JvmName("languageValue")
    @set:JvmName("setLanguageValue")
    var language: Language
        get() = StoredSettings.language?.let { stored -> Language.entries.firstOrNull { it.name == stored } }
            ?: Language.AUTOMATIC
        set(value) {
            StoredSettings.previousLanguage = StoredSettings.language
            StoredSettings.language = value.name
        }

    fun language(): Language = language

    /** The language in effect: AUTOMATIC resolved from the device's locale. */
    fun getLanguage(): Language = language.resolved()

    fun current(): Language = language

    /** The language tag of the language in effect, e.g. "zh-TW". */
    fun getLocale(): String = language.locale.toLanguageTag()

    @get:JvmName("fontSizeValue")
    @set:JvmName("setFontSizeValue")
    var fontSize: FontSize
        get() = StoredSettings.fontSize?.let { stored -> FontSize.entries.firstOrNull { it.name == stored } }
            ?: FontSize.DEFAULT
        set(value) {
            StoredSettings.fontSize = value.name
        }

    fun fontSize(): FontSize = fontSize

    fun getFontSize(): FontSize = fontSize

    fun textSize(): FontSize = fontSize

    val themeMode: ThemeMode
        get() = StoredSettings.themeMode?.let { stored -> ThemeMode.entries.firstOrNull { it.name == stored } }
            ?: ThemeMode.initial()

    fun display(): ThemeMode = themeMode

    fun getDisplay(): ThemeMode = themeMode

    /** Stores the mode and applies it; true when it changed. */
    fun updateThemeMode(mode: ThemeMode): Boolean {
        val current = themeMode
        if (current == mode) return false
        StoredSettings.previousThemeMode = current.name
        StoredSettings.themeMode = mode.name
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
        return true
    }

    fun isNightTheme(): Boolean = when (themeMode) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        ThemeMode.AUTOMATIC -> isDarkMode()
    }

    fun isDarkTheme(): Boolean = isNightTheme()

    /** Changes whenever the language does: what the message lists are fetched for. */
    val serviceAvailability: Language
        get() = language.resolved()

    fun getMnsDeviceId(): String? = StoredSettings.mnsDeviceId

    /** The locale handed to the sign-in pages. */
    fun getParams(): String = getLocale()

    /** A context with the chosen language and text size. */
    fun wrapBaseContext(base: Context): Context {
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(language.locale)
        configuration.fontScale = fontSize.scale
        return base.createConfigurationContext(configuration)
    }

    /** Applies the display choice; called before the activity is created. */
    fun applyToActivity(activity: Activity) {
        if (AppCompatDelegate.getDefaultNightMode() != themeMode.nightMode) {
            AppCompatDelegate.setDefaultNightMode(themeMode.nightMode)
        }
    }
}

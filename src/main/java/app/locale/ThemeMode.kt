package app.locale

import android.os.Build
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import hk.gov.alvilio.mobile.R

/**
 * Display choices; AUTOMATIC follows the system (Android 10 and later).
 */
enum class ThemeMode(private val key: String, val nightMode: Int, @StringRes private val label: Int) {
    AUTOMATIC("auto", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.setting_automatic),
    LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO, R.string.setting_display_light_mode),
    DARK("dark", AppCompatDelegate.MODE_NIGHT_YES, R.string.setting_display_dark_mode);

    @StringRes
    fun value(): Int = label

    override fun toString(): String = key

    companion object {
        /** A fixed mode, used when the automatic choice is switched off. */
        fun default(): ThemeMode = LIGHT

        /** What an unset preference means: automatic where the system offers it. */
        fun initial(): ThemeMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AUTOMATIC else LIGHT
    }
}

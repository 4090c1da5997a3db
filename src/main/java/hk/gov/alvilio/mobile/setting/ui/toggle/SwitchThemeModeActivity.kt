/*
 * Display-mode picker built on SettingSwitchActivity, whose rows depend on the OS version and the
 * current AppSettings.themeMode. Both the automatic switch and the light and dark rows end in
 * setThemeMode. That method passes the mode to AppSettings.updateThemeMode and recreates this
 * screen only when that call returns true on Android 10 or later.
 */
package hk.gov.alvilio.mobile.setting.ui.toggle

import android.content.Context
import android.content.Intent
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType
import app.locale.ThemeMode
import app.directlogin.AppSettings
import app.util2.isAndroid10OrLater

class SwitchThemeModeActivity : SettingSwitchActivity() {

    companion object Launcher {

        fun start(context: Context) = context.startActivity(Intent(context, SwitchThemeModeActivity::class.java))
    }

    override fun getSwitchItems(): List<SettingItem> {
        val themeMode = AppSettings.themeMode
        val isAndroid10 = isAndroid10OrLater()

        // For example, Android 10 or later with DARK gives three rows: the switch off, light
        // unticked and dark ticked. Below Android 10 only the two checkboxes appear, and with
        // AUTOMATIC stored both stay unticked.
        return when {
            // With automatic mode on, only the switch is shown.
            isAndroid10 && themeMode == ThemeMode.AUTOMATIC -> {
                arrayListOf(SettingItem(R.string.setting_automatic, type = SettingType.Switch(true)))
            }
            isAndroid10 && themeMode != ThemeMode.AUTOMATIC -> {
                arrayListOf(
                    SettingItem(R.string.setting_automatic, type = SettingType.Switch(false)),
                    SettingItem(R.string.setting_display_light_mode, type = SettingType.Checkbox(themeMode == ThemeMode.LIGHT)),
                    SettingItem(R.string.setting_display_dark_mode, type = SettingType.Checkbox(themeMode == ThemeMode.DARK))
                )
            }
            else -> {
                arrayListOf(
                    SettingItem(R.string.setting_display_light_mode, type = SettingType.Checkbox(themeMode == ThemeMode.LIGHT)),
                    SettingItem(R.string.setting_display_dark_mode, type = SettingType.Checkbox(themeMode == ThemeMode.DARK))
                )
            }
        }
    }

    override fun onToggled(item: SettingItem, toggle: Boolean) {
        if (item.name(this) != getString(R.string.setting_automatic)) {
            // Only the automatic switch is handled here.
            return
        }

        // Turning the switch on selects AUTOMATIC. Turning it off uses ThemeMode.default() instead
        // of the last light or dark choice.
        setThemeMode(if (toggle) ThemeMode.AUTOMATIC else ThemeMode.default())
    }

    override fun applySetting(item: SettingItem) {
        // Any name other than dark or light maps to AUTOMATIC.
        val mode = when (item.name(this)) {
            getString(R.string.setting_display_dark_mode) -> ThemeMode.DARK
            getString(R.string.setting_display_light_mode) -> ThemeMode.LIGHT
            else -> ThemeMode.AUTOMATIC
        }
        setThemeMode(mode)
    }

    fun setThemeMode(themeMode: ThemeMode) {
        // updateThemeMode is evaluated first, on every OS version. The version check only decides
        // whether to recreate, so older versions still get the update call but no rebuild here.
        if (AppSettings.updateThemeMode(themeMode) && isAndroid10OrLater()) {
            recreate()
        }
    }

    override val titleRes: Int
        get() = R.string.setting_display
}

/*
 * Font-size picker built on SettingSwitchActivity. It lists small, default and large as checkboxes
 * and ticks the one that equals AppSettings.fontSize. A row click writes the chosen size back and
 * restarts from MainActivity.
 */
package hk.gov.alvilio.mobile.setting.ui.toggle

import android.content.Context
import android.content.Intent
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType
import app.locale.FontSize
import app.directlogin.AppSettings
import app.util2.ActivityCollector
import hk.gov.alvilio.mobile.main.MainActivity

class SwitchFontSizeActivity : SettingSwitchActivity() {

    companion object Launcher {

        fun start(context: Context) = context.startActivity(Intent(context, SwitchFontSizeActivity::class.java))
    }

    override fun getSwitchItems(): List<SettingItem> {
        val fontSize = AppSettings.fontSize

        return arrayListOf(
            SettingItem(
                R.string.setting_text_size_small,
                type = SettingType.Checkbox(fontSize == FontSize.SMALL)
            ),
            SettingItem(
                R.string.setting_text_size_default,
                type = SettingType.Checkbox(fontSize == FontSize.DEFAULT)
            ),
            SettingItem(
                R.string.setting_text_size_large,
                type = SettingType.Checkbox(fontSize == FontSize.LARGE)
            )
        )
    }

    override fun applySetting(item: SettingItem) {
        // The tapped row is matched by its resolved name against the string resources used to
        // build it. Any name that matches neither small nor large falls to DEFAULT, so tapping the
        // middle row stores FontSize.DEFAULT.
        AppSettings.fontSize = when (item.name(this)) {
            getString(R.string.setting_text_size_small) -> FontSize.SMALL
            getString(R.string.setting_text_size_large) -> FontSize.LARGE
            else -> FontSize.DEFAULT
        }
        // As with the language, the open screens are made again with the new size.
        ActivityCollector.finishAll()
        // Runs after finishAll. Once this method returns, the base class still calls refreshData
        // and finish.
        MainActivity.start(this)
    }

    override val titleRes: Int
        get() = R.string.setting_text_size
}

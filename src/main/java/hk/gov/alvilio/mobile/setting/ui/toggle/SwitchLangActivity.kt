/*
 * Language picker built on SettingSwitchActivity. Rows for EN, ZH_HK and ZH_CN are ticked against
 * AppSettings.language, and both the click path and the switch path end in setLanguage. That
 * method stores the language, calls submitMnToken on the view model, closes the open screens and
 * starts MainActivity. After it returns, the base class still refreshes and finishes this screen.
 */
package hk.gov.alvilio.mobile.setting.ui.toggle

import android.content.Context
import android.content.Intent
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType
import app.locale.Language
import app.directlogin.AppSettings
import app.util2.ActivityCollector
import hk.gov.alvilio.mobile.main.MainActivity

class SwitchLangActivity : SettingSwitchActivity() {

    companion object Launcher {

        fun start(context: Context) = context.startActivity(Intent(context, SwitchLangActivity::class.java))
    }

    override fun getSwitchItems(): List<SettingItem> {
        val lang = AppSettings.language
        return arrayListOf(
            SettingItem(R.string.setting_lang_en, type = SettingType.Checkbox(lang == Language.EN)),
            SettingItem(R.string.setting_lang_zh_HK, type = SettingType.Checkbox(lang == Language.ZH_HK)),
            SettingItem(R.string.setting_lang_zh, type = SettingType.Checkbox(lang == Language.ZH_CN))
        )
    }

    override fun onToggled(item: SettingItem, toggle: Boolean) {
        if (item.name(this) != getString(R.string.setting_automatic)) {
            // Only the automatic switch is handled here.
            return
        }

        // Turning the switch on selects AUTOMATIC. Turning it off falls back to Language.default()
        // rather than to any earlier choice.
        setLanguage(if (toggle) Language.AUTOMATIC else Language.default())
    }

    override fun applySetting(item: SettingItem) {
        // The row is matched by its resolved name. For example, the setting_lang_zh row gives
        // ZH_CN, and any name not listed gives AUTOMATIC.
        val lang = when (item.name(this)) {
            getString(R.string.setting_lang_zh) -> Language.ZH_CN
            getString(R.string.setting_lang_zh_HK) -> Language.ZH_HK
            getString(R.string.setting_lang_en) -> Language.EN
            else -> Language.AUTOMATIC
        }

        setLanguage(lang)
    }

    fun setLanguage(language: Language) {
        AppSettings.language = language
        // Called after the new language is assigned and before the open screens are closed.
        viewModel.submitMnToken()
        // Screens already open keep the language they were made with: close them all and open
        // the main screen again in the new one.
        ActivityCollector.finishAll()
        MainActivity.start(this)
    }

    override val titleRes: Int
        get() = R.string.setting_language
}

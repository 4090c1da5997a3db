/*
 * Holds app-wide settings as delegated properties backed by the default SharedPreferences, which
 * is opened through the application context. Each var reads and writes through a
 * PreferenceDelegates delegate. specialMode is exposed instead as a PrefLiveData defaulting to 0
 * so callers can observe it.
 */
package app.settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.foreground.AppContext
import app.preferences.PreferenceDelegates
import app.preferences.PreferenceOwner
import app.prefs.PrefLiveData
import app.prefs.PrefLiveDataFactory

object AppSettings : PreferenceOwner {
    /**
     * lazy defers opening the preferences until first access, so AppContext must be able to supply
     * a context by the time any setting is touched.
     */
    override val preferences: SharedPreferences by lazy {
        createPreferences()
    }

    private fun createPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
    }

    var tourGuideFirstTime by PreferenceDelegates.booleanPref(true)

    var language by PreferenceDelegates.stringPref()
    var previousLanguage by PreferenceDelegates.stringPref()
    var themeMode by PreferenceDelegates.stringPref()
    var previousThemeMode by PreferenceDelegates.stringPref()
    val specialMode: PrefLiveData<Int> by PrefLiveDataFactory.create(0)
    /**
     * getSpecialMode2, instance and deviceId2 only return specialMode, this object and
     * mnsDeviceId, so they share storage with those members.
     */
    fun getSpecialMode2(): PrefLiveData<Int> = specialMode
    val instance: AppSettings get() = this
    var fontSize by PreferenceDelegates.stringPref()
    var searchHistories by PreferenceDelegates.stringPref()
    var UDID by PreferenceDelegates.stringPref()

    var mnsAppVersionCode by PreferenceDelegates.longPref()
    var mnsDeviceId by PreferenceDelegates.stringPref()
    val deviceId2: String? get() = mnsDeviceId
    var mnsPublicKey by PreferenceDelegates.stringPref()
    var mnsPrivateKey  by PreferenceDelegates.stringPref()
}

package app.preferences

import android.content.SharedPreferences

/**
 * What the preference delegates store in: the owner's SharedPreferences.
 */
interface PreferenceOwner {
    val preferences: SharedPreferences
}

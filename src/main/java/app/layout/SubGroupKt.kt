/*
 * Returns the SubGroup value in the current language by exact Locale match, falling back to
 * English.
 */
package app.layout

import app.directlogin.AppSettings
import hk.gov.alvilio.mobile.layout.data.model.SubGroup
import java.util.Locale

val SubGroup.valueLocalised: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> valueCH
        Locale.TRADITIONAL_CHINESE -> valueHK
        else -> valueEN
    }

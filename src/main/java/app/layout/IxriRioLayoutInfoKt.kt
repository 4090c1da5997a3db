/*
 * Extension properties pick the language variant of an IxriRioLayoutInfo's title, address and
 * remarks from the app's current locale, parse its coordinates and resolve its image path. The
 * plain functions below return the same values under other names. Each getter reads the locale
 * when it is called, so results follow changes to the language setting without any caching.
 */
package app.layout

import app.directlogin.AppSettings
import app.util2.isNetworkUrl
import app.util2.toAssetUri
import app.util3.ValueFactory
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import java.util.Locale

/**
 * Only exact Locale equality selects a Chinese variant. Any other locale, including other Chinese
 * regions, falls back to the English field.
 */
val IxriRioLayoutInfo.addressLocalised: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> addressCH
        Locale.TRADITIONAL_CHINESE -> addressHK
        else -> addressEN
    }

val IxriRioLayoutInfo.imgUrlFinal: String
    get() {
        // An empty value stays empty and a value isNetworkUrl accepts is used as it is. Anything
        // else goes to toAssetUri with the report room resource folder.
        if (imgUrl.isEmpty() || imgUrl.isNetworkUrl())
            return imgUrl

        return imgUrl.toAssetUri("/resources/report_room")
    }

/**
 * Null when the text is not a number, such as an empty string or "abc"; "22.3" gives 22.3.
 */
val IxriRioLayoutInfo.latitude: Double?
    get() = lat.toDoubleOrNull()

val IxriRioLayoutInfo.longitude: Double?
    get() = lon.toDoubleOrNull()

val IxriRioLayoutInfo.remarksLocalised: String
    get() {
        // Unlike the other localised fields, remarks pass through ValueFactory.create(...).text()
        // before being returned.
        return (when (AppSettings.language().locale()) {
            Locale.SIMPLIFIED_CHINESE -> remarksCH
            Locale.TRADITIONAL_CHINESE -> remarksHK
            else -> remarksEN
        }).let { ValueFactory.create(it).text() }
    }

val IxriRioLayoutInfo.titleLocalised: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> titleCH
        Locale.TRADITIONAL_CHINESE -> titleHK
        else -> titleEN
    }

// The same values under the names other callers use.

@JvmName("latitudeOf")
fun IxriRioLayoutInfo.getLatitude(): Double? = latitude

@JvmName("longitudeOf")
fun IxriRioLayoutInfo.getLongitude(): Double? = longitude

fun localizedAddress(info: IxriRioLayoutInfo): String = info.addressLocalised

fun localizedRemarks(info: IxriRioLayoutInfo): String = info.remarksLocalised

/*
 * Holds one map point read from JSON, with names, addresses, locations and regions each in
 * Simplified Chinese, Traditional Chinese and English, plus coordinate fields. The computed
 * properties pick the variant for the app's current locale. A DiffUtil callback and a keyword
 * matcher let list code track and filter these points.
 */
package hk.gov.alvilio.mobile.report_room.data.model

import androidx.recyclerview.widget.DiffUtil
import app.directlogin.AppSettings
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON yields an empty string or 0.0
 * instead of a decode failure.
 */
@Serializable
data class MapPointData(
    @SerialName("addressCn")
    val addressSC: String = "",
    @SerialName("addressEn")
    val addressEN: String = "",
    @SerialName("addressHk")
    val addressTC: String = "",
    @SerialName("coordinatesType")
    val coordinatesType: String = "",
    @SerialName("easting")
    val easting: String = "",
    @SerialName("geometryLatitude")
    val geoLat: String = "",
    @SerialName("geometryLongitude")
    val geoLon: String = "",
    @SerialName("lat")
    val lat: Double = 0.0,
    @SerialName("latitude")
    val latText: String = "",
    @SerialName("lng")
    val lon: Double = 0.0,
    @SerialName("locationCn")
    val locationSC: String = "",
    @SerialName("locationEn")
    val locationEN: String = "",
    @SerialName("locationHk")
    val locationTC: String = "",
    @SerialName("longitude")
    val lonText: String = "",
    @SerialName("nameCn")
    val nameSC: String = "",
    @SerialName("nameEn")
    val nameEN: String = "",
    @SerialName("nameHk")
    val nameTC: String = "",
    @SerialName("northing")
    val northing: String = "",
    @SerialName("propertiesType")
    val propertiesType: String = "",
    @SerialName("regionCn")
    val regionSC: String = "",
    @SerialName("regionEn")
    val regionEN: String = "",
    @SerialName("regionHk")
    val regionTC: String = "",
    @SerialName("type")
    val type: String = "") {

    /**
     * The locale is read on every access, not cached, so a language change shows on the next read.
     * The match uses Locale equality, so a locale such as plain zh falls through to English.
     */
    val address: String get() = when (AppSettings.instance.current().locale()) {
        Locale.SIMPLIFIED_CHINESE ->  addressSC
        Locale.TRADITIONAL_CHINESE -> addressTC
        else -> addressEN
    }

    /**
     * Picks the variant by the same locale rule as address.
     */
    val location: String get() = when (AppSettings.instance.current().locale()) {
        Locale.SIMPLIFIED_CHINESE ->  locationSC
        Locale.TRADITIONAL_CHINESE -> locationTC
        else -> locationEN
    }

    /**
     * Picks the variant by the same locale rule as address.
     */
    val name: String get() = when (AppSettings.instance.current().locale()) {
        Locale.SIMPLIFIED_CHINESE ->  nameSC
        Locale.TRADITIONAL_CHINESE -> nameTC
        else -> nameEN
    }

    /**
     * Picks the variant by the same locale rule as address.
     */
    val region: String get() = when (AppSettings.instance.current().locale()) {
        Locale.SIMPLIFIED_CHINESE ->  regionSC
        Locale.TRADITIONAL_CHINESE -> regionTC
        else -> regionEN
    }

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<MapPointData>() {
            override fun areContentsTheSame(oldItem: MapPointData, newItem: MapPointData) =
                contentsEqual(oldItem, newItem)

            // Because only lat and lon decide identity, a renamed point at the same coordinates is
            // diffed as a change to the existing row rather than a remove plus insert.
            override fun areItemsTheSame(oldItem: MapPointData, newItem: MapPointData) =
                itemsSame(oldItem, newItem)

            // Data class equality compares all constructor properties, so a change to any one
            // field counts as changed content.
            fun contentsEqual(oldItem: MapPointData, newItem: MapPointData) = oldItem == newItem
            // Two MapPointData values count as the same item when their coordinates match.
            fun itemsSame(
                oldItem: MapPointData,
                newItem: MapPointData
            ) = oldItem.lat == newItem.lat && oldItem.lon == newItem.lon
        }
    }

    /**
     * Runs a case-sensitive substring test over every String property, skipping the Double lat and
     * lon. It stops at the first hit, and an empty keyword matches every point.
     */
    fun match(keyword: String) =
        addressSC.contains(keyword) ||
        addressEN.contains(keyword) ||
        addressTC.contains(keyword) ||
        coordinatesType.contains(keyword) ||
        easting.contains(keyword) ||
        geoLat.contains(keyword) ||
        geoLon.contains(keyword) ||
        latText.contains(keyword) ||
        locationSC.contains(keyword) ||
        locationEN.contains(keyword) ||
        locationTC.contains(keyword) ||
        lonText.contains(keyword) ||
        nameSC.contains(keyword) ||
        nameEN.contains(keyword) ||
        nameTC.contains(keyword) ||
        northing.contains(keyword) ||
        propertiesType.contains(keyword) ||
        regionSC.contains(keyword) ||
        regionEN.contains(keyword) ||
        regionTC.contains(keyword) ||
        type.contains(keyword)

}

/*
 * Decodes a JSON summary of weather warnings, one optional entry per key, and flattens the present
 * entries into lists.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON decodes to null through its default.
 */
@Serializable
data class WeatherWarnSum(
    @SerialName("WFIRE")
    val wfire: WeatherWarnDatum? = null,
    @SerialName("WFROST")
    val wfrost: WeatherWarnDatum? = null,
    @SerialName("WHOT")
    val whot: WeatherWarnDatum? = null,
    @SerialName("WCOLD")
    val wcold: WeatherWarnDatum? = null,
    @SerialName("WMSGNL")
    val wmsgnl: WeatherWarnDatum? = null,
    @SerialName("WRAIN")
    val wrain: WeatherWarnDatum? = null,
    @SerialName("WFNTSA")
    val wfntsa: WeatherWarnDatum? = null,
    @SerialName("WL")
    val wl: WeatherWarnDatum? = null,
    @SerialName("WTCSGNL")
    val wtcsgnl: WeatherWarnDatum? = null,
    @SerialName("WTMW")
    val wtmw: WeatherWarnDatum? = null,
    @SerialName("WTS")
    val wts: WeatherWarnDatum? = null
) {
    /**
     * Keeps the fixed field order and skips nulls, so a summary with no warnings yields an empty
     * list.
     */
    fun getData(): List<WeatherWarnDatum> {
        return listOfNotNull(wfire, wfrost, whot, wcold, wmsgnl, wrain, wfntsa, wl, wtcsgnl, wtmw, wts)
    }

    /**
     * Gives one code per present entry, in the same order as getData.
     */
    fun getCodes(): List<String> {
        return getData().map { e -> e.code }
    }
}

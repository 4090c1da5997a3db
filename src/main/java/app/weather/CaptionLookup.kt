/*
 * Resolves an integer image id to caption text. A fixed in-memory table maps each known id to a
 * WeatherCaption. read looks the id up on the default dispatcher and returns that caption's
 * getCaption() text, or an empty string when the id has no entry.
 */
package app.weather

import hk.gov.alvilio.mobile.weather.data.model.WeatherCaption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CaptionLookup : IntSource {
    /**
     * Keys are not contiguous, and ids 70 through 75 share identical captions, so reading 72 and
     * reading 74 return the same text. The map is built once when the object initializes and is
     * only read afterward.
     */
    private val captions = hashMapOf(
        50 to WeatherCaption("Sunny", "阳光充沛", "陽光充沛"),
        51 to WeatherCaption("Sunny Periods", "间有阳光", "間有陽光"),
        52 to WeatherCaption("Sunny Intervals", "短暂阳光", "短暫陽光"),
        53 to WeatherCaption(
            "Sunny Periods with A Few Showers",
            "间有阳光几阵骤雨", "間有陽光幾陣驟雨"
        ),
        54 to WeatherCaption(
            "Sunny Intervals with Showers",
            "短暂阳光有骤雨", "短暫陽光有驟雨"
        ),
        60 to WeatherCaption("Cloudy", "多云", "多雲"),
        61 to WeatherCaption("Overcast", "密云", "密雲"),
        62 to WeatherCaption("Light Rain", "微雨", "微雨"),
        63 to WeatherCaption("Rain", "雨", "雨"),
        64 to WeatherCaption("Heavy Rain", "大雨", "大雨"),
        65 to WeatherCaption("Thunderstorms", "雷暴", "雷暴"),
        70 to WeatherCaption("Fine", "天色良好", "天色良好"),
        71 to WeatherCaption("Fine", "天色良好", "天色良好"),
        72 to WeatherCaption("Fine", "天色良好", "天色良好"),
        73 to WeatherCaption("Fine", "天色良好", "天色良好"),
        74 to WeatherCaption("Fine", "天色良好", "天色良好"),
        75 to WeatherCaption("Fine", "天色良好", "天色良好"),
        76 to WeatherCaption("Mainly Cloudy", "大致多云", "大致多雲"),
        77 to WeatherCaption("Mainly Fine", "天色大致良好", "天色大致良好"),
        80 to WeatherCaption("Windy", "大风", "大風"),
        81 to WeatherCaption("Dry", "乾燥", "乾燥"),
        82 to WeatherCaption("Humid", "潮湿", "潮濕"),
        83 to WeatherCaption("Fog", "雾", "霧"),
        84 to WeatherCaption("Mist", "薄雾", "薄霧"),
        85 to WeatherCaption("Haze", "烟霞", "煙霞"),
        90 to WeatherCaption("Hot", "热", "熱"),
        91 to WeatherCaption("Warm", "暖", "暖"),
        92 to WeatherCaption("Cool", "凉", "涼"),
        93 to WeatherCaption("Cold", "冷", "冷")
    )

    override suspend fun read(imageId: Int): String =
        withContext(Dispatchers.Default) {
            // For example, read(55) finds no key, so the safe call yields null and the elvis
            // returns "". An unknown id therefore comes back as an empty string rather than an
            // exception.
            captions[imageId]?.getCaption() ?: ""
        }
}

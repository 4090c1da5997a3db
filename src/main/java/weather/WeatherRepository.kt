/*
 * Builds one WeatherDisplay for a location by combining a versioned weather report, the station
 * nearest the coordinates, a caption lookup and a warning-image mapping. fetchWeather runs on the
 * IO dispatcher, loads the report and searches for the station concurrently, then reads that
 * station's temperature and humidity, today's forecast and the update time from the report. A null
 * report makes the whole result null.
 */
package weather

import hk.gov.alvilio.mobile.weather.data.model.WeatherDisplay
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.network2.VersionRepository
import app.layout.ServiceKey
import app.weather.IntSource
import app.weather.StringSource
import app.weather.DoubleRange
import app.weather.ListMapper

class WeatherRepository(
    private val weatherSource: StringSource,
    private val weatherCaptionSource: IntSource,
    private val weatherStationSource: DoubleRange,
    private val weatherWarnImageSource: ListMapper,
    private val layoutVersionRepository: VersionRepository,
) : WeatherProvider {

    /**
     * The zone is required because an Instant is formatted, so the system zone decides which
     * calendar day's forecast is selected.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.systemDefault())
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override suspend fun fetchWeather(lat: Double, lon: Double): WeatherDisplay? = withContext(Dispatchers.IO) {
        coroutineScope {
            // Weather data and the nearest station are loaded in parallel
            val weatherDeferred = async {
                val version = layoutVersionRepository.getVersion(ServiceKey.WEATHER.key)
                weatherSource.read(version)
            }
            val stationDeferred = async {
                weatherStationSource.findNearest(lon, lat)
            }

            // A null report ends the fetch with null, but coroutineScope still waits for the
            // station search to finish first.
            val weather = weatherDeferred.await() ?: return@coroutineScope null
            val station = stationDeferred.await()
            val stationName = station.name

            val (temp, tempImage) = weather.temperature(stationName)
            val weatherCaption = weatherCaptionSource.read(weather.getWeatherImageId())
            val forecast = weather.weatherForecast(dateFormatter.format(Instant.now()))
            val (humid, humidImage) = weather.humidity(stationName)
            // A missing warning summary is mapped as an empty list.
            val (warnString, warnImage) = weatherWarnImageSource.map(weather.weatherWarnSum?.getData() ?: emptyList())
            // ISO_DATE_TIME accepts an offset or zone in the text, but LocalDateTime drops it, so
            // only the written hour and minute are shown; unparseable text throws.
            val updateTime = LocalDateTime.parse(weather.getUpdateTime(), DateTimeFormatter.ISO_DATE_TIME).format(timeFormatter)

            // Without a forecast, the minimum and maximum fall back to 0 and the unit to "°C".
            WeatherDisplay(
                weather.getWeatherImage(),
                temp.toInt(),
                tempImage,
                forecast?.forecastMinTemp?.value ?: 0,
                forecast?.forecastMaxTemp?.value ?: 0,
                forecast?.forecastMaxTemp?.unitSymbol ?: "°C",
                weatherCaption,
                humid.toInt(),
                humidImage,
                warnString,
                warnImage,
                updateTime,
            )
        }
    }
}

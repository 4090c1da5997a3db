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
import layout.LayoutVersionCache
import app.layout.ServiceKey
import weather.source.WeatherImageReader
import weather.source.WeatherReader
import weather.source.WeatherStationReader
import weather.source.WeatherWarnImageMapper

class WeatherRepository(
    private val weatherSource: WeatherReader,
    private val weatherCaptionSource: WeatherImageReader,
    private val weatherStationSource: WeatherStationReader,
    private val weatherWarnImageSource: WeatherWarnImageMapper,
    private val layoutVersionRepository: LayoutVersionCache,
) : WeatherProvider {

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.systemDefault())
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override suspend fun fetchWeather(lat: Double, lon: Double): WeatherDisplay? = withContext(Dispatchers.IO) {
        coroutineScope {
            // Weather data and the nearest station are loaded in parallel
            val weatherDeferred = async {
                val version = layoutVersionRepository.fetchVersion(ServiceKey.WEATHER.value)
                weatherSource.read(version)
            }
            val stationDeferred = async {
                weatherStationSource.nearestStation(lat, lon)
            }

            // A null weather result makes the whole fetch return null, but coroutineScope still
            // waits for the station lookup to finish first.
            val weather = weatherDeferred.await() ?: return@coroutineScope null
            val station = stationDeferred.await()
            val stationName = station.name

            val (temp, tempImage) = weather.temperature(stationName)
            val weatherCaption = weatherCaptionSource.read(weather.weatherImageId)
            // Picks the forecast by today's date as yyyyMMdd in the device's default zone.
            val forecast = weather.weatherForecast(dateFormatter.format(Instant.now()))
            val (humid, humidImage) = weather.humidity(stationName)
            // A missing warning summary is mapped as an empty list.
            val (warnString, warnImage) = weatherWarnImageSource.map(weather.weatherWarnSum?.data ?: emptyList())
            // Keeps the clock time as written in the source; any zone offset is dropped, not
            // converted. An unparsable value throws out of fetchWeather.
            val updateTime = LocalDateTime.parse(weather.updateTime, DateTimeFormatter.ISO_DATE_TIME).format(timeFormatter)

            WeatherDisplay(
                weather.weatherImage,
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

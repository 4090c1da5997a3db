package weather

import app.network2.VersionRepository
import app.weather.DoubleRange
import app.weather.IntSource
import app.weather.ListMapper
import app.weather.StringSource
import hk.gov.alvilio.mobile.weather.data.model.WeatherDisplay

/**
 * The weather shown in the home banner for a place; null when no weather could be loaded.
 */
interface WeatherProvider {
    suspend fun fetchWeather(lat: Double, lon: Double): WeatherDisplay?

    companion object {
        // getInstance() is the accessor; the delegate gets another JVM name.
        @get:JvmName("lazyInstance")
        private val instance: WeatherProvider by lazy {
            WeatherRepository(
                StringSource.factory.create(),
                IntSource.factory.create(),
                DoubleRange.factory.create(),
                ListMapper.factory.create(),
                VersionRepository
            )
        }

        fun getInstance(): WeatherProvider = instance
    }
}

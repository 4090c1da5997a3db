/*
 * Declares the weather open-data GET calls. Each one fixes dataType in the query string of its
 * path, and Retrofit appends lang from the locale argument, so locale "en" on getRhrRead requests
 * weather.php?dataType=rhrread&lang=en.
 */
package api

import hk.gov.alvilio.mobile.weather.data.model.WeatherRHRRead
import hk.gov.alvilio.mobile.weather.data.model.WeatherWarnSum
import hk.gov.alvilio.mobile.weather.data.model.WeatherWarningFnd

import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    @GET("/weatherAPI/opendata/weather.php?dataType=rhrread")
    suspend fun getRhrRead(@Query("lang") locale: String): WeatherRHRRead

    @GET("/weatherAPI/opendata/weather.php?dataType=warnsum")
    suspend fun getWarnSummary(@Query("lang") locale: String): WeatherWarnSum


    @GET("/weatherAPI/opendata/weather.php?dataType=fnd")
    suspend fun getWarningForecast(@Query("lang") locale: String): WeatherWarningFnd


}

/*
 * Gives a NetworkApi for the weather data host, built once on first use with JSON conversion and
 * no interceptors.
 */
package app.network

import app.util2.JsonConfig
import hk.gov.alvilio.mobile.env.BackendUrl
import hk.gov.alvilio.network.base.NetworkApi
import hk.gov.alvilio.network.base.NetworkApiBuilder

object WeatherApiClient : NetworkApi {

    private val api = NetworkApiBuilder()
        .setBaseUrl(BackendUrl.of("https://data.weather.gov.hk"))
        .setLoggable(false)
        .setJsonConverterFactory(JsonConfig.converterFactory())
        .build()

    /**
     * Delegates to the single built api, whose base URL is the weather host.
     */
    override fun <T> getService(service: Class<T>): T {
        return api.getService(service)
    }
}

/*
 * Holds one NetworkApi for the main API host, built once when the object is first used, with JSON
 * conversion from JsonConfig and a single DefaultInterceptor.
 */
package app.network

import app.util2.JsonConfig
import hk.gov.alvilio.mobile.env.BackendUrl
import interceptor.DefaultInterceptor
import hk.gov.alvilio.network.base.NetworkApi
import hk.gov.alvilio.network.base.NetworkApiBuilder

object AppApiClient : NetworkApi {

    private val api = NetworkApiBuilder()
        .setBaseUrl(BackendUrl.of("https://api.mobile-app.example"))
        .setLoggable(false)
        .setTrustCerts(false)
        .setInterceptors(listOf(DefaultInterceptor()))
        .setJsonConverterFactory(JsonConfig.converterFactory())
        .build()

    /**
     * Returns this object, which hands every getService call on to the built api.
     */
    val instance: NetworkApi
        get() = this

    override fun <T> getService(service: Class<T>): T {
        return api.getService(service)
    }
}

/*
 * Collects settings through chainable setters that each return the same builder, then build passes
 * them unchanged into a new NetworkApiImpl. Anything left unset keeps the defaults below: logging
 * off, certificate trust off, an empty base URL, a 20-second call timeout and a JSON converter.
 */
package hk.gov.alvilio.network.base

import app.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import java.util.concurrent.TimeUnit

class NetworkApiBuilder {

    private var loggable = false

    private var trustCerts = false

    private var baseUrl = ""

    /**
     * Read together with callTimeoutUnit, this is 20000 milliseconds, which is 20 seconds.
     */
    private var callTimeout = 20000L

    private var callTimeoutUnit = TimeUnit.MILLISECONDS

    private var interceptors: List<Interceptor> = emptyList()

    // Converter factory built from the default Json instance
    private var jsonConverterFactory: Converter.Factory =
        Json.asConverterFactory(
            "application/json; charset=UTF8".toMediaType())

    /**
     * Each call makes a new instance, so setter calls made afterwards don't change instances
     * already built.
     */
    fun build(): NetworkApi {
        return NetworkApiImpl(
            loggable = loggable,
            trustCerts = trustCerts,
            baseUrl = baseUrl,
            callTimeout = callTimeout,
            callTimeoutUnit = callTimeoutUnit,
            interceptors = interceptors,
            jsonConverterFactory = jsonConverterFactory
        )
    }

    fun setBaseUrl(baseUrl: String): NetworkApiBuilder {
        this.baseUrl = baseUrl
        return this
    }

    /**
     * Sets the value and unit together so the two can't drift apart.
     */
    fun setCallTimeout(callTimeout: Long, unit: TimeUnit): NetworkApiBuilder {
        this.callTimeout = callTimeout
        callTimeoutUnit = unit
        return this
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    fun setInterceptors(interceptors: List<Interceptor>): NetworkApiBuilder {
        this.interceptors = interceptors
        return this
    }

    fun setJsonConverterFactory(factory: Converter.Factory): NetworkApiBuilder {
        this.jsonConverterFactory = factory
        return this
    }

    fun setLoggable(loggable: Boolean): NetworkApiBuilder {
        this.loggable = loggable
        return this
    }

    fun setTrustCerts(trustCerts: Boolean): NetworkApiBuilder {
        this.trustCerts = trustCerts
        return this
    }
}

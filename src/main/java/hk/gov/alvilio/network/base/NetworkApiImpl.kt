package hk.gov.alvilio.network.base

import hk.gov.alvilio.network.utils.createOkHttpClient
import hk.gov.alvilio.network.utils.createRetrofit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Turns the builder's settings into one OkHttpClient and one Retrofit, both made lazily on the
 * first getService call, and hands out one Retrofit proxy per service class. Repeat calls for the
 * same class return the cached proxy.
 */
internal class NetworkApiImpl(
    private val baseUrl: String,
    private val loggable: Boolean,
    private val trustCerts: Boolean,
    private val callTimeout: Long,
    private val callTimeoutUnit: TimeUnit,
    private val interceptors: List<Interceptor>,
    private val jsonConverterFactory: Converter.Factory
) : NetworkApi {

    private val mServiceCache = ConcurrentHashMap<Class<*>, Any>()

    private val mClient: OkHttpClient by lazy {
        createOkHttpClient(
            callTimeout = callTimeout,
            callTimeoutUnit = callTimeoutUnit,
            loggable = loggable,
            trustCerts = trustCerts,
            interceptors = interceptors,
        )
    }

    /**
     * Touching mClient here creates the client first, since this Retrofit is built on it.
     */
    private val mRetrofit: Retrofit by lazy {
        createRetrofit(
            baseUrl = baseUrl,
            okHttpClient = mClient,
            jsonConverterFactory = jsonConverterFactory
        )
    }

    override fun <T> getService(service: Class<T>): T {
        var instance = mServiceCache[service]
        if (instance == null) {
            instance = mRetrofit.create(service)
            // Two threads may both create a proxy; putIfAbsent keeps whichever was stored first,
            // and the other thread returns that one, so callers share a single instance.
            val last = mServiceCache.putIfAbsent(service, instance as Any)
            if (last != null) {
                instance = last
            }
        }
        return instance as T
    }
}

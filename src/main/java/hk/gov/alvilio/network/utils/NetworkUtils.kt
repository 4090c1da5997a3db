package hk.gov.alvilio.network.utils

import android.annotation.SuppressLint
import android.util.Log
import hk.gov.alvilio.network.result.ApiResultAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * The client every NetworkApi uses: the given interceptors in order, a whole-call timeout, a log
 * line per exchange when loggable, and when trustCerts any server certificate accepted.
 */
fun createOkHttpClient(
    callTimeout: Long,
    callTimeoutUnit: TimeUnit,
    loggable: Boolean,
    trustCerts: Boolean,
    interceptors: List<Interceptor>,
): OkHttpClient {
    val builder = OkHttpClient.Builder().callTimeout(callTimeout, callTimeoutUnit)
    interceptors.forEach { builder.addInterceptor(it) }
    if (loggable) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            Log.d("Network", "${request.method} ${request.url} -> ${response.code}")
            response
        }
    }
    if (trustCerts) {
        val trustAll = @SuppressLint("CustomX509TrustManager") object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        val context = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
        builder.sslSocketFactory(context.socketFactory, trustAll).hostnameVerifier { _, _ -> true }
    }
    return builder.build()
}

/**
 * Retrofit on the base URL, answering Call<ApiResult<T>> and decoding with the given converter.
 */
fun createRetrofit(
    baseUrl: String,
    okHttpClient: OkHttpClient,
    jsonConverterFactory: Converter.Factory,
): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(okHttpClient)
    .addCallAdapterFactory(ApiResultAdapterFactory())
    .addConverterFactory(jsonConverterFactory)
    .build()

package hk.gov.alvilio.network.utils

import android.util.Log
import app.tls.TlsUtils
import hk.gov.alvilio.network.result.ApiResultAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The client every NetworkApi uses: the given interceptors in order, a whole-call timeout, a log
 * line per exchange when loggable, and when trustCerts the app's trusted server certificates
 * (TlsUtils), as the sign-in clients use.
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
        builder.sslSocketFactory(TlsUtils.getSocketFactory(), TlsUtils.getTrustManager())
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

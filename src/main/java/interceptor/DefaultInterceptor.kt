package interceptor

import app.locale.Language
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every app request carries: JSON accepted, and the language in effect.
 */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", Language.code())
            .build()
        return chain.proceed(request)
    }
}

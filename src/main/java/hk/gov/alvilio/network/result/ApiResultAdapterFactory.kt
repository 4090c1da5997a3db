/*
 * Lets Retrofit service methods return Call<ApiResult<Foo>>. The factory matches that return type,
 * has Retrofit's converters decode the body to Foo, and wraps each call in ApiResultCall. A
 * Timeout annotation on the method sets the call's timeout before the call is wrapped.
 */
package hk.gov.alvilio.network.result

import hk.gov.alvilio.network.annotations.Timeout
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiResultAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other factories for return types this one does not
        // handle.
        if (getRawType(returnType) != Call::class.java) return null
        check(returnType is ParameterizedType) { "return type must be parameterized as Call<Foo> or Call<? extends Foo>" }

        if (getRawType(getParameterUpperBound(0, returnType)) != ApiResult::class.java) return null
        check(getParameterUpperBound(0, returnType) is ParameterizedType) { "Response must be parameterized as ApiResult<Foo> or ApiResult<? extends Foo>" }

        // Optional; when it is absent, adapt leaves the call's timeout unchanged.
        val timeout = annotations.find { it.annotationClass == Timeout::class } as? Timeout

        // For Call<ApiResult<User>> this yields User, the type the converters decode the body
        // into.
        val resultType = getParameterUpperBound(
            0,
            getParameterUpperBound(0, returnType) as ParameterizedType
        )
        val responseType = resultType

        return object : CallAdapter<Type, Call<ApiResult<out Type>>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Type>): Call<ApiResult<out Type>> {
                timeout?.apply {
                    call.timeout().timeout(value, unit)
                }
                return ApiResultCall(call)
            }
        }
    }
}

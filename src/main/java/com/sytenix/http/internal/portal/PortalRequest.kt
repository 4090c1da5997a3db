package com.sytenix.http.internal.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request
import com.sytenix.internal.jni.CoreURLUtils
import com.sytenix.internal.kotlinextensions.useTransforming
import com.sytenix.mapping.ArcGISAuthenticationMode

import java.util.concurrent.CancellationException

/**
 * Base class for Portal requests.
 */
internal sealed class PortalRequest(
    url: String
) : BaseRequest() {

    /** The base URL for which to build the REST request, e.g.
     * https://www.arcgis.com
     */
    val baseUrl: String = CoreURLUtils.getServerContext(url)

    /**
     * The full url of the request.
     */
    override val url: String
        get() = "$baseUrl/sharing/rest/$route"

    /**
     * The route for this request, i.e. the part that follows the base REST url
     */
    abstract val route: String

    /**
     * The query and body parameters for the Portal request.
     * Adds the "f" key parameter required for the Portal.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            // Every Portal request starts with "f=json"; subclasses build on super.parameters, so
            // their parameters follow it.
            add(
                Request.Parameter("f", "json")
            )
        }

    /**
     * Sends the Portal request and returns the response string.
     */
    internal suspend fun response(authenticationMode: ArcGISAuthenticationMode): Result<String> = runCatching {
        // runCatching also catches CancellationException, so it is rethrown below to keep
        // coroutine cancellation working. A missing body yields an empty string rather than a
        // failure, and use closes the response.
        ArcGISEnvironment.arcGISHttpClient
            .execute(this, authenticationMode)
            .useTransforming {
                body?.string() ?: ""
            }
            .getOrThrow()
    }.onFailure { throwable ->
        // Rethrow the CancellationException to propagate coroutine cancellation
        if (throwable is CancellationException) { throw throwable }
    }
}

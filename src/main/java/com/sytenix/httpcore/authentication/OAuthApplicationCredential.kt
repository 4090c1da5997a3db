package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreOAuthApplicationCredential
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * An OAuth credential to be used by connecting to ArcGIS Portal using OAuth 2.0 client secret flow.
 *
 * Use [OAuthApplicationCredential.Companion.create] to create an [OAuthApplicationCredential].
 */
public class OAuthApplicationCredential internal constructor(
    internal val coreOAuthApplicationCredential: CoreOAuthApplicationCredential,
) : ArcGISCredential(
    coreOAuthApplicationCredential,
) {

    public val clientId: String
        get() = coreOAuthApplicationCredential.clientId

    public val portalUrl: String
        get() = coreOAuthApplicationCredential.portalURL

    // A non-positive interval is reported as null.
    public val tokenExpirationInterval: Int?
        get() = coreOAuthApplicationCredential.tokenExpirationInterval.takeIf { it > 0 }

    /**
     * Access the OAuth token information.
     */
    public suspend fun getTokenInfo(): Result<OAuthApplicationTokenInfo> = runCatching {
        // The !! turns a null task or null converted value into a NullPointerException, which
        // runCatching reports as a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreOAuthApplicationCredential.tokenInfoAsync)!!.await { coreElement ->
            OAuthApplicationTokenInfo.Factory.convertToPublic(coreElement.valueAsOAuthApplicationTokenInfo)!!
        }
    }.also { result ->
        // Cancellation is rethrown rather than returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so rethrowing it lets the calling
        // coroutine's cancellation keep propagating instead of being swallowed.
        if (exception is CancellationException) throw exception
    }

    public companion object {
        /**
         * Creates an OAuth credential to be used to connect to ArcGIS Portal using OAuth 2.0 client secret flow with the
         * specified [clientId], [clientSecret] and [portalUrl].
         *
         * A negative [tokenExpirationInterval] is treated as 0, as is a missing one.
         *
         * Client credential refers to a set of values obtained upon registering your application.
         * See OAuth 2.0 client secret flow for more information.
         */
        public suspend fun create(
            portalUrl: String,
            clientId: String,
            clientSecret: String,
            tokenExpirationInterval: Int? = null,
        ): Result<OAuthApplicationCredential> = runCatching {
            // The interval is clamped to be non-negative, e.g. null gives 0, -5 gives 0, and 3600
            // stays 3600.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreOAuthApplicationCredential.createAsync(
                    portalUrl,
                    clientId,
                    clientSecret,
                    maxOf(tokenExpirationInterval ?: 0, 0),
                )
            )!!.await { coreElement ->
                Factory.convertToPublic(coreElement.valueAsOAuthApplicationCredential)!!
            }
        }.also { result ->
            // Cancellation is rethrown rather than returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Builds the public wrapper around a core credential through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOAuthApplicationCredential, OAuthApplicationCredential>(::OAuthApplicationCredential)
}

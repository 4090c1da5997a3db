package com.sytenix.httpcore.authentication

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreArcGISAuthenticationChallenge
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * ArcGISAuthenticationChallenge contains the request URL and the error of an authentication challenge.
 */

public class ArcGISAuthenticationChallenge
internal constructor(internal val coreArcGISAuthenticationChallenge: CoreArcGISAuthenticationChallenge) {

    // Set only by the cause getter; lateinit rather than nullable because the converted error is
    // never null.
    private lateinit var _cause: Throwable

    /**
     *  The error associated with this authentication challenge.
     */
    @get:JvmName("getCause")
    public val cause: Throwable
        get() {
            // converted once and cached on first access
            if (!this::_cause.isInitialized) {
                _cause = coreArcGISAuthenticationChallenge.error.convertToPublic()
            }
            return _cause
        }

    internal fun cancel() {
        coreArcGISAuthenticationChallenge.cancel()
    }

    internal fun continueWithCredential(credential: ArcGISCredential) {
        coreArcGISAuthenticationChallenge.continueWithCredential(credential.coreArcGISCredential)
    }

    /**
     * The URL associated with the authentication challenge.
     */
    @get:JvmName("getRequestUrl")
    public val requestUrl: String
        get() = coreArcGISAuthenticationChallenge.requestURL

    internal fun continueAndFail() {
        coreArcGISAuthenticationChallenge.continueAndFail()
    }

    /**
     * Ends the ArcGIS authentication challenge with a failure [platformApiError].
     */
    private fun continueAndFailWithPlatformApiError(platformApiError: Any) {
        coreArcGISAuthenticationChallenge.continueAndFailWithPlatformAPIError(platformApiError)
    }

    /**
     * Ends the ArcGIS authentication challenge with a failure [error].
     */
    internal fun continueAndFailWithError(error: Throwable) {
        // The Throwable is passed to the core unchanged, as an untyped platform API error.
        continueAndFailWithPlatformApiError(error)
    }

    // Matching is decided by the core challenges, not by wrapper identity, so two wrappers over
    // the same core challenge can match.
    internal fun isMatch(other: ArcGISAuthenticationChallenge): Boolean =
        coreArcGISAuthenticationChallenge.isMatch(other.coreArcGISAuthenticationChallenge)

    // Wraps core challenges through the internal constructor.
    internal object Factory :
        WrappingFactory<CoreArcGISAuthenticationChallenge, ArcGISAuthenticationChallenge>(::ArcGISAuthenticationChallenge)
}

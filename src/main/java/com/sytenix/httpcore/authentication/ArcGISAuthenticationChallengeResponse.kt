package com.sytenix.httpcore.authentication

/**
 * Represents a response to an ArcGISAuthenticationChallenge received by an ArcGISAuthenticationChallengeHandler.
 *
 * @see ArcGISCredential
 */
public sealed class ArcGISAuthenticationChallengeResponse {
    /**
     * Continue with an authentication credential.
     */
    public data class ContinueWithCredential(val credential: ArcGISCredential) :
        ArcGISAuthenticationChallengeResponse()

    /**
     * Continue and fail the underlying HTTP or network request.
     */
    public object ContinueAndFail : ArcGISAuthenticationChallengeResponse()

    /**
     * Continue and fail the underlying HTTP or network request with the specified [error].
     */
    public data class ContinueAndFailWithError(val error: Throwable) : ArcGISAuthenticationChallengeResponse()

    /**
     * Cancels the associated network request.
     */
    public object Cancel : ArcGISAuthenticationChallengeResponse()
}

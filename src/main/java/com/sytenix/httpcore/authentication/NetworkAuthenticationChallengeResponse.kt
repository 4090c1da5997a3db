package com.sytenix.httpcore.authentication

/**
 * Defines the response to an authentication challenge. Represents one of:
 *  - a [ContinueWithCredential]
 *  - a [Cancel]
 *  - a [ContinueAndFail]
 *  - a [ContinueAndFailWithError]
 */
public sealed class NetworkAuthenticationChallengeResponse {
    /**
     * Continue using the given [credential].
     *
     * @property credential The [NetworkCredential] to be submitted with the request.
     */
    public data class ContinueWithCredential(val credential: NetworkCredential) :
        NetworkAuthenticationChallengeResponse()

    /**
     * Continue and fail with no error.
     */
    public object ContinueAndFail : NetworkAuthenticationChallengeResponse()

    /**
     * Continue and fail with the given [error].
     */
    public data class ContinueAndFailWithError(val error: Throwable) :
        NetworkAuthenticationChallengeResponse()

    /**
     * Cancel the request.
     */
    public object Cancel : NetworkAuthenticationChallengeResponse()
}

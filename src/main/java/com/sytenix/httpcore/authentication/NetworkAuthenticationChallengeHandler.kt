package com.sytenix.httpcore.authentication

/**
 * Handles a [NetworkAuthenticationChallenge] and returns the
 * [NetworkAuthenticationChallengeResponse].
 */
public interface NetworkAuthenticationChallengeHandler {
    /**
     * Handles a [NetworkAuthenticationChallenge] and returns the
     * [NetworkAuthenticationChallengeResponse].
     *
     * @param[challenge] The [NetworkAuthenticationChallenge] to handle.
     * @return a [NetworkAuthenticationChallengeResponse] containing either a [NetworkCredential] to
     * be submitted with the request or a preferred action to be taken in response to the challenge.
     */
    public suspend fun handleNetworkAuthenticationChallenge(
        challenge: NetworkAuthenticationChallenge
    ): NetworkAuthenticationChallengeResponse
}

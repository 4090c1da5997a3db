package com.sytenix.httpcore.authentication

/**
 * A network authentication challenge.
 *
 * @property hostname The name of the server hostname initiating a challenge.
 * @property networkAuthenticationType The type of network authentication challenge.
 * @property cause The cause of the authentication challenge.
 * @property failureCount The number of times authentication has been attempted and failed for this
 * host.
 */
public data class NetworkAuthenticationChallenge(
    val hostname: String,
    val networkAuthenticationType: NetworkAuthenticationType,
    val cause: Throwable
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString;
     * starts at 0.
     */
    internal var failureCount: Int = 0
}

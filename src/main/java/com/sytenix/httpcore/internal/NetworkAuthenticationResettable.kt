package com.sytenix.httpcore.internal

/**
 * An HTTP client that holds network authentication state (connections, cookies, client
 * certificates) and can drop it, so that the next request authenticates anew.
 */
public interface NetworkAuthenticationResettable {
    public fun resetNetworkAuthentication()
}

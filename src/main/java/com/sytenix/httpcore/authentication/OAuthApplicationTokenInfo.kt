/*
 * Wraps a core token-info object. The access token is read from the core object on every access.
 * The expiration instant is converted once and then cached. Equality and hashing both defer to the
 * core object.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreOAuthApplicationTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An object containing the OAuth token and its expiration date.
 */
public class OAuthApplicationTokenInfo internal constructor(internal val coreOAuthApplicationTokenInfo: CoreOAuthApplicationTokenInfo) {

    /**
     * Two wrappers are equal when their core objects compare equal; null or any other type gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is OAuthApplicationTokenInfo) {
            coreOAuthApplicationTokenInfo == other.coreOAuthApplicationTokenInfo
        } else
            false
    }

    /**
     * The access token.
     */
    public val accessToken: String
        get() = coreOAuthApplicationTokenInfo.accessToken

    /**
     * Set on the first read of expirationDate, so later reads skip the conversion.
     */
    private var _expirationDate: Instant? = null

    /**
     * The date and time when the OAuth token expires.
     */
    public val expirationDate: Instant
        get() = _expirationDate ?: coreOAuthApplicationTokenInfo.expirationDate.instant.also { _expirationDate = it }

    override fun hashCode(): Int {
        // Uses the core object's own hash, narrowed with toInt().
        return coreOAuthApplicationTokenInfo.hash().toInt()
    }

    internal object Factory :
        WrappingFactory<CoreOAuthApplicationTokenInfo, OAuthApplicationTokenInfo>(::OAuthApplicationTokenInfo)
}

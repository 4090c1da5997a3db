package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTokenInfo
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Stores information about a token.
 */
public class TokenInfo internal constructor(
    internal val coreTokenInfo: CoreTokenInfo
) {
    /**
     * Creates a TokenInfo with an [accessToken] value, an [expirationDate] on which the token
     * expires, and if the HTTP request using the token is ssl encrypted ([isSslRequired]).
     */
    public constructor(
        accessToken: String,
        expirationDate: Instant,
        isSslRequired: Boolean
    ) : this(
        CoreTokenInfo(accessToken, expirationDate.coreDateTime, isSslRequired)
    ) {
        // Keep the caller's Instant so that expirationDate returns it without converting back from
        // the core date-time.
        _expirationDate = expirationDate
    }

    /**
     * A string representing the Token.
     */
    public val accessToken: String
        get() = coreTokenInfo.accessToken

    /**
     * The [Instant] when the token will expire.
     */
    public val expirationDate: Instant
        get() = _expirationDate ?: coreTokenInfo.expirationDate.instant.also {
            // The first read converts the core date-time once and caches it. Later reads reuse the
            // cached Instant.
            _expirationDate = it
        }

    /**
     * Null until the public constructor sets it or expirationDate is first read.
     */
    private var _expirationDate: Instant? = null

    /**
     * If true the request should be made via SSL encryption.
     */
    public val isSslRequired: Boolean
        get() = coreTokenInfo.isSSLRequired

    internal val isExpired: Boolean
        get() = coreTokenInfo.isExpired

    object Factory : WrappingFactory<CoreTokenInfo, TokenInfo>({ TokenInfo(it) })

    /**
     * Equals operator for [TokenInfo].
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is TokenInfo) return false
        // Equality depends only on the wrapped core object, so the cached expiration never affects
        // the result.
        return coreTokenInfo == other.coreTokenInfo
    }

    override fun hashCode(): Int {
        // The core hash is narrowed to Int. It stays consistent with equals because both use
        // coreTokenInfo.
        return coreTokenInfo.hash().toInt()
    }
}

/**
 * The [CoreElement] holding this token info.
 */
internal val TokenInfo.coreElementForTokenInfo: CoreElement
    get() = CoreElement.fromTokenInfo(coreTokenInfo)

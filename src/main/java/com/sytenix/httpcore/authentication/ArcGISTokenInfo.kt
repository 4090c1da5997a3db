package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreArcGISTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents information about an ArcGIS token credential, such as its expiration or
 * access token.
 *
 * @param coreArcGISTokenInfo The internal CoreArcGISTokenInfo object.
 */
public class ArcGISTokenInfo(
    internal val coreArcGISTokenInfo: CoreArcGISTokenInfo
) {
    /** Time when this token expires, cached after the first lookup. */
    private var _expirationDate: Instant? = null

    /**
     * Two wrappers are equal when their wrapped core objects are equal, even if they are different
     * wrapper instances.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ArcGISTokenInfo -> coreArcGISTokenInfo == other.coreArcGISTokenInfo
            else -> false
        }
    }

    /**
     * The token string that's passed to the service.
     */
    internal val accessToken: String
        get() = coreArcGISTokenInfo.accessToken

    /**
     * Time when this token expires.
     */
    internal val expirationDate: Instant
        get() = when {
            // The expiration is read from the core object once and reused afterwards.
            _expirationDate != null -> _expirationDate!!
            else -> coreArcGISTokenInfo.expirationDate.instant.also {
                _expirationDate = it
            }
        }

    /**
     * Hashes the core object, matching equals; the core hash is narrowed to Int.
     */
    override fun hashCode(): Int = coreArcGISTokenInfo.hash().toInt()

    /**
     * Whether this token is expired.
     */
    public fun isExpired(): Boolean = coreArcGISTokenInfo.isExpired()

    /**
     * Whether SSL is required for access to this token.
     */
    internal fun isSslRequired(): Boolean = coreArcGISTokenInfo.isSSLRequired

    /**
     * Builds wrappers through the constructor above.
     */
    public object Factory :
        WrappingFactory<CoreArcGISTokenInfo, ArcGISTokenInfo>(::ArcGISTokenInfo)
}

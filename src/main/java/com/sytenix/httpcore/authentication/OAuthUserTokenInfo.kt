package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreOAuthUserTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Token information of an OAuth user, backed by a [CoreOAuthUserTokenInfo].
 */
public class OAuthUserTokenInfo internal constructor(internal val coreOAuthUserTokenInfo: CoreOAuthUserTokenInfo) {
  // Dates are converted on first access and cached.
  private lateinit var _expirationDate: Instant
  /**
   * A null date is not cached, so its getter reads the core object again on every access until
   * that date becomes non-null.
   */
  private var _refreshTokenExchangeDate: Instant? = null
  private var _refreshTokenExpirationDate: Instant? = null

  /**
   * The token value corresponding to an ArcGIS Portal.
   */
  public val accessToken: String
    get() = coreOAuthUserTokenInfo.accessToken

  /**
   * The date and time when the token expires in [Instant].
   */
  public val expirationDate: Instant
    get() {
      // lateinit cannot hold null, so the initialized check records whether the conversion has
      // already run.
      if (!::_expirationDate.isInitialized) {
        _expirationDate = coreOAuthUserTokenInfo.expirationDate.instant
      }
      return _expirationDate
    }

  /**
   * The token used to obtain a new token corresponding to a given ArcGIS Portal username.
   */
  public val refreshToken: String
    get() = coreOAuthUserTokenInfo.refreshToken

  /**
   * The date and time of when the refresh token was last exchanged for a new token, represented
   * as Instant. May be null if the refresh token was never exchanged for a new token.
   */
  public val refreshTokenExchangeDate: Instant?
    get() = _refreshTokenExchangeDate
      ?: (coreOAuthUserTokenInfo.refreshTokenExchangeDate?.instant).also { _refreshTokenExchangeDate = it }

  /**
   * The date and time of when the refresh token expires. May be null if there is no known
   * expiration for the refresh token.
   */
  public val refreshTokenExpirationDate: Instant?
    get() = _refreshTokenExpirationDate
      ?: (coreOAuthUserTokenInfo.refreshTokenExpirationDate?.instant).also { _refreshTokenExpirationDate = it }

  /**
   * Specifies whether an encrypted network connection is required to connect to ArcGIS Portal
   * and subsequent servers at the token creation time.
   */
  public val isSslRequired: Boolean
    get() = coreOAuthUserTokenInfo.isSSLRequired

  /**
   * Two wrappers are equal when their core objects are equal, whatever dates each has cached.
   */
  override fun equals(other: Any?): Boolean =
    (other != null && other is OAuthUserTokenInfo &&
      coreOAuthUserTokenInfo == other.coreOAuthUserTokenInfo)

  /**
   * Taken from the core hash so that equal core objects give equal hash codes.
   */
  override fun hashCode(): Int = coreOAuthUserTokenInfo.hash().toInt()

  /**
   * Builds wrappers from core token info objects.
   */
  internal object Factory : WrappingFactory<CoreOAuthUserTokenInfo, OAuthUserTokenInfo>(::OAuthUserTokenInfo)
}

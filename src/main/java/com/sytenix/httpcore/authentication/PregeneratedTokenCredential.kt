package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A credential class for use with a pregenerated token.
 *
 * @param corePregeneratedTokenCredential instance of [CorePregeneratedTokenCredential]
 */
public class PregeneratedTokenCredential
/**
 * Used by Factory to wrap an existing core credential; _tokenInfo then stays unset until tokenInfo
 * is first read.
 */
internal constructor(
  internal val corePregeneratedTokenCredential: CorePregeneratedTokenCredential
) : ArcGISCredential(corePregeneratedTokenCredential) {

  /**
   * A credential class for use with a pregenerated token.
   *
   * @param url - The URL of the service that generated the token in the token info.
   * @param tokenInfo - The token and expiration information.
   * @param referer - The referring domain [optional].
   */
  public constructor(
    url: String,
    tokenInfo: TokenInfo,
    referer: String = ""
  ) : this(
    CorePregeneratedTokenCredential(
      url,
      tokenInfo.coreTokenInfo,
      referer
    )
  ) {
    // Keeps the caller's TokenInfo so the getter returns it without converting back from the core
    // object.
    _tokenInfo = tokenInfo
  }

  private lateinit var _tokenInfo: TokenInfo
  /**
   * The token and expiration information.
   */
  public val tokenInfo: TokenInfo
    get() {
      // Converted lazily from the core credential when not supplied at construction.
      if (!::_tokenInfo.isInitialized) {
        // The !! throws NullPointerException if the core token info converts to null.
        _tokenInfo = TokenInfo.Factory.convertToPublic(corePregeneratedTokenCredential.tokenInfo)!!
      }
      return _tokenInfo
    }

  public object Factory : WrappingFactory<CorePregeneratedTokenCredential, PregeneratedTokenCredential>(
    { PregeneratedTokenCredential(it) }
  )
}

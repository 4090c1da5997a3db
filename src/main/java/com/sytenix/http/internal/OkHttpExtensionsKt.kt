package com.sytenix.http.internal

import com.sytenix.http.internal.pki.PkiKeyManager
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response
import java.net.CookieManager
import javax.net.ssl.SSLContext
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager

/**
 * OkHttp Extension methods that depend on internal authentication classes.
 */

const val TLS = "TLS"

const val ANDROID_CA_STORE = "AndroidCAStore"

const val WWW_AUTHENTICATE_HEADER = "WWW-Authenticate"

const val BASIC = "Basic"

const val NTLM = "NTLM"

/**
 * Configures the cookie store for the [OkHttpClient.Builder].
 *
 * @param cookieManager the cookie manager backing the cookie jar.
 */
fun OkHttpClient.Builder.configureCookieStore(cookieManager: CookieManager): OkHttpClient.Builder =
  cookieJar(JavaNetCookieJar(cookieManager))

/**
 * Configures the SSL socket factory of the [OkHttpClient.Builder] from a TLS [SSLContext].
 */
internal fun OkHttpClient.Builder.configureSslSocketFactory(
  authenticationDispatcher: AuthenticationDispatcher
): OkHttpClient.Builder {

  // create a public key infrastructure (PKI) key manager
  val pkiKeyManager: X509ExtendedKeyManager by lazy {
    PkiKeyManager(authenticationDispatcher)
  }

  // create the SSL context
  val sslContext = SSLContext.getInstance("TLS")

  // configure SSL context to use the pki key manager and server trust manager.
  val serverTrustManager = SslUtils.ServerTrustManager(authenticationDispatcher)
  val keyManagers: Array<X509ExtendedKeyManager> = arrayOf(pkiKeyManager)
  val trustManager: Array<X509TrustManager> = arrayOf(serverTrustManager)
  // Passing null for the random source lets the provider use its default; the key manager supplies
  // client certificates and the trust manager decides which server chains are accepted.
  sslContext.init(keyManagers, trustManager, null)

  // OkHttp is given the same trust manager that backs the socket factory, so both agree on which
  // servers are trusted.
  sslSocketFactory(
    sslContext.socketFactory,
    serverTrustManager
  )

  return this
}

/**
 * Determines if the current auth scheme associated with the [Response] instance
 * is Basic.
 */
fun Response.isAuthenticationSchemeBasic(): Boolean {
  // The scheme must equal BASIC exactly, since == is case-sensitive; one matching challenge among
  // several is enough.
  return challenges().firstOrNull { it.scheme == BASIC } != null
}

/**
 * Determines if the current auth scheme associated with [Response] is NTLM.
 */
fun Response.isAuthenticationSchemeNtlm(): Boolean {
  // Same exact, case-sensitive match as the Basic check, against NTLM.
  return challenges().firstOrNull { it.scheme == NTLM } != null
}

/**
 * Determines if the [Response] is using a supported auth scheme.
 */
fun Response.isAuthenticationSchemeSupported() = isAuthenticationSchemeNtlm() || isAuthenticationSchemeBasic()

/*
 * Supplies client certificates during TLS handshakes by asking the dispatcher for a
 * client-certificate credential whenever a socket-based handshake needs a client alias. The
 * calling thread blocks until the dispatcher answers, and the returned credential's alias is
 * handed to the TLS layer. The TLS layer then calls getCertificateChain and getPrivateKey with
 * that alias, which read from the Android KeyChain through the application context. Null or empty
 * aliases, engine-based selection and all server-side lookups go to a lazily created default key
 * manager.
 */
package com.sytenix.http.internal.pki

import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.security.KeyChain
import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.SslUtils
import com.sytenix.httpcore.authentication.CertificateCredential
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.hostName
import kotlinx.coroutines.runBlocking
import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedKeyManager

/**
 * A key manager that can provide client certificates.
 *
 * @param authenticationDispatcher Instance of [AuthenticationDispatcher] with the handle network authentication
 * challenge details.
 */
internal class PkiKeyManager(
    val authenticationDispatcher: AuthenticationDispatcher
) : X509ExtendedKeyManager() {

    /**
     * The default key manager.
     */
    private val defaultKeyManager: X509ExtendedKeyManager by lazy {
        // Built only on first use, so a handshake whose alias comes from a credential never
        // creates it.
        SslUtils.newKeyManager(null)
    }

    override fun chooseClientAlias(
        keyType: Array<out String>?,
        issuers: Array<out Principal>?,
        socket: Socket?
    ): String? {
        val looper = Looper.myLooper()
        // The challenge below blocks with runBlocking until a credential arrives, so it is refused
        // on the main looper; other threads, with or without a looper, pass.
        if (looper != null && looper == Looper.getMainLooper()) throw NetworkOnMainThreadException()
        // A null socket produces a challenge with an empty host name instead of failing.
        val host = socket?.hostName ?: ""
        val challenge = NetworkAuthenticationChallenge(
            hostname = host,
            networkAuthenticationType = NetworkAuthenticationType.ClientCertificate,
            cause = NetworkAuthenticationException.ForbiddenException("Certificate Required")
        )
        // Each call asks the dispatcher afresh; no stored credential is looked up first, so every
        // socket handshake that needs a client alias raises a new challenge.
        val authenticationChallengeResponse = runBlocking {
            // handle the authentication challenge
            authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
        }
        // get the credential or throws an exception if it can't
        val networkCredential = authenticationChallengeResponse.getCredentialOrThrow(challenge)
        (networkCredential as? CertificateCredential)?.let {
            // An empty alias, or a credential that is not a CertificateCredential, falls through
            // to the default key manager instead of being returned.
            if (it.alias.isNotEmpty()) return it.alias
        }
        // if no certificate alias is provided, use the default key manager
        return defaultKeyManager.chooseClientAlias(keyType, issuers, socket)
    }

    /**
     * Engine-based handshakes never raise a challenge; only the socket path can prompt for a
     * certificate.
     */
    override fun chooseEngineClientAlias(
        keyType: Array<out String>?,
        issuers: Array<out Principal>?,
        engine: SSLEngine?
    ): String? {
        return defaultKeyManager.chooseEngineClientAlias(keyType, issuers, engine)
    }

    override fun chooseEngineServerAlias(
        keyType: String?,
        issuers: Array<out Principal>?,
        engine: SSLEngine?
    ): String? {
        return defaultKeyManager.chooseEngineServerAlias(keyType, issuers, engine)
    }

    override fun chooseServerAlias(
        keyType: String?,
        issuers: Array<out Principal>?,
        socket: Socket?
    ): String? = defaultKeyManager.chooseServerAlias(keyType, issuers, socket)

    override fun getCertificateChain(alias: String?): Array<out X509Certificate>? {
        // Null or empty aliases mirror the fallback in chooseClientAlias; any other alias is
        // treated as a KeyChain alias and needs applicationContext, otherwise checkNotNull throws
        // IllegalStateException.
        return if (alias.isNullOrEmpty()) {
            defaultKeyManager.getCertificateChain(alias)
        } else {
            KeyChain.getCertificateChain(
                checkNotNull(ArcGISEnvironment.applicationContext) {
                    "ArcGISEnvironment.applicationContext must be initialized"
                },
                alias
            )
        }
    }

    override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<out String>? {
        return defaultKeyManager.getClientAliases(keyType, issuers)
    }

    override fun getPrivateKey(alias: String?): PrivateKey? {
        // Uses the same split as getCertificateChain, so an alias's chain and private key always
        // come from the same source.
        return if (alias.isNullOrEmpty()) {
            defaultKeyManager.getPrivateKey(alias)
        } else {
            KeyChain.getPrivateKey(
                checkNotNull(ArcGISEnvironment.applicationContext) {
                    "ArcGISEnvironment.applicationContext must be initialized"
                },
                alias
            )
        }
    }

    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<out String>? {
        return defaultKeyManager.getServerAliases(keyType, issuers)
    }
}

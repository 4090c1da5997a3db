package com.sytenix.http.internal

import android.annotation.SuppressLint
import android.os.Looper
import android.os.NetworkOnMainThreadException

import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.ServerTrust
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow

import kotlinx.coroutines.runBlocking

import java.security.KeyStore
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager

/**
 * ArcGIS SslUtils containing utility functions to deal with key and trust material.
 */
public object SslUtils {
    /**
     * Returns the common name (CN) from the certificate's subject, used as the server URL.
     */
    fun X509Certificate.getServerURL(): String =
        subjectX500Principal.name.substringAfter("CN=").substringBefore(",")

    /**
     * Creates a new key manager from the given keyStore
     *
     * @param keyStore          key store to create key manager from
     * @param keyStorePassword  password to initialize the key store
     * @return new key manager
     * @throws RuntimeException    if any errors occur
     * @throws IllegalStateException if the key managers are not as expected
     */
    @Throws(Exception::class, RuntimeException::class)
    internal fun newKeyManager(
        keyStore: KeyStore?, keyStorePassword: String? = null,
    ): X509ExtendedKeyManager {
        // The factory is created per call, so each key manager reflects the key store's contents
        // at this moment.
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // A null password stays null rather than becoming an empty char array.
        val passwordChars = keyStorePassword?.toCharArray()
        factory.init(keyStore, passwordChars)
        val keyManagers = factory.keyManagers
        // Exactly one X509ExtendedKeyManager is required; any other count or type throws rather
        // than picking one.
        return if (keyManagers.size == 1 && keyManagers[0] is X509ExtendedKeyManager) keyManagers[0] as X509ExtendedKeyManager
        else throw IllegalStateException("Unexpected key managers:" + keyManagers.contentToString())
    }


    /**
     * Creates a new, empty KeyStore of the given type, or of the default type if none is given.
     *
     * @param keyStoreType      the key store type, or null for the default type
     * @return new key store
     */
    internal fun newKeyStore(keyStoreType: String?): KeyStore =
        KeyStore.getInstance(keyStoreType ?: KeyStore.getDefaultType()).apply {
            // A KeyStore must be loaded before use; loading from a null stream gives a new, empty
            // store.
            load(null, null)
        }


    /**
     * Creates a new trust manager from the given key store.
     *
     * @param keyStore          key store to create the trust manager from
     * @return new trust manager
     * @throws IllegalStateException if the trust managers are not as expected
     */
    @Throws(Exception::class, RuntimeException::class)
    internal fun newTrustManager(keyStore: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        val trustManagers = factory.trustManagers
        // Exactly one X509TrustManager is required; any other count or type throws.
        return if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) trustManagers[0] as X509TrustManager
        else throw IllegalStateException("Unexpected trust managers: " + trustManagers.contentToString())
    }


    @SuppressLint("CustomX509TrustManager")
    internal class ServerTrustManager(val authenticationDispatcher: AuthenticationDispatcher) : X509TrustManager {

        /**
         * On Android, loading "AndroidCAStore" gives the device's installed CA certificates, so
         * the default trust manager validates against them.
         */
        private val androidCAStore = runCatching { newKeyStore("AndroidCAStore") }.getOrNull() // null off Android: default trust anchors
        private val defaultTrustManager = newTrustManager(androidCAStore)

        /**
         * Returns the chain if the system CAs trust it, or if a ServerTrust credential accepts it.
         * A null chain returns null. Otherwise the CertificateException propagates.
         */
        @Throws(CertificateException::class)
        fun checkServerTrusted(
            chain: Array<out X509Certificate>?, authType: String?, host: String?
        ): List<X509Certificate>? {
            try {
                defaultTrustManager.checkServerTrusted(
                    chain, authType
                )
                // The leaf's validity period is also checked. An expired or not-yet-valid
                // certificate throws without a CertPathValidatorException cause, so it is rethrown
                // below rather than challenged.
                chain?.get(0)?.checkValidity()
                return chain?.toList()
            } catch (certificateException: CertificateException) {

                // A certification path validation failure (the certificate is untrusted) appears as the
                // cause of the CertificateException; any other failure is rethrown.
                if (certificateException.cause !is CertPathValidatorException) {
                    throw certificateException
                }

                // the challenge is resolved by blocking, which is not allowed on the main thread
                val looper = Looper.myLooper()
                // Threads without a looper return null here and may block.
                if (looper != null && looper == Looper.getMainLooper()) {
                    throw NetworkOnMainThreadException()
                }

                // The host is preferred, then the leaf certificate's CN, then an empty string. For
                // example, subject "CN=example.com,O=Org" gives "example.com". A subject without
                // "CN=" yields text up to its first comma.
                val serverName =
                   host ?: chain?.get(0)?.getServerURL() ?: ""
                val authenticationChallenge = NetworkAuthenticationChallenge(
                    serverName,
                    NetworkAuthenticationType.ServerTrust,
                    certificateException
                )

                // The TLS handshake thread waits here until a credential or handler response is
                // available.
                val authenticationResponse = runBlocking {
                    // attempt first to retrieve the credential from the store, and if not found
                    // then invoke the network authentication challenge handler.
                    val storedCredential =
                        authenticationDispatcher.networkCredentialStore.getCredential(
                            authenticationChallenge
                        )

                    // A credential already stored for this challenge is reused, so the handler is
                    // not asked again.
                    storedCredential?.let {
                        NetworkAuthenticationChallengeResponse.ContinueWithCredential(it)
                    } ?: authenticationDispatcher.handleNetworkAuthenticationChallenge(
                        authenticationChallenge
                    )
                }

                // Only a ServerTrust credential overrides the failed validation. Any other
                // credential rethrows the original exception, failing the handshake.
                if (authenticationResponse.getCredentialOrThrow(
                        authenticationChallenge
                    ) !is ServerTrust
                ) {
                    throw certificateException
                }
                return chain?.toList()
            }
        }

        /**
         * This interface overload never raises a challenge; it only applies the default system
         * check.
         */
        override fun checkServerTrusted(
            chain: Array<out X509Certificate>?, authType: String?
        ) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun checkClientTrusted(
            chain: Array<out X509Certificate>?, authType: String?
        ) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }


}

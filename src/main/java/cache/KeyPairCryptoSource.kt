package cache

import android.util.Base64
import app.settings.AppSettings
import hk.gov.alvilio.mobile.push.KeyPairCrypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The RSA key pair of this device for the mobile notification server, made on first use and kept
 * in AppSettings as Base64. getPrivateKey gives the key the update requests are signed with (the
 * PKCS#8 private half); getEncodedPublicKey gives the X.509 public half sent at registration.
 */
class KeyPairCryptoSource {
    suspend fun getPrivateKey(): String = withContext(Dispatchers.IO) {
        ensureKeyPair()
        AppSettings.mnsPrivateKey ?: ""
    }

    suspend fun getEncodedPublicKey(): String = withContext(Dispatchers.IO) {
        ensureKeyPair()
        AppSettings.mnsPublicKey ?: ""
    }

    @Synchronized
    private fun ensureKeyPair() {
        if (!AppSettings.mnsPrivateKey.isNullOrEmpty() && !AppSettings.mnsPublicKey.isNullOrEmpty()) return
        val keyPair = KeyPairCrypto.genKeyPair()
        AppSettings.mnsPrivateKey = Base64.encodeToString(KeyPairCrypto.keyToBytes(keyPair.private), Base64.NO_WRAP)
        AppSettings.mnsPublicKey = Base64.encodeToString(KeyPairCrypto.keyToBytes(keyPair.public), Base64.NO_WRAP)
    }
}

/*
 * Signs a PUT request string with a private key given in Base64 and returns the signature as
 * unwrapped Base64. parsePrivateKey turns any decoding or key-conversion failure into null.
 * signRequest then returns an empty string instead of a signature.
 */
package signing

import android.util.Base64
import hk.gov.alvilio.mobile.push.KeyPairCrypto
import java.security.PrivateKey

/**
 * Parses a Base64 private key into a [PrivateKey] and signs requests via [KeyPairCrypto].
 */
object RequestSigner {

    fun parsePrivateKey(privateKeyInBase64: String): PrivateKey? {
        return try {
            KeyPairCrypto.bytesToKey(
                "private-key",
                Base64.decode(privateKeyInBase64, Base64.NO_WRAP)
            ) as? PrivateKey
        } catch (e: Exception) {
            null
        }
    }

    fun signRequest(privateKeyInBase64: String, date: String, data: String?): String {
        val privateKey = parsePrivateKey(privateKeyInBase64) ?: return ""
        // A null body keeps the newline after the date, so it signs the same string as an empty
        // body.
        val target = if (data == null) {
            "PUT\n$date\n"
        } else {
            "PUT\n$date\n$data"
        }
        val signature = KeyPairCrypto.sign(privateKey, target)
        // 取得簽名後的 base64 字串
        return Base64.encodeToString(signature, Base64.NO_WRAP)
    }
}

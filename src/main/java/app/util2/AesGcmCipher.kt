package app.util2

import android.util.Base64
import app.util2.Logger.errorObj
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesGcmCipher {
    private fun transform(data: ByteArray, key: ByteArray, iv: ByteArray, opMode: Int): ByteArray {
        val keySpec = SecretKeySpec(key, "AES")
        val paramSpec = IvParameterSpec(iv)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(opMode, keySpec, paramSpec)

        return cipher.doFinal(data)
    }

    /**
     * key must be Base64 of a 16, 24 or 32 byte AES key. The result is Base64 of the 12 IV
     * bytes followed by the ciphertext and GCM tag. Any failure is logged and returns "".
     */
    fun encrypt(plainText: String, key: String): String {
        try {
            val plainBytes = plainText.toByteArray(Charsets.UTF_8)
            val keyBytes = Base64.decode(key, Base64.DEFAULT)

            // initialization vector, note that a recommended value is 12 bytes
            val iv = ByteArray(12)
            // A fresh random IV per call, since GCM must never reuse an IV under the same key.
            SecureRandom().nextBytes(iv)

            val encBytes = transform(plainBytes, keyBytes, iv, Cipher.ENCRYPT_MODE)

            return Base64.encodeToString(iv + encBytes, Base64.NO_WRAP)
        } catch (e: Throwable) {
            errorObj("AES encrypt exception", e)
            return ""
        }
    }
}

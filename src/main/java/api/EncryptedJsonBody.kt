/*
 * Wraps a JSON object in a JSON request body with one field, encData, set to the output of
 * AesGcmCipher.encrypt on the object's string form; the object form below just forwards to the
 * extension.
 */
package api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.util2.AesGcmCipher
import app.util2.Logger
import hk.gov.alvilio.mobile.env.EncryptionKey

internal fun JSONObject.encryptToBody(): RequestBody {
    val encryptedJson = JSONObject()
    encryptedJson.apply {
        val plainText = this@encryptToBody.toString()
        val encData = AesGcmCipher.encrypt(plainText, EncryptionKey.of("YOUR_ENCRYPTION_KEY"))
        Logger.e(encData, "after encrypt: $encData")
        put("encData", encData)
    }
return encryptedJson.toString().toRequestBody()
}

/**
 * The same encryption for callers that pass the JSON object in.
 */
object EncryptedJsonBody {
    fun encryptToBody(json: JSONObject): RequestBody = json.encryptToBody()
}

/**
 * Tags the string as an application/json body.
 */
internal fun String.toRequestBody(): RequestBody {
    return toRequestBody("application/json; charset=UTF8".toMediaType())
}

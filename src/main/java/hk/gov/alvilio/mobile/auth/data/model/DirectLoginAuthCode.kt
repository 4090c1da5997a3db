/*
 * Holds an optional locale, code and reference ID and turns whichever are non-null into query
 * parameters, either as a Bundle of strings or appended to a URL. The three pair properties fix
 * each parameter's name, and both outputs add them in the order locale, code, RefID.
 */
package hk.gov.alvilio.mobile.auth.data.model

import android.net.Uri
import android.os.Bundle

data class DirectLoginAuthCode(
    val uri: String,
    val locale: String?,
    val code: String?,
    val refID: String?
) {
    companion object QueryHelper {
        /**
         * Returns null only for a null code; a code whose three fields are all null still gives an
         * empty Bundle.
         */
        fun toBundle(code: DirectLoginAuthCode?): Bundle? {
            val pairs = code?.queryParameters
            if (pairs != null) {
                var bundle = Bundle()
                for(pair in pairs) {
                    bundle.putString(pair.first, pair.second)
                }
                return bundle
            } else {
                return null
            }
        }

        /**
         * A null code adds no parameters, and any exception while parsing or building falls back
         * to returning url as given.
         */
        fun buildUrl(url: String, code: DirectLoginAuthCode?): String {
            try {
                var builder = Uri.parse(url).buildUpon()
                code?.localePair?.apply {
                    builder.appendQueryParameter(this.first, this.second)
                }
                code?.codePair?.apply {
                    builder.appendQueryParameter(this.first, this.second)
                }
                code?.refIDPair?.apply {
                    builder.appendQueryParameter(this.first, this.second)
                }
                return builder.build().toString()
            } catch (e: Exception) {
                return url
            }
        }
    }

    val codePair: Pair<String, String>? get() = code?.let { "code" to it }

    val localePair: Pair<String, String>? get() = locale?.let { "locale" to it }

    /**
     * The key is capitalised "RefID", unlike the lowercase keys of the other two pairs.
     */
    val refIDPair: Pair<String, String>? get() = refID?.let { "RefID" to it }

    /**
     * Rebuilt on each read; e.g. locale "en", code null, refID "7" gives [("locale","en"),
     * ("RefID","7")].
     */
    val queryParameters: List<Pair<String, String>> get() {
        var params = mutableListOf<Pair<String, String>>()
        localePair?.apply { params.add(this) }
        codePair?.apply { params.add(this) }
        refIDPair?.apply { params.add(this) }
        return params
    }
}

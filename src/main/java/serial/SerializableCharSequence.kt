package serial

import android.text.Html
import android.text.Spanned
import org.json.JSONObject

/**
 * A CharSequence kept as a string: styled text (spanned) as HTML, which parse turns back into
 * styled text, plain text as it is.
 */
class SerializableCharSequence(val value: CharSequence, private val spanned: Boolean) {

    fun serialize(): String =
        JSONObject().put("spanned", spanned).put("value", encodeText(value, spanned)).toString()

    companion object {
        fun parse(text: String): SerializableCharSequence {
            val json = JSONObject(text)
            val spanned = json.getBoolean("spanned")
            return SerializableCharSequence(decodeText(json.getString("value"), spanned), spanned)
        }
    }
}

internal fun encodeText(value: CharSequence, spanned: Boolean): String =
    if (spanned && value is Spanned) {
        Html.toHtml(value, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
    } else {
        value.toString()
    }

internal fun decodeText(value: String, spanned: Boolean): CharSequence =
    if (spanned) Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY) else value

/*
 * Stores the spanned flag once for the whole list and encodes each item with the shared
 * encodeText/decodeText helpers. As a result, parse restores every item as styled text or every
 * item as plain text.
 */
package serial

import org.json.JSONArray
import org.json.JSONObject

/**
 * A list of CharSequences kept as one string, each item as SerializableCharSequence keeps it.
 */
class SerializableList(val value: List<CharSequence>, private val spanned: Boolean) {

    fun serialize(): String {
        val items = JSONArray()
        value.forEach { items.put(encodeText(it, spanned)) }
        return JSONObject().put("spanned", spanned).put("value", items).toString()
    }

    companion object {
        fun parse(text: String): SerializableList {
            val json = JSONObject(text)
            val spanned = json.getBoolean("spanned")
            val items = json.getJSONArray("value")
            // Rebuilds the list by index, so the items keep their order through the round trip.
            return SerializableList(List(items.length()) { decodeText(items.getString(it), spanned) }, spanned)
        }
    }
}

/*
 * Writes the map as JSON with the same spanned flag and text helpers as the single-value and list
 * forms.
 */
package serial

import org.json.JSONObject

/**
 * A map kept as one string: keys as strings, values as SerializableCharSequence keeps them.
 */
class SerializableMap(val value: Map<*, *>, private val spanned: Boolean) {

    fun serialize(): String {
        val items = JSONObject()
        // Keys and non-text values go through toString, e.g. 5 becomes "5". After parse every key
        // is a String and every value a CharSequence. Two keys with the same text keep only the
        // later value.
        value.forEach { (key, item) -> items.put(key.toString(), encodeText(item as? CharSequence ?: item.toString(), spanned)) }
        return JSONObject().put("spanned", spanned).put("value", items).toString()
    }

    companion object {
        fun parse(text: String): SerializableMap {
            val json = JSONObject(text)
            val spanned = json.getBoolean("spanned")
            val items = json.getJSONObject("value")
            val map = items.keys().asSequence().associateWith { decodeText(items.getString(it), spanned) }
            return SerializableMap(map, spanned)
        }
    }
}

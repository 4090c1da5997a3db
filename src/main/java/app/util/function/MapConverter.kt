/*
 * Stores a Map as a SerializableMap string and reads it back; only the values, not the keys, are
 * checked for Spanned when the write flag is set.
 */
package app.util.function

import android.text.Spanned
import serial.SerializableMap

object MapConverter: Converter {

    override fun convert(value: Any?): String = formatMap(value as Map<*, *>)

    override fun reverse(value: Any?): Map<*, *> = parseMap(value as String)

    fun parseMap(value: String) = SerializableMap.parse(value).value

    fun formatMap(value: Map<*, *>) = SerializableMap(value, value.values.any {it is Spanned}).serialize()
}

/*
 * Stores a CharSequence array as a SerializableList string and reads it back; the write flag is
 * true if any element is Spanned.
 */
package app.util.function

import android.text.Spanned
import serial.SerializableList

object CharSequenceArrayConverter: Converter {
    override fun convert(value: Any?): String = formatArray(value as Array<CharSequence>)

    override fun reverse(value: Any?): Array<CharSequence> = parseArray(value as String)

    fun parseArray(value: String) = SerializableList.parse(value).value.toTypedArray()

    fun formatArray(value: Array<out CharSequence>) = SerializableList(value.toList(), value.any {it is Spanned}).serialize()
}

/*
 * Stores one CharSequence as a SerializableCharSequence string and reads it back, flagging Spanned
 * input; any other type passed to convert fails the cast with ClassCastException.
 */
package app.util.function

import android.text.Spanned
import serial.SerializableCharSequence

object CharSequenceConverter: Converter{
    override fun convert(value: Any?): String = formatCharSequence(value as CharSequence)

    override fun reverse(value: Any?): CharSequence = parseCharSequence(value as String)

    fun parseCharSequence(value: String) = SerializableCharSequence.parse(value).value

    fun formatCharSequence(value: CharSequence) = SerializableCharSequence(value, value is Spanned).serialize()
}

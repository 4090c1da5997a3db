package hk.gov.alvilio.mobile.strings.data.model

import annotation.Preserve
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * String entry, holding a [key] and its value in each language
 */
@Preserve
@Serializable
data class StringEntry(
    /** Pair key */
    val key: String,
    @SerialName("valueCn")
    /** Simplified Chinese value of this [key] */
    val valueSC: String,
    @SerialName("valueHk")
    /** Traditional Chinese value of this [key] */
    val valueTC: String,
    @SerialName("valueEn")
    /** English value of this [key]*/
    val valueEN: String,
)

/*
 * Serializable record of placeholder image URLs, one rectangle and one square, for each layout and
 * version; their JSON keys differ from the property names.
 */
package hk.gov.alvilio.mobile.layout.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlaceholderPicture(
    val layout: String,
    val version: String,
    @SerialName("rPresetDiagramUrl") val placeholderRectangle: String,
    @SerialName("sPresetDiagramUrl") val placeholderSquare: String
)

package hk.gov.alvilio.mobile.layout.data.model

import kotlinx.serialization.Serializable
import androidx.annotation.Keep

/**
 * The wrapper to keep layout data, wrap the data with its layout and version
 * @param layout The layout of the [data]
 */
@Serializable
@Keep
data class LayoutDataWrap<out T>(
    val layout: String,
    /**
     * The version of the data
     */
    val version: Int,
    /**
     * The data of the layout
     */
    val data: T
)

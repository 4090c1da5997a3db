package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import n.a_2

/**
 * Layout data and model
 *
 */
@Serializable
@a_2
class LayoutData<T : Parcelable?>(
    /**
     * The start date of the layout
     */
    @SerialName("start_date") val startDate: String? = null,
    /**
     * The control type of this layout information
     */
    val controlType: String = "0",
    /**
     * The page that the layout belongs to
     */
    val page: String = "",
    /**
     * The title on the navigation bar
     */
    val navigationTitle: String = "",
    /**
     * The layout version
     */
    val version: String = "1.0.0",
    /**
     * The list of layout items
     */
    val list: List<LayoutItem<T>> = mutableListOf()
) : Parcelable

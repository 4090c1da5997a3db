package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Layout data and model
 *
 */
@Serializable
@Keep
class LayoutData<T : Parcelable>(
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
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order must match LayoutDataCreator: the five strings, the item count, then the items
     * (each written by LayoutItem itself).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDate)
        dest.writeString(controlType)
        dest.writeString(page)
        dest.writeString(navigationTitle)
        dest.writeString(version)
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        /** LayoutInfo's items are the LayoutData that is parcelled, so this reads LayoutInfo items. */
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutData<LayoutInfo>> = LayoutDataCreator()
    }

    class LayoutDataCreator : Parcelable.Creator<LayoutData<LayoutInfo>> {
        override fun newArray(size: Int): Array<LayoutData<LayoutInfo>?> = arrayOfNulls(size)

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LayoutData<LayoutInfo> =
            LayoutData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { LayoutItem.CREATOR.createFromParcel(parcel) as LayoutItem<LayoutInfo> }
            )
    }
}

/*
 * Models a named entry with three text values and an integer sort key, decoded by kotlinx
 * serialization, where valueEN uses the JSON key value, and parceled by hand-written code.
 */
package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@androidx.annotation.Keep
data class SubGroup(
    val name: String = "",
    @SerialName("value")
    val valueEN: String = "",
    val valueCH: String = "",
    val valueHK: String = "",
    val sortBy: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in declaration order, so createFromParcel must read the four strings and then the int
     * in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(valueEN)
        dest.writeString(valueCH)
        dest.writeString(valueHK)
        dest.writeInt(sortBy)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubGroup> = object : Parcelable.Creator<SubGroup> {
            override fun createFromParcel(parcel: Parcel): SubGroup {
                // Reads positionally into name, valueEN, valueCH, valueHK and sortBy, and !!
                // throws on any null string.
                return SubGroup(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}

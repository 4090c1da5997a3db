/*
 * Holds one location's titles, addresses, remarks, phone and fax numbers, coordinates and image
 * references, decoded from JSON by kotlinx.serialization and passed between Android components as
 * a Parcelable. Every field defaults to an empty string, so keys missing from the JSON still
 * decode. The parcel form is fifteen strings written in a fixed order by writeToParcel and read
 * back in that same order by the nested creator.
 */
package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class IxriRioLayoutInfo(
    @JsonNames(names = ["titleCn"]) val titleCH: String = "",
    @JsonNames(names = ["titleHk"]) val titleHK: String = "",
    @JsonNames(names = ["titleEn"]) val titleEN: String = "",

    @JsonNames(names = ["addressEn"]) val addressEN: String = "",
    @JsonNames(names = ["addressHk"]) val addressHK: String = "",
    @JsonNames(names = ["addressCn"]) val addressCH: String = "",

    val tel: String = "",
    val fax: String = "",

    @JsonNames(names = ["remarkEn"]) val remarksEN: String = "",
    @JsonNames(names = ["remarkHk"]) val remarksHK: String = "",
    @JsonNames(names = ["remarkCn"]) val remarksCH: String = "",

    val lat: String = "",
    @SerialName("lng") val lon: String = "",

    val imgUrl: String = "",
    val landMap: String = "",
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order must match the creator's read order exactly, because a Parcel stores no
     * field names and values are matched by position only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleCH)
        dest.writeString(titleHK)
        dest.writeString(titleEN)

        dest.writeString(addressEN)
        dest.writeString(addressHK)
        dest.writeString(addressCH)

        dest.writeString(tel)
        dest.writeString(fax)

        dest.writeString(remarksEN)
        dest.writeString(remarksHK)
        dest.writeString(remarksCH)

        dest.writeString(lat)
        dest.writeString(lon)

        dest.writeString(imgUrl)
        dest.writeString(landMap)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is how Android locates a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IxriRioLayoutInfo> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<IxriRioLayoutInfo> {
            // Arguments are positional and follow the constructor order, which is also the write
            // order. Each writeString call receives a non-null property, so the !! assertions hold
            // for parcels made by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = IxriRioLayoutInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,

                parcel.readString()!!,
                parcel.readString()!!,

                parcel.readString()!!,
                parcel.readString()!!,
            )

            // Array elements start as null until they are filled.
            override fun newArray(size: Int) = arrayOfNulls<IxriRioLayoutInfo?>(size)
        }
    }
}

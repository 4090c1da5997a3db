/*
 * Holds one layout entry, decoded from JSON with kotlinx.serialization; any missing key falls back
 * to its default, so absent text becomes an empty string and absent flags become fixed numbers.
 * The entry can nest further entries through dataList, filterList and items, so one record can
 * describe a whole tree of sections. It also implements Parcelable by hand: writeToParcel writes
 * every field in a fixed order, and CREATOR reads them back in that same order to rebuild the
 * tree. diffCallback gives list adapters a DiffUtil callback that matches entries by serviceId and
 * compares their full contents.
 */
package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The JsonNames entries let decoding also accept the listed alternate keys alongside the property
 * name. Each SerialName replaces the property name as the JSON key in both directions. Adding,
 * removing or reordering a property here means changing writeToParcel and createFromParcel to
 * match.
 */
@Serializable
@Keep
data class LayoutInfo(
    val serviceId: String = "",
    @JsonNames(names = ["titleCn"])
    val titleCH: String = "",
    @JsonNames(names = ["titleHk"])
    val titleHK: String = "",
    @JsonNames(names = ["titleEn"])
    val titleEN: String = "",

    val backgroundColor: String? = null,

    val subTitleCH: String = "",
    val subTitleHK: String = "",
    val subTitleEN: String = "",
    val detailsCH: String = "",
    val detailsHK: String = "",
    val detailsEN: String = "",
    val contentCn: String = "",
    val contentEn: String = "",
    val contentHk: String = "",


    val imageThumbnailUrl: String = "",
    val imgUrl: String = "",
    val imgUrlCn: String = "",
    val imgUrlEn: String = "",
    val imgUrlHk: String = "",
    val vcType: String = "",
    val bannerType: String = "",
    val routeType: String = "",
    @JsonNames(names = ["routeUrlEn"])
    val routeUrlEN: String = "",
    @JsonNames(names = ["routeUrlHk"])
    val routeUrlHK: String = "",
    @JsonNames(names = ["routeUrlCn"])
    val routeUrlCH: String = "",
    val iosAppStore: String = "",
    val aosAppStore: String = "",
    val huaweiAppStore: String = "",
    val customScheme: String = "",
    @SerialName("package")
    val packageName: String = "",
    //Mini App
    val miniAppId: String = "",
    val miniAppPath: String = "",
    val miniAppPreload: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    val showTime: Int = 3,
    val isPublish: Int = 0,
    @SerialName("isPopUp")
    val isPopup: Int = 0,
    val isRead: String = "",
    val isMarks: String = "",
    val keywordsCH: String = "",
    val keywordsEN: String = "",
    val keywordsHK: String = "",
    val telephone: String = "",
    val grouping: String = "",
    // Mobile
    @SerialName("dark")
    val darkBackgroundColor: String = "",
    @SerialName("darkImg")
    val darkBackground: String = "",
    @SerialName("light")
    val lightBackgroundColor: String = "",
    @SerialName("lightImg")
    val lightBackground: String = "",
    // Tablet
    @SerialName("tabletDark")
    val darkBackgroundColorTablet: String = "",
    @SerialName("tabletDarkImg")
    val darkBackgroundTablet: String = "",
    @SerialName("tabletLight")
    val lightBackgroundColorTablet: String = "",
    @SerialName("tabletLighImg")
    val lightBackgroundTablet: String = "",

    val subGrouping: List<SubGroup> = listOf(),
    val popularity: Int = -1,
    val orderBy: Int = 0,
    val dataList: List<LayoutInfo> = listOf(),
    val filterList: List<LayoutInfo>? = null,
    val items: LayoutData<LayoutInfo>? = null,

    val isDirectLogin: Int = 0,
    val clientId: String? = null,
    val servicesUrl: String? = null,
    val usePkce: Int = 0
): Parcelable {
    // Returns 0 because the parcel holds only strings and ints and never a file descriptor.
    override fun describeContents() = 0

    // A parcel carries no field names, so the order of writes here is the whole format. It must
    // match the order of constructor arguments read in createFromParcel, or every later field is
    // read as the wrong one.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceId)
        dest.writeString(titleCH)
        dest.writeString(titleHK)
        dest.writeString(titleEN)
        // backgroundColor may be null; writeString stores the null and readString returns it, so
        // the reader takes this slot without !!.
        dest.writeString(backgroundColor)
        dest.writeString(subTitleCH)
        dest.writeString(subTitleHK)
        dest.writeString(subTitleEN)
        dest.writeString(detailsCH)
        dest.writeString(detailsHK)
        dest.writeString(detailsEN)
        dest.writeString(contentCn)
        dest.writeString(contentEn)
        dest.writeString(contentHk)
        dest.writeString(imageThumbnailUrl)
        dest.writeString(imgUrl)
        dest.writeString(imgUrlCn)
        dest.writeString(imgUrlEn)
        dest.writeString(imgUrlHk)
        dest.writeString(vcType)
        dest.writeString(bannerType)
        dest.writeString(routeType)
        dest.writeString(routeUrlEN)
        dest.writeString(routeUrlHK)
        dest.writeString(routeUrlCH)
        dest.writeString(iosAppStore)
        dest.writeString(aosAppStore)
        dest.writeString(huaweiAppStore)
        dest.writeString(customScheme)
        dest.writeString(packageName)
        dest.writeString(miniAppId)
        dest.writeString(miniAppPath)
        dest.writeInt(miniAppPreload)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeInt(showTime)
        dest.writeInt(isPublish)
        dest.writeInt(isPopup)
        dest.writeString(isRead)
        dest.writeString(isMarks)
        dest.writeString(keywordsCH)
        dest.writeString(keywordsEN)
        dest.writeString(keywordsHK)
        dest.writeString(telephone)
        dest.writeString(grouping)
        dest.writeString(darkBackgroundColor)
        dest.writeString(darkBackground)
        dest.writeString(lightBackgroundColor)
        dest.writeString(lightBackground)
        dest.writeString(darkBackgroundColorTablet)
        dest.writeString(darkBackgroundTablet)
        dest.writeString(lightBackgroundColorTablet)
        dest.writeString(lightBackgroundTablet)
        // A list is written as a count followed by that many records, because the reader loops on
        // the count. For example, two sub-groups write 2 and then two SubGroup records.
        dest.writeInt(subGrouping.size)
        for (subGroup in subGrouping) {
            subGroup.writeToParcel(dest, flags)
        }
        dest.writeInt(popularity)
        dest.writeInt(orderBy)
        // Each child entry writes itself through this same method, so nesting becomes recursion
        // and a deep tree writes as one continuous stream.
        dest.writeInt(dataList.size)
        for (data in dataList) {
            data.writeToParcel(dest, flags)
        }
        // A leading flag keeps null apart from empty: null writes only 0, while an empty list
        // writes 1 and then a count of 0. This lets the reader restore exactly the same value.
        if (filterList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filterList.size)
            for (filter in filterList) {
                filter.writeToParcel(dest, flags)
            }
        }
        // items uses the same 0/1 presence flag, followed by LayoutData's own parcel form when it
        // is present.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            items.writeToParcel(dest, flags)
        }
        dest.writeInt(isDirectLogin)
        // clientId and servicesUrl are nullable strings, and readString returns them unchanged on
        // the reading side.
        dest.writeString(clientId)
        dest.writeString(servicesUrl)
        dest.writeInt(usePkce)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutInfo> = object: Parcelable.Creator<LayoutInfo> {
            // Arguments are positional and follow the write order one for one. Each !! throws a
            // NullPointerException if a non-nullable slot reads back null, which happens when the
            // bytes were not written in this layout.
            override fun createFromParcel(parcel: Parcel): LayoutInfo {
                return LayoutInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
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
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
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
                    ArrayList<SubGroup>().apply {
                        // Reads the count written before the sub-groups, then builds that many
                        // SubGroup records through SubGroup.CREATOR.
                        repeat(parcel.readInt()) {
                            add(SubGroup.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    ArrayList<LayoutInfo>().apply {
                        repeat(parcel.readInt()) {
                            // Calls this same CREATOR for each child entry, mirroring the
                            // recursive write in writeToParcel.
                            add(CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<LayoutInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else LayoutData.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // array allocation.
            override fun newArray(size: Int) = arrayOfNulls<LayoutInfo?>(size)
        }

        /**
         * Builds a new callback object on every call.
         */
        fun diffCallback() = object: DiffUtil.ItemCallback<LayoutInfo>() {
            // Two entries count as the same item when their serviceIds match. Every entry whose
            // serviceId was left at its default empty value therefore matches every other such
            // entry.
            override fun areItemsTheSame(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
                return oldItem.serviceId == newItem.serviceId
            }

            override fun areContentsTheSame(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
                // Uses the data class equality, which compares every constructor property, nested
                // lists included. A change in any single field therefore reports different
                // contents and causes the row to be bound again.
                return oldItem == newItem
            }
        }
    }
}

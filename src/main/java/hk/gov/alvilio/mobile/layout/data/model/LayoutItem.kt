/*
 * Models one layout section: a style string, a list of parcelable entries and section text in
 * three language variants, readable through kotlinx.serialization and through Android's Parcel.
 * toServiceLayoutItem builds a ServiceLayoutItem copy that adds a filter, and each other field can
 * be overridden. writeToParcel and LayoutItemCreator.createFromParcel share one field order:
 * style, entry count, each entry, then the CH, EN and HK texts. Changing one side without the
 * other misreads every later field.
 */
package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
open class LayoutItem<T : Parcelable>(
    @SerialName("style") val styleString: String = "",
    val dataList: List<T> = emptyList(),
    val sectionTextCH: String = "",
    val sectionTextEN: String = "",
    val sectionTextHK: String = ""
) : Parcelable {


    /**
     * The default dataList is a new mutable copy, so the returned item does not share the original
     * list object; the result is typed as LayoutItem although it is a ServiceLayoutItem.
     */
    fun toServiceLayoutItem(
        filter: String,
        styleString: String = this.styleString,
        dataList: List<T> = this.dataList.toMutableList(),
        sectionTextCH: String = this.sectionTextCH,
        sectionTextEN: String = this.sectionTextEN,
        sectionTextHK: String = this.sectionTextHK
    ): LayoutItem<T> {
        return ServiceLayoutItem(
            filter,
            styleString,
            dataList,
            sectionTextCH,
            sectionTextEN,
            sectionTextHK
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { parcel ->
            parcel.writeString(styleString)
            // The count goes first so createFromParcel knows how many entries to read back.
            parcel.writeInt(dataList.size)
            dataList.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeString(sectionTextCH)
            parcel.writeString(sectionTextEN)
            parcel.writeString(sectionTextHK)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutItem<*>> = LayoutItemCreator()
    }

    class LayoutItemCreator : Parcelable.Creator<LayoutItem<*>> {
        override fun newArray(size: Int): Array<LayoutItem<*>?> {
            return arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LayoutItem<*> {
            return LayoutItem(
                parcel.readString()!!,
                // Every entry is kept as read, null included
                parcel.readInt().let { size ->
                    ArrayList<Parcelable?>(size).apply {
                        repeat(size) {
                            // Entry classes are resolved with LayoutItem's class loader.
                            add(parcel.readParcelable<Parcelable>(LayoutItem::class.java.classLoader))
                        }
                    }
                } as List<Parcelable>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

    }
}

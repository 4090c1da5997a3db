/*
 * Describes one row of a settings list: a label and a value, each given either as a string
 * resource id or as a literal string, plus a SettingType that decides how the row behaves. The
 * item can be written to a Parcel and rebuilt from it. A DiffUtil callback lets a list adapter
 * match old and new rows by their label and compare them by full equality.
 */
package hk.gov.alvilio.mobile.setting.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class SettingItem(
    val nameResId: Int? = null,
    val nameString: String = "",
    val valueResId: Int? = null,
    val valueString: String = "",
    val type: SettingType = SettingType.Navigate()
) : Parcelable {
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<SettingItem> = ItemCreator()

        fun createDiffCallback(): DiffUtil.ItemCallback<SettingItem> = DiffCallback()

        private class ItemCreator : Parcelable.Creator<SettingItem> {
            override fun createFromParcel(parcel: Parcel): SettingItem {
                // Reads the fields in exactly the order writeToParcel writes them, and each
                // resource id is preceded by a flag int where 0 means null. For example, nameResId
                // null and nameString "Fees" are stored as 0 then "Fees", while nameResId 5 is
                // stored as 1 then 5.
                return SettingItem(
                    nameResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    nameString = parcel.readString()!!,
                    valueResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    valueString = parcel.readString()!!,
                    type = parcel.readParcelable<SettingType>(SettingItem::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<SettingItem?> = arrayOfNulls(size)
        }

        class DiffCallback : DiffUtil.ItemCallback<SettingItem>() {
            override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem) =
                isSameItem(oldItem, newItem)

            /**
             * Rows count as the same row when their label source matches, so a changed value or
             * type is reported as a content change of that row rather than as a different row.
             */
            override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem) =
                haveSameClass(oldItem, newItem) && oldItem.nameResId == newItem.nameResId &&
                    oldItem.nameString == newItem.nameString

            fun isSameItem(oldItem: SettingItem, newItem: SettingItem) =
                oldItem == newItem

            fun haveSameClass(oldItem: SettingItem, newItem: SettingItem) =
                oldItem.javaClass == newItem.javaClass
        }
    }

    /**
     * The resource id wins over the literal string, and the string is used only when the id is
     * null.
     */
    fun name(context: Context) = nameResId?.let { context.getString(it) } ?: nameString

    fun value(context: Context) = valueResId?.let { context.getString(it) } ?: valueString

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (nameResId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(nameResId)
        }
        dest.writeString(nameString)
        if (valueResId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(valueResId)
        }
        dest.writeString(valueString)
        dest.writeParcelable(type, flags)
    }
}

/*
 * Models one sticker, decoded from JSON (the image file key may also be image_file) and carried
 * between Android components in a Parcel. writeToParcel and CREATOR handle the emoji list first
 * and the image file second, and must keep that same order. A DiffUtil callback compares stickers
 * for list adapters.
 */
package hk.gov.alvilio.mobile.sticker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class Sticker(
    val emojis: List<String> = emptyList(),
    @JsonNames("image_file")
    val imageFile: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel; changing one side alone makes every later field
     * misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(emojis)
        dest.writeString(imageFile)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Sticker> {
            override fun createFromParcel(source: Parcel?): Sticker {
                // A null source, list or string throws here instead of yielding a partial sticker.
                return Sticker(source!!.createStringArrayList()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Sticker?> {
                return arrayOfNulls<Sticker?>(size)
            }
        }

        fun createDiffCallback(): DiffUtil.ItemCallback<Sticker> {
            return StickerDiffCallback()
        }

        private class StickerDiffCallback : DiffUtil.ItemCallback<Sticker>() {
            override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
                return sameContents(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
                // Sticker is a final data class, so this is true for any pair, and changes are
                // judged only by areContentsTheSame.
                return sameClass(oldItem, newItem)
            }

            fun sameContents(oldItem: Sticker, newItem: Sticker): Boolean {
                return oldItem == newItem
            }

            fun sameClass(oldItem: Sticker, newItem: Sticker): Boolean {
                return oldItem::class.java == newItem::class.java
            }
        }
    }
}

/*
 * Models the top-level sticker document, where each property has a default so a missing JSON key
 * decodes to an empty value, and both snake_case and camelCase keys map to one property. In a
 * Parcel the four strings come first, then the pack count, then each pack from StickerPack's own
 * writer, and CREATOR reads them back in that order.
 */
package hk.gov.alvilio.mobile.sticker.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class StickerData(
    val version: String = "",
    val layout: String = "",
    @JsonNames("android_play_store_link", "aosAppStoreLink")
    val androidPlayStoreLink: String = "",
    @JsonNames("ios_app_store_link", "iosAppStoreLink")
    val iosAppStoreLink: String = "",
    @JsonNames("sticker_packs", "stickerPacks")
    val stickerPacks: List<StickerPack> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(layout)
        dest.writeString(androidPlayStoreLink)
        dest.writeString(iosAppStoreLink)
        // The count tells the reader how many pack records follow; for example, 2 packs write 2
        // and then two pack bodies.
        dest.writeInt(stickerPacks.size)
        stickerPacks.forEach { stickerPack ->
            stickerPack.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerData> {
            override fun createFromParcel(source: Parcel?): StickerData {
                // Reads follow the write order exactly; a null string throws.
                val version = source!!.readString()!!
                val layout = source.readString()!!
                val androidPlayStoreLink = source.readString()!!
                val iosAppStoreLink = source.readString()!!

                val stickerPackSize = source.readInt()
                val stickerPacks = mutableListOf<StickerPack>()
                // A count of 0 gives an empty list; each step has StickerPack.CREATOR consume
                // exactly one pack from the shared parcel position.
                for (i in 0 until stickerPackSize) {
                    stickerPacks.add(StickerPack.CREATOR.createFromParcel(source))
                }

                return StickerData(version, layout, androidPlayStoreLink, iosAppStoreLink, stickerPacks)
            }

            override fun newArray(size: Int): Array<StickerData?> {
                return arrayOfNulls<StickerData?>(size)
            }
        }
    }
}

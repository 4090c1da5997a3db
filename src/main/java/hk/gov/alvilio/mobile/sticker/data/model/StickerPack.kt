/*
 * Holds a sticker pack's metadata and stickers, decoded from JSON through kotlinx.serialization
 * and passed between Android components as a Parcelable. Writing and reading the parcel depend on
 * one fixed field order, with the stickers written inline after their count. The tray image
 * getters turn the stored file value into a displayable file name. A DiffUtil callback compares
 * packs for list updates and reports a change to the whitelisted flag as a Bundle payload.
 */
package hk.gov.alvilio.mobile.sticker.data.model

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.util2.isNetworkUrl

/**
 * The JsonNames annotations let decoding accept either spelling, for example "nameCn" or "nameCH".
 * Properties with defaults may be missing from the JSON.
 */
@Serializable
data class StickerPack(
        @JsonNames("animated_sticker_pack", "animatedStickerPack")
        val animatedStickerPack: Boolean = false,
        @SerialName("identifier")
        val identifier: String,
        @SerialName("license_agreement_website")
        val licenseAgreementWebsite: String = "",
        @JsonNames("nameCH", "nameCn")
        val nameCH: String,
        @JsonNames("nameEN", "nameEn")
        val nameEN: String,
        @JsonNames("nameHK", "nameHk")
        val nameHK: String,
        @SerialName("privacy_policy_website")
        val privacyPolicyWebsite: String  = "",
        @JsonNames("publisherCH", "publisherCn")
        val publisherCH: String,
        @JsonNames("publisherEN", "publisherEn")
        val publisherEN: String,
        @JsonNames("publisherHK", "publisherHk")
        val publisherHK: String,
        @SerialName("publisher_website")
        val publisherWebsite: String = "",
        @SerialName("stickers")
        val stickers: List<Sticker> = listOf(),
        @JsonNames("tray_image_file")
        val trayImageFile: String = "",
        var whitelisted: Boolean = false
) : Parcelable {

    /**
     * An empty trayImageFile falls back to a fixed bundled file name, so this value is never
     * empty.
     */
    val trayImageUrl
        get() = this.trayImageFile.ifEmpty { "ws_24-71_00.png" }

    val trayImageFilename
        get() = this.trayImageUrl.run {
            if (isNetworkUrl()) {
                // A URL with no path has no last segment, so the whole string is used instead.
                Uri.parse(this).lastPathSegment ?: this
            } else {
                this
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints, and reading treats any nonzero value as true.
        dest.writeInt(if (animatedStickerPack) 1 else 0)
        dest.writeString(identifier)
        dest.writeString(licenseAgreementWebsite)
        dest.writeString(nameCH)
        dest.writeString(nameEN)
        dest.writeString(nameHK)
        dest.writeString(privacyPolicyWebsite)
        dest.writeString(publisherCH)
        dest.writeString(publisherEN)
        dest.writeString(publisherHK)
        dest.writeString(publisherWebsite)
        // The count must come before the stickers, because the creator uses it to know how many
        // stickers to read back.
        dest.writeInt(stickers.size)
        stickers.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(trayImageFile)
        dest.writeInt(if (whitelisted) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<StickerPack> {

        /**
         * The arguments are read in the same order as writeToParcel writes them. A null string
         * causes a NullPointerException at the !! operator.
         */
        override fun createFromParcel(source: Parcel): StickerPack = StickerPack(
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                MutableList(source.readInt()) { Sticker.CREATOR.createFromParcel(source) },
                source.readString()!!,
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<StickerPack?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Bundle key used for the payload built in getChangePayload.
         */
        const val PAYLOAD_KEY_WHITELISTED = "whitelisted"

        @JvmField
        val CREATOR: Parcelable.Creator<StickerPack> = ParcelCreator()

        fun diffCallback(): DiffUtil.ItemCallback<StickerPack> = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<StickerPack>() {

        /**
         * Uses data class equality over every constructor property, including the stickers list
         * and whitelisted.
         */
        override fun areContentsTheSame(oldItem: StickerPack, newItem: StickerPack): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: StickerPack, newItem: StickerPack): Boolean = oldItem::class == newItem::class

        // Payload carries only the whitelisted flag; null when nothing relevant changed
        override fun getChangePayload(oldItem: StickerPack, newItem: StickerPack): Any? = Bundle().apply {
            // If whitelisted changes from false to true, the payload is a Bundle holding true. A
            // pack that differs only in other fields gets a null payload.
            if (oldItem.whitelisted != newItem.whitelisted) {
                putBoolean(PAYLOAD_KEY_WHITELISTED, newItem.whitelisted)
            }
        }.let { if (it.size() == 0) null else it }
    }
}

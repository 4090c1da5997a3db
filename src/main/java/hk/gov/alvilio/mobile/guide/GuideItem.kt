/*
 * Holds one guide page's image and headline resource ids and makes them Parcelable so they can
 * travel in a Bundle or Intent, with value-based equals and hashCode.
 */
package hk.gov.alvilio.mobile.guide

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class GuideItem(
    @param:DrawableRes val headImage: Int,
    @param:StringRes val headline: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideItem> = object : Parcelable.Creator<GuideItem> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads the two ints in the same order that writeToParcel writes them; changing
                // either order swaps the image and the headline.
                GuideItem(readInt(), readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<GuideItem>(size)
        }
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(headImage)
        writeInt(headline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideItem) return false
        return headImage == other.headImage && headline == other.headline
    }

    override fun hashCode(): Int {
        // Combines both ids with the usual 31 multiplier, so equal items give equal hashes.
        var result = headImage.hashCode()
        result = 31 * result + headline.hashCode()
        return result
    }

    override fun toString(): String {
        return "GuideItem(headImage=$headImage, headline=$headline)"
    }
}

/*
 * Represents the result of an update check as one of three Parcelable cases: an optional update
 * (Soft), a required one (Hard) or none. Soft and Hard carry a string resource id for the title, a
 * message and a url, and write them as int, string, string. Each creator must read them back in
 * that same order. None carries no data and writes one int marker, which its creator reads and
 * discards.
 */
package hk.gov.alvilio.mobile.app_update.data.model

import android.os.Parcel
import android.os.Parcelable
import hk.gov.alvilio.mobile.R

public sealed interface AppUpdate : Parcelable {

    public data class Soft(
        val title: Int = R.string.update_title_available,
        val message: String,
        val url: String,
    ) : AppUpdate {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Must stay in step with SoftCreator: any reordering here misaligns every field on read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(title)
            dest.writeString(message)
            dest.writeString(url)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Soft> = SoftCreator()
        }

        class SoftCreator : Parcelable.Creator<Soft> {
            override fun createFromParcel(source: Parcel): Soft {
                // The !! calls hold because writeToParcel only writes message and url from
                // non-null String properties.
                return Soft(source.readInt(), source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Soft?> = arrayOfNulls(size)
        }
    }

    /**
     * Same fields and parcel layout as Soft, so the sealed type alone tells callers whether the
     * update is required.
     */
    public data class Hard(
        val title: Int = R.string.update_title_required,
        val message: String,
        val url: String,
    ) : AppUpdate {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(title)
            dest.writeString(message)
            dest.writeString(url)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Hard> = HardCreator()
        }

        class HardCreator : Parcelable.Creator<Hard> {
            override fun createFromParcel(source: Parcel): Hard {
                return Hard(source.readInt(), source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Hard?> = arrayOfNulls(size)
        }
    }

    public data object None : AppUpdate {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<None> = NoneCreator()

        class NoneCreator : Parcelable.Creator<None> {
            override fun createFromParcel(source: Parcel): None {
                // Consume the marker written by writeToParcel
                source.readInt()
                // Returning the object keeps None a single instance after unparceling, so equality
                // and when-branches still match.
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }
}

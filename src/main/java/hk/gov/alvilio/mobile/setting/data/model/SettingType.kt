/*
 * Defines the kinds of settings row and how each kind is written to and read back from a Parcel.
 * Each kind has its own CREATOR, and the writeToParcel and createFromParcel of the same kind must
 * agree on what they store. Checkbox and Switch store their flag as 1 or 0, and Web stores its
 * string. Navigate, Display and Logout store a single placeholder int that their creator reads and
 * discards. Because the interface is sealed, a when over SettingType can cover every kind without
 * an else branch.
 */
package hk.gov.alvilio.mobile.setting.data.model

import android.os.Parcel
import android.os.Parcelable

sealed interface SettingType : Parcelable {
    /**
     * Open so that Web can extend it, which means a check for Navigate also matches Web.
     */
    open class Navigate : SettingType {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(1)

        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Navigate> = NavigateCreator()

            private class NavigateCreator : Parcelable.Creator<Navigate> {
                override fun createFromParcel(parcel: Parcel): Navigate {
                    // Consumes the placeholder written by writeToParcel so the parcel position
                    // stays in step.
                    parcel.readInt()
                    return Navigate()
                }

                override fun newArray(size: Int) = arrayOfNulls<Navigate>(size)
            }
        }
    }

    /**
     * Overrides writeToParcel, so a Web row stores only its string and not the placeholder that
     * Navigate writes.
     */
    data class Web(val data: String) : Navigate() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeString(data)

        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Web> =
                WebCreator()

            private class WebCreator : Parcelable.Creator<Web> {
                override fun createFromParcel(parcel: Parcel) =
                    Web(parcel.readString()!!)

                override fun newArray(size: Int) =
                    arrayOfNulls<Web>(size)
            }
        }
    }

    data class Checkbox(
        val checked: Boolean
    ) : SettingType {
        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Checkbox> =
                CheckboxCreator()

            private class CheckboxCreator : Parcelable.Creator<Checkbox> {
                override fun createFromParcel(parcel: Parcel) =
                    Checkbox(parcel.readInt() != 0)

                override fun newArray(size: Int): Array<Checkbox?> =
                    arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(if (checked) 1 else 0)
    }

    data class Switch(
        val switched: Boolean
    ) : SettingType {
        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Switch> =
                SwitchCreator()

            private class SwitchCreator : Parcelable.Creator<Switch> {
                override fun createFromParcel(parcel: Parcel) =
                    Switch(parcel.readInt() != 0)

                override fun newArray(size: Int): Array<Switch?> =
                    arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(if (switched) 1 else 0)
    }

    data object Display : SettingType {
        @JvmField
        final val CREATOR: Parcelable.Creator<Display> = DisplayCreator()

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(1)

        private class DisplayCreator : Parcelable.Creator<Display> {
            // Returns the singleton rather than a new instance, so equality and identity checks
            // against Display still hold after unparcelling.
            override fun createFromParcel(parcel: Parcel): Display {
                parcel.readInt()
                return Display
            }

            override fun newArray(size: Int) = arrayOfNulls<Display>(size)
        }
    }

    data object Logout : SettingType {
        @JvmField
        final val CREATOR: Parcelable.Creator<Logout> = LogoutCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(1)

        private class LogoutCreator : Parcelable.Creator<Logout> {
            // Uses the same placeholder scheme as Display: one int is read and ignored, then the
            // singleton is returned.
            override fun createFromParcel(parcel: Parcel): Logout {
                parcel.readInt()
                return Logout
            }

            override fun newArray(size: Int) = arrayOfNulls<Logout>(size)
        }
    }
}

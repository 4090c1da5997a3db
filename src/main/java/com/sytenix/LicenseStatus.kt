/*
 * Mirrors the core license status enum with four singleton objects, each keeping its core value so
 * it can be handed back to the core.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreLicenseStatus

/**
 * The status of a license or of setting one.
 */
public sealed class LicenseStatus(internal val coreLicenseStatus: CoreLicenseStatus) {
    public object Invalid : LicenseStatus(CoreLicenseStatus.INVALID)

    public object Expired : LicenseStatus(CoreLicenseStatus.EXPIRED)

    public object LoginRequired : LicenseStatus(CoreLicenseStatus.LOGINREQUIRED)

    public object Valid : LicenseStatus(CoreLicenseStatus.VALID)

    public object Factory {
        /**
         * Returns the shared object for each value, so results can be compared by identity. A core
         * value with no branch throws IllegalArgumentException.
         */
        public fun convertToPublic(coreLicenseStatus: CoreLicenseStatus): LicenseStatus =
            when (coreLicenseStatus) {
                CoreLicenseStatus.INVALID -> Invalid
                CoreLicenseStatus.EXPIRED -> Expired
                CoreLicenseStatus.LOGINREQUIRED -> LoginRequired
                CoreLicenseStatus.VALID -> Valid
                else -> throw IllegalArgumentException("Could not convert internal CoreLicenseStatus enum value to public type.")
            }
    }
}

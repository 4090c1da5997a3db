/*
 * Mirrors the core license type enum with three singleton objects, each carrying its matching core
 * value.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreLicenseType

/**
 * How a license was given: the developer default, a license key, or a named user's account.
 */
public sealed class LicenseType(internal val coreLicenseType: CoreLicenseType) {
    public object Developer : LicenseType(CoreLicenseType.DEVELOPER)

    public object LicenseKey : LicenseType(CoreLicenseType.LICENSEKEY)

    public object NamedUser : LicenseType(CoreLicenseType.NAMEDUSER)

    public object Factory {
        /**
         * Each call with a given core value yields the same object. Any value other than the three
         * named ones throws IllegalArgumentException.
         */
        public fun convertToPublic(coreLicenseType: CoreLicenseType): LicenseType =
            when (coreLicenseType) {
                CoreLicenseType.DEVELOPER -> Developer
                CoreLicenseType.LICENSEKEY -> LicenseKey
                CoreLicenseType.NAMEDUSER -> NamedUser
                else -> throw IllegalArgumentException("Could not convert internal CoreLicenseType enum value to public type.")
            }
    }
}

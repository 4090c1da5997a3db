package com.sytenix

import com.sytenix.internal.jni.CoreLicenseLevel

/**
 * The level of a license indicating the capabilities of the SDK.
 */
public sealed class LicenseLevel(internal val coreLicenseLevel: CoreLicenseLevel) {
    public object Factory {
        public fun convertToPublic(coreLicenseLevel: CoreLicenseLevel): LicenseLevel {
            // Exactly five core levels map to public objects; any other value throws
            // IllegalArgumentException, so adding a core level needs a new branch here.
            return when (coreLicenseLevel) {
                CoreLicenseLevel.DEVELOPER -> Developer
                CoreLicenseLevel.LITE -> Lite
                CoreLicenseLevel.BASIC -> Basic
                CoreLicenseLevel.STANDARD -> Standard
                CoreLicenseLevel.ADVANCED -> Advanced
                else -> throw IllegalArgumentException("Could not convert internal CoreLicenseLevel enum value to public type.")
            }
        }
    }

    /**
     * The Developer license level.
     */
    public object Developer : LicenseLevel(CoreLicenseLevel.DEVELOPER)

    /**
     * The Lite license level.
     */
    public object Lite : LicenseLevel(CoreLicenseLevel.LITE)

    /**
     * The Basic license level.
     */
    public object Basic : LicenseLevel(CoreLicenseLevel.BASIC)

    /**
     * The Standard license level.
     */
    public object Standard : LicenseLevel(CoreLicenseLevel.STANDARD)

    /**
     * The Advanced license level.
     */
    public object Advanced : LicenseLevel(CoreLicenseLevel.ADVANCED)
}

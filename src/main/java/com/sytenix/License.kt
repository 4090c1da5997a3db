package com.sytenix

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a license.
 */
public class License internal constructor(internal val coreLicense: CoreLicense)  {

    /**
     * Holds the converted expiry after the first read, so later reads skip the core call.
     */
    private var _expiry: Instant? = null

    /**
     * The license's expiry.
     */
    public val expiry: Instant get() {
        // The first read converts and stores the value; later changes on coreLicense would not
        // show here.
        return _expiry ?: coreLicense.expiry.instant.also { _expiry = it }
    }

    /**
     * indicates if the license is permanent or not.
     */
    public val isPermanent: Boolean get() = coreLicense.isPermanent

    /**
     * A list of extension licenses if any.
     */
    public val extensions: List<ExtensionLicense> get() = coreLicense.extensions.convertToPublic()

    /**
     * The license's level.
     */
    public val level: LicenseLevel get() = LicenseLevel.Factory.convertToPublic(coreLicense.licenseLevel)

    /**
     * The license's status.
     */
    public val status: LicenseStatus get () = LicenseStatus.Factory.convertToPublic(coreLicense.licenseStatus)

    /**
     * The license's type
     */
    public val type: LicenseType get() = LicenseType.Factory.convertToPublic(coreLicense.licenseType)

    /**
     * Wraps an existing CoreLicense through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreLicense, License>(::License)
}

package com.sytenix

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicenseResult

/**
 * The license result indicates the status of the license
 * and the statuses of any extension licenses.
 */
public class LicenseResult(internal val coreLicenseResult: CoreLicenseResult) {

    /**
     * The license's status.
     */
    public val licenseStatus: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreLicenseResult.licenseStatus)

    private var _extensionsStatus: MutableDictionaryImpl<String, LicenseStatus>? = null

    /**
     * The map of extensions and their respective statuses.
     */
    public val extensionsStatus: Map<String, LicenseStatus>
        get() {
            // The extension status map is converted on the first read and then reused, so the core
            // result is not read again.
            return _extensionsStatus
                    ?: coreLicenseResult.extensionsStatus.convertToPublic<String, LicenseStatus>().also { _extensionsStatus = it }
        }
    public object Factory {
        public fun convertToPublic(coreLicenseResult: CoreLicenseResult): LicenseResult = LicenseResult(coreLicenseResult)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLicenseResult: CoreLicenseResult?): LicenseResult? = coreLicenseResult?.let(::LicenseResult)
    }
}

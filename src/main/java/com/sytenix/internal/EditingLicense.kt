package com.sytenix.internal

import com.sytenix.ArcGISException
import com.sytenix.License
import com.sytenix.LicenseLevel
import com.sytenix.LicenseStatus
import com.sytenix.internal.jni.CoreErrorType

/**
 * Throws unless the license lets the app edit: it must be valid and above the Lite level.
 */
internal fun checkIfEditingAllowed(license: License) {
    if (license.status != LicenseStatus.Valid || license.level == LicenseLevel.Lite) {
        throw ArcGISException(
            CoreErrorType.LICENSINGUNLICENSEDFEATURE.value,
            "Licensing unlicensed feature.",
            "Editing needs a valid license of the Basic level or above."
        )
    }
}

@JvmName("checkIfEditingAllowedExtension")
internal fun License.checkIfEditingAllowed(): Unit = checkIfEditingAllowed(this)

/**
 * Runs [block] only when the license lets the app edit; otherwise the result holds the licensing error.
 */
internal inline fun <T> runIfEditingAllowed(license: License, block: () -> T): Result<T> =
    runCatching {
        checkIfEditingAllowed(license)
        block()
    }

@JvmName("runIfEditingAllowedExtension")
internal inline fun <T> License.runIfEditingAllowed(block: () -> T): Result<T> = runIfEditingAllowed(this, block)

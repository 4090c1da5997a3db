@file:JvmName("LicenseInfoKt")

package com.sytenix

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] containing the defined [LicenseInfo]
 */
internal val LicenseInfo.coreElementForLicenseInfo: CoreElement get() = CoreElement.fromLicenseInfo(coreLicenseInfo)

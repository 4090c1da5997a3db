package com.sytenix.portal

import com.sytenix.LicenseInfo
import com.sytenix.internal.jni.CoreElement

/**
 * Maps a [CoreElement] to a [LicenseInfo].
 *
 * Used by [Portal.fetchLicenseInfo] to convert the resulting core element to a public [LicenseInfo].
 */
internal val PortalFetchLicenseInfoMapper = { coreElement: CoreElement ->
  LicenseInfo.Factory.convertToPublic(coreElement.valueAsLicenseInfo)!!
}

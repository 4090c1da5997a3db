/*
 * Pairs a folder with a success flag that defaults to false when absent.
 */
package com.sytenix.portal.internal

import com.sytenix.portal.PortalFolder
import kotlinx.serialization.Serializable

@Serializable
internal data class PortalUserCreateDeleteFolderResult(
    val success: Boolean = false,
    val folder: PortalFolder
)

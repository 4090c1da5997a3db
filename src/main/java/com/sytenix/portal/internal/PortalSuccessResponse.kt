/*
 * Serializable response body holding one required boolean success flag.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalSuccessResponse(val success: Boolean)

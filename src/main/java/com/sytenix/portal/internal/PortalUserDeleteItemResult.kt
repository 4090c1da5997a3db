/*
 * Pairs an item id with a success flag; neither has a default.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalUserDeleteItemResult(
    val success: Boolean,
    val itemId: String
)

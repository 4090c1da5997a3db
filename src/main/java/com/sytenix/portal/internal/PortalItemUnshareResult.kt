package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * Represents an unshare operation result for an item.
 */
@Serializable
internal data class PortalItemUnshareResult(
  val notUnsharedFrom: List<String> = emptyList(), // Tells what the item could not be unshared from.
  val itemId: String // The item id.
)

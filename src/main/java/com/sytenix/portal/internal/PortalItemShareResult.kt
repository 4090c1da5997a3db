package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * Represents a share operation result for an item.
 */
@Serializable
internal data class PortalItemShareResult(
  val notSharedWith: List<String> = emptyList(), // Tells what the item could not be shared with.
  val itemId: String // The item id.
)

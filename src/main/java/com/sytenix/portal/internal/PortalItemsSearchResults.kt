package com.sytenix.portal.internal

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemListSerializer
import kotlinx.serialization.Serializable

/**
 * The portal item search results.
 */
@Serializable
internal data class PortalItemsSearchResults(
  val total: Int, // The total number of results.
  val nextStart: Int, // The next start index to facilitate paging.
) {
  /**
   * Outside the constructor, so equals and copy ignore it; a missing results field decodes as
   * empty.
   */
  @Serializable(with = PortalItemListSerializer::class)
  val results: List<PortalItem> = arrayListOf()
}

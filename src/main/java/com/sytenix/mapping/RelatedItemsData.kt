package com.sytenix.mapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The response of a portal item's related-items request: the related items.
 */
@Serializable
internal data class RelatedItemsData(
    @SerialName("relatedItems")
    @Serializable(with = PortalItemListSerializer::class)
    val relatedItems: List<PortalItem> = emptyList()
)

package com.sytenix.portal.internal

import com.sytenix.portal.PortalAccess
import kotlinx.serialization.Serializable

/*
 * The JSON answers of the portal's content operations on a user's items.
 */

/** The answer to adding or updating an item. */
@Serializable
internal data class PortalItemAddUpdateResult(
    val success: Boolean = false,
    val itemId: String? = null,
    val folderId: String? = null
)

/** The answer for one item moved or deleted. */
@Serializable
internal data class PortalItemMoveDeleteResult(
    val success: Boolean = false,
    val itemId: String = "",
    val error: PortalResponseError? = null
)

/** The answers for several items moved or deleted. */
@Serializable
internal data class PortalItemMoveDeleteResults(
    val results: List<PortalItemMoveDeleteResult> = emptyList()
)

/** An item of the user's content with its sharing. */
@Serializable
internal data class PortalUserItemSharingResult(
    val sharing: Sharing? = null
) {
    @Serializable
    internal data class Sharing(
        val access: PortalAccess,
        val groups: List<String> = emptyList()
    )
}

/*
 * Posts an unshare request for an item, built from the item's owner, optional folder and id, with
 * groups as the single parameter after f=json.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

/**
 * A Portal item unshare request.
 */
internal class PortalItemUnshareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val groupIds: List<String> = emptyList()
) : PortalRequest(baseUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post
    override val route: String
        get() {
            val folderId = portalItem.folderId
            // Same folder rule as sharing: a null or empty folderId gives
            // content/users/owner/items/id/unshare.
            return if (folderId.isNullOrEmpty()) {
                "content/users/${portalItem.owner}/items/${portalItem.itemId}/unshare"
            } else {
                "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/unshare"
            }
        }
    /**
     * The groups parameter is always added, and an empty list joins to an empty string.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            // mandatory parameter
            add(Request.Parameter("groups", groupIds.joinToString(",")))
        }
}

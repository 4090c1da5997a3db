package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * copy() builds a new queryString from the new title and owner.
 */
@Serializable
internal data class GroupQueryInfo(
    val title: String,
    val owner: String
) {
    // Stored and serialized; defaults to a query matching both the title and the owner.
    val queryString : String = "title:\"$title\" AND owner:\"$owner\""
}

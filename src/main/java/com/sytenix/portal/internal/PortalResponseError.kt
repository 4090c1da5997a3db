/*
 * Holds a decoded error body; messageCode and details fall back to defaults when absent, while
 * itemId starts empty and is set only by assignment.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class PortalResponseError(
    val code: Int,
    val message: String?,
    val messageCode: String? = "",
    val details: List<String> = emptyList(),
) {
    // Not part of the serialized form
    @Transient
    var itemId: String = ""

}

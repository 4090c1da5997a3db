package com.sytenix.portal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An error that has occurred when moving a [PortalItem] to a [PortalFolder].
 *
 * @property code The result code for the error encountered.
 * @property message a description of the error.
 * @property itemId the identifier of the item the error belongs to; not part of the serialized form.
 */
@Serializable
public data class PortalItemMoveError internal constructor (

    public val code: Int,

    public val message: String,

    @Transient
    public var itemId: String = ""
)

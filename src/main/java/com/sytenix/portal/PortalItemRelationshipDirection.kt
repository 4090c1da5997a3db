/*
 * Models the two directions of a portal item relationship as singleton objects, each holding the
 * string used to encode it. The companion builds the reverse lookup from those strings back to the
 * objects.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The direction of a relationship between portal items.
 */
@Serializable(with = PortalItemRelationshipDirectionSerializer::class)
sealed class PortalItemRelationshipDirection private constructor(override val encoding: String) : StringEncodable {

    /** The forward direction of a relationship. */
    object Forward : PortalItemRelationshipDirection("forward")
    /** The reverse direction of a relationship. */
    object Reverse : PortalItemRelationshipDirection("reverse")

    internal companion object : SealedClassStringDecoder<PortalItemRelationshipDirection>() {
        /**
         * A getter with no backing field, so reflection rebuilds the map on every read.
         */
        override val decoder: Map<String, PortalItemRelationshipDirection>
            get() {
                // Only object subclasses have a non-null objectInstance, so those are the only
                // entries, giving "forward" to Forward and "reverse" to Reverse; if two encodings
                // matched, toMap would keep the later one.
                return PortalItemRelationshipDirection::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }
                    .map { it.encoding to it }
                    .toMap()
            }
    }
}

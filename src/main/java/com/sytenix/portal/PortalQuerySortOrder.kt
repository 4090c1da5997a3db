package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.Serializable

/**
 * Represents the order by which to sort a portal query.
 */
@Serializable(with = PortalQuerySortOrderSerializer::class)
public sealed class PortalQuerySortOrder(override val encoding: String) : StringEncodable {

    /**
     * Query result sorting is in ascending order
     */
    public object Ascending : PortalQuerySortOrder("asc")

    /**
     * Query result sorting is in descending order
     */
    public object Descending : PortalQuerySortOrder("desc")

    internal companion object : SealedClassStringDecoder<PortalQuerySortOrder>() {
        /**
         * Maps each object subclass's encoding to its instance, for example "asc" to Ascending.
         * New object subclasses are picked up automatically, and non-object subclasses are
         * skipped.
         */
        override val decoder: Map<String, PortalQuerySortOrder> get() = mapOf(
            *PortalQuerySortOrder::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { it.encoding to it }
            }.toTypedArray()
        )
    }
}

/*
 * Lists the fields a group's content can be sorted on, each tied to its string encoding. The
 * companion decodes an encoding back to its object and is what PortalGroupSortFieldSerializer is
 * built from.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.SealedClassStringSerializer
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.Serializable

/**
 * The field a group's content is sorted on by default.
 */
@Serializable(with = PortalGroupSortFieldSerializer::class)
public sealed class PortalGroupSortField(override val encoding: String) : StringEncodable {
    public object Title : PortalGroupSortField("title")
    public object Owner : PortalGroupSortField("owner")
    public object AverageRating : PortalGroupSortField("avgrating")
    public object NumberOfViews : PortalGroupSortField("numviews")
    public object Created : PortalGroupSortField("created")
    public object Modified : PortalGroupSortField("modified")

    internal companion object : SealedClassStringDecoder<PortalGroupSortField>() {
        /**
         * Rebuilt on every read. Keys are the encodings, so "numviews" gives NumberOfViews, and an
         * object left out of this list cannot be decoded.
         */
        override val decoder: Map<String, PortalGroupSortField>
            get() = listOf(Title, Owner, AverageRating, NumberOfViews, Created, Modified).associateBy { it.encoding }
    }
}

/**
 * Reads and writes a [PortalGroupSortField] as its string encoding.
 */
internal object PortalGroupSortFieldSerializer : SealedClassStringSerializer<PortalGroupSortField>(PortalGroupSortField)

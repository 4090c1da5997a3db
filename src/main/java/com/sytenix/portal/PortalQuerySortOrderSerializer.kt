package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [PortalQuerySortOrder] as its string encoding.
 */
internal object PortalQuerySortOrderSerializer : SealedClassStringSerializer<PortalQuerySortOrder>(PortalQuerySortOrder)

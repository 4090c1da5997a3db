package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [PortalItemRelationship] as its string encoding.
 */
internal object PortalItemRelationshipSerializer : SealedClassStringSerializer<PortalItemRelationship>(PortalItemRelationship)

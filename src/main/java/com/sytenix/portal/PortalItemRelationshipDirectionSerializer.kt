package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [PortalItemRelationshipDirection] as its string encoding.
 */
internal object PortalItemRelationshipDirectionSerializer : SealedClassStringSerializer<PortalItemRelationshipDirection>(PortalItemRelationshipDirection)

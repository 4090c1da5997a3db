package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [PortalUserRole] as its string encoding.
 */
internal object PortalUserRoleSerializer : SealedClassStringSerializer<PortalUserRole>(PortalUserRole)

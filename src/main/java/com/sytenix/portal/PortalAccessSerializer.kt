package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [PortalAccess] as its string encoding.
 */
internal object PortalAccessSerializer : SealedClassStringSerializer<PortalAccess>(PortalAccess)

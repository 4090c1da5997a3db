package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import com.sytenix.internal.jni.CorePortalMode

/**
 * Whether a portal hosts one organization (an ArcGIS Enterprise portal) or many (ArcGIS Online).
 */
public sealed class PortalMode(internal val corePortalMode: CorePortalMode, override val encoding: String) :
    StringEncodable {
    /** A portal with a single organization. */
    public object SingleTenant : PortalMode(CorePortalMode.SINGLETENANT, "singletenant")

    /** A portal hosting many organizations. */
    public object MultiTenant : PortalMode(CorePortalMode.MULTITENANT, "multitenant")

    internal companion object : SealedClassStringDecoder<PortalMode>() {
        override val decoder: Map<String, PortalMode>
            get() = mapOf(SingleTenant.encoding to SingleTenant, MultiTenant.encoding to MultiTenant)
    }

    public object Factory {
        public fun convertToPublic(corePortalMode: CorePortalMode): PortalMode = when (corePortalMode) {
            CorePortalMode.SINGLETENANT -> SingleTenant
            CorePortalMode.MULTITENANT -> MultiTenant
        }
    }
}

/**
 * Reads and writes a [PortalMode] as its string encoding.
 */
internal object PortalModeSerializer : com.sytenix.internal.io.SealedClassStringSerializer<PortalMode>(PortalMode)

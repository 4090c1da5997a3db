package com.sytenix.mapping

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapStylesServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about the service version.
 */
public class BasemapStylesServiceInfo internal constructor(internal val coreBasemapStylesServiceInfo: CoreBasemapStylesServiceInfo) {

    /**
     * A list of supported styles that can be requested from the service.
     */
    public val stylesInfo: List<BasemapStyleInfo>
        get() = coreBasemapStylesServiceInfo.stylesInfo.convertToPublic()

    /**
     * This is the requested service URL for the version.
     */
    public val url: String
        get() = coreBasemapStylesServiceInfo.getURL()

    /**
     * The service version.
     */
    public val version: String
        get() = coreBasemapStylesServiceInfo.version

    /**
     *  An instance factory for creating [BasemapStylesServiceInfo] instances.
     */
    public object Factory : WrappingFactory<CoreBasemapStylesServiceInfo, BasemapStylesServiceInfo>(
        ::BasemapStylesServiceInfo
    )
}

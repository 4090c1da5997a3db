package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents information about a WFS service including the title, description, keywords,
 * as well as a list of [WfsLayerInfo] objects describing available layers.
 */
public class WfsServiceInfo(internal val coreWfsServiceInfo: CoreWFSServiceInfo) {
    /**
     * Abstract of the service.
     */
    public val description: String
        get() = coreWfsServiceInfo.description

    /**
     * Key words associated with the service.
     */
    public val keywords: List<String>
        get() = coreWfsServiceInfo.keywords.convertToPublic()

    /**
     * The list of [WfsLayerInfo] objects describing the available layers in the service.
     */
    public val layerInfos: List<WfsLayerInfo>
        get() = coreWfsServiceInfo.layerInfos.convertToPublic()

    /**
     * Title of the service.
     */
    public val title: String
        get() = coreWfsServiceInfo.title

    /**
     * Unlike WfsService, the getters above keep no wrapped copies; keywords and layerInfos are
     * converted from the core collections again on every read.
     */
    public object Factory :
        WrappingFactory<CoreWFSServiceInfo, WfsServiceInfo>(::WfsServiceInfo)
}

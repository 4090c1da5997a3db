package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWmtsLayerInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class WmtsLayerInfo internal constructor(internal val coreWmtsLayerInfo: CoreWmtsLayerInfo) {
    public object Factory : WrappingFactory<CoreWmtsLayerInfo, WmtsLayerInfo>(::WmtsLayerInfo)
}

/**
 * Wraps the core wmtsLayerInfo in a new CoreElement on every read.
 */
internal val WmtsLayerInfo.coreElementForWmtsLayerInfo: CoreElement
    get() = CoreElement.fromWmtsLayerInfo(this.coreWmtsLayerInfo)

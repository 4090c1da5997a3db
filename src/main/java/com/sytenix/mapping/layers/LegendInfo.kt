package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLegendInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class LegendInfo internal constructor(internal val coreLegendInfo: CoreLegendInfo) {
    public object Factory : WrappingFactory<CoreLegendInfo, LegendInfo>(::LegendInfo)
}

/**
 * Wraps the core legendInfo in a new CoreElement on every read.
 */
internal val LegendInfo.coreElementForLegendInfo: CoreElement
    get() = CoreElement.fromLegendInfo(this.coreLegendInfo)

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIdInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class IdInfo internal constructor(internal val coreIdInfo: CoreIdInfo) {
    public object Factory : WrappingFactory<CoreIdInfo, IdInfo>(::IdInfo)
}

/**
 * Wraps the core idInfo in a new CoreElement on every read.
 */
internal val IdInfo.coreElementForIdInfo: CoreElement
    get() = CoreElement.fromIdInfo(this.coreIdInfo)

/*
 * Holds a core dynamic entity info object for public use, and wrappers come from Factory or the
 * internal constructor.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityInfo internal constructor(internal val coreDynamicEntityInfo: CoreDynamicEntityInfo) {
    public object Factory : WrappingFactory<CoreDynamicEntityInfo, DynamicEntityInfo>(::DynamicEntityInfo)
}

/*
 * Wraps a core observation info object for a dynamic entity, keeping the core object and adding no
 * state of its own.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityObservationInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityObservationInfo internal constructor(internal val coreDynamicEntityObservationInfo: CoreDynamicEntityObservationInfo) {
    public object Factory : WrappingFactory<CoreDynamicEntityObservationInfo, DynamicEntityObservationInfo>(::DynamicEntityObservationInfo)
}

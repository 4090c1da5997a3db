/*
 * FenceGeotrigger is a Geotrigger subtype that wraps a core object, and its public Factory wraps
 * core instances.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.wrapping.WrappingFactory

public class FenceGeotrigger internal constructor(internal val coreFenceGeotrigger: CoreFenceGeotrigger) :
    Geotrigger(coreFenceGeotrigger) {
    public object Factory : WrappingFactory<CoreFenceGeotrigger, FenceGeotrigger>(::FenceGeotrigger)
}

/*
 * FeatureFenceParameters is a FenceParameters subtype that wraps a core object, and its public
 * Factory turns core instances into this wrapper.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class FeatureFenceParameters internal constructor(internal val coreFeatureFenceParameters: CoreFeatureFenceParameters) :
    FenceParameters(coreFeatureFenceParameters) {
    public object Factory : WrappingFactory<CoreFeatureFenceParameters, FeatureFenceParameters>(::FeatureFenceParameters)
}

/*
 * Wraps a core layer time info object, and the wrappers are made through Factory's
 * WrappingFactory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLayerTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class LayerTimeInfo internal constructor(internal val coreLayerTimeInfo: CoreLayerTimeInfo) {
    public object Factory : WrappingFactory<CoreLayerTimeInfo, LayerTimeInfo>(::LayerTimeInfo)
}

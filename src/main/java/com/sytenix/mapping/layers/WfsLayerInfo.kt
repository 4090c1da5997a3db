/*
 * Holds a core WFS layer info object, which the factory wraps from an existing core object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWFSLayerInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class WfsLayerInfo internal constructor(internal val coreWfsLayerInfo: CoreWFSLayerInfo) {
    public object Factory : WrappingFactory<CoreWFSLayerInfo, WfsLayerInfo>(::WfsLayerInfo)
}

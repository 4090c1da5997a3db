/*
 * Wraps a core layer scene properties object; the shared WrappingFactory builds each wrapper from
 * the constructor.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLayerSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

public class LayerSceneProperties internal constructor(internal val coreLayerSceneProperties: CoreLayerSceneProperties) {
    public object Factory : WrappingFactory<CoreLayerSceneProperties, LayerSceneProperties>(::LayerSceneProperties)
}

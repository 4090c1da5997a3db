/*
 * Wraps a core renderer scene properties object, handing its constructor to the shared
 * WrappingFactory, which builds each wrapper.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

public class RendererSceneProperties internal constructor(internal val coreRendererSceneProperties: CoreRendererSceneProperties) {
    public object Factory : WrappingFactory<CoreRendererSceneProperties, RendererSceneProperties>(::RendererSceneProperties)
}

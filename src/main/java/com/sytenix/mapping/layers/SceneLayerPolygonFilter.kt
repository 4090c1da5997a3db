/*
 * Holds a core scene layer polygon filter. Its only constructor is internal, so wrappers come from
 * this module or its wrapping factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSceneLayerPolygonFilter
import com.sytenix.internal.wrapping.WrappingFactory

public class SceneLayerPolygonFilter internal constructor(internal val coreSceneLayerPolygonFilter: CoreSceneLayerPolygonFilter) {
    public object Factory : WrappingFactory<CoreSceneLayerPolygonFilter, SceneLayerPolygonFilter>(::SceneLayerPolygonFilter)
}

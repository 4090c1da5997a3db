package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Wraps a core ArcGIS sublayer in the wrapper of its kind, reusing a cached wrapper; a sublayer of
 * no known kind gives null.
 */
public open class ArcGISSublayerFactory internal constructor() : ArcGISFactory<CoreArcGISSublayer, ArcGISSublayer>() {
    override fun convertToPublic(coreObject: CoreArcGISSublayer?): ArcGISSublayer? = when (coreObject) {
        is CoreSubtypeSublayer -> SubtypeSublayer.Factory.convertToPublic(coreObject)
        else -> null
    }
}

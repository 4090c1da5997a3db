package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.jni.CoreElevationSource
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Wraps a core elevation source in the wrapper of its kind, reusing a cached wrapper; a source of
 * no known kind gives null.
 */
public open class ElevationSourceFactory internal constructor() : ArcGISFactory<CoreElevationSource, ElevationSource>() {
    override fun convertToPublic(coreObject: CoreElevationSource?): ElevationSource? = when (coreObject) {
        is CoreArcGISTiledElevationSource -> ArcGISTiledElevationSource.Factory.convertToPublic(coreObject)
        is CoreRasterElevationSource -> RasterElevationSource.Factory.convertToPublic(coreObject)
        else -> null
    }
}

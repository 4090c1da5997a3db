package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.jni.CoreGeometryBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Wraps a core geometry builder in the builder of its kind; a builder of no known kind gives null.
 */
internal open class GeometryBuilderFactory : ArcGISFactory<CoreGeometryBuilder, GeometryBuilder<*>>() {
    override fun convertToPublic(coreObject: CoreGeometryBuilder?): GeometryBuilder<*>? = when (coreObject) {
        is CorePolygonBuilder -> PolygonBuilder.Factory.convertToPublic(coreObject)
        is CorePolylineBuilder -> PolylineBuilder.Factory.convertToPublic(coreObject)
        is CoreEnvelopeBuilder -> EnvelopeBuilder.Factory.convertToPublic(coreObject)
        else -> null
    }
}

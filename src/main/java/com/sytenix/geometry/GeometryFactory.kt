/*
 * Turns a core geometry into its public wrapper: it switches on the core objectType, casts to the
 * matching core class, then delegates to that class's Factory.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Wraps a core geometry in the public class of its kind; a null geometry gives null.
 */
public open class GeometryFactory : ArcGISFactory<CoreGeometry, Geometry>() {
    override fun convertToPublic(coreObject: CoreGeometry?): Geometry? {
        if (coreObject == null) return null
        // Each cast relies on objectType matching the core object's real class. A type with no
        // branch here, such as MULTIPOINT, throws NotImplementedError.
        return when (coreObject.objectType) {
            CoreGeometryType.POINT -> Point.Factory.convertToPublic(coreObject as CorePoint)
            CoreGeometryType.ENVELOPE -> Envelope.Factory.convertToPublic(coreObject as CoreEnvelope)
            CoreGeometryType.POLYLINE -> Polyline.Factory.convertToPublic(coreObject as CorePolyline)
            CoreGeometryType.POLYGON -> Polygon.Factory.convertToPublic(coreObject as CorePolygon)
            else -> throw NotImplementedError("Type conversion for ${coreObject.objectType} not implemented.")
        }
    }
}

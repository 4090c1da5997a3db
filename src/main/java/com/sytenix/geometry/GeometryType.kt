/*
 * Sealed singletons for the geometry kinds, each holding its core value. Factory maps core values
 * back and sends any value outside the five named kinds to Unknown.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType

/**
 * The kind of a geometry.
 */
public sealed class GeometryType(internal val coreGeometryType: CoreGeometryType) {
    public object Point : GeometryType(CoreGeometryType.POINT)

    public object Envelope : GeometryType(CoreGeometryType.ENVELOPE)

    public object Polyline : GeometryType(CoreGeometryType.POLYLINE)

    public object Polygon : GeometryType(CoreGeometryType.POLYGON)

    public object Multipoint : GeometryType(CoreGeometryType.MULTIPOINT)

    public object Unknown : GeometryType(CoreGeometryType.UNKNOWN)

    public object Factory {
        /**
         * Nothing throws here: for example, a core UNKNOWN value and any value not listed both
         * give Unknown.
         */
        public fun convertToPublic(coreGeometryType: CoreGeometryType): GeometryType =
            when (coreGeometryType) {
                CoreGeometryType.POINT -> Point
                CoreGeometryType.ENVELOPE -> Envelope
                CoreGeometryType.POLYLINE -> Polyline
                CoreGeometryType.POLYGON -> Polygon
                CoreGeometryType.MULTIPOINT -> Multipoint
                else -> Unknown
            }
    }
}

/*
 * Wraps a core mid-vertex element of the geometry editor. Its part and segment indices are read
 * from the core object on every access, while its point is converted to the public Point type once
 * and then cached.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorMidVertex internal constructor(internal val coreGeometryEditorMidVertex: CoreGeometryEditorMidVertex) : GeometryEditorElement(coreGeometryEditorMidVertex) {
    private var _point: Point? = null
    public val partIndex: Int get() {
        // Read from the core on each access and narrowed with toInt, unlike point, which is
        // cached.
        return coreGeometryEditorMidVertex.partIndex.toInt()
    }
    public val point: Point get() {
        // Converted once and cached, so repeated reads return the same object.
        return _point ?: Point.Factory.convertToPublic(coreGeometryEditorMidVertex.point)!!.also {
            _point = it
        }
    }
    public val segmentIndex: Int get() {
        return coreGeometryEditorMidVertex.segmentIndex.toInt()
    }
    internal object Factory : WrappingFactory<CoreGeometryEditorMidVertex, GeometryEditorMidVertex>(::GeometryEditorMidVertex)
}

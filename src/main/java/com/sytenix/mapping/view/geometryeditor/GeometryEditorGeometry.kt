/*
 * Wraps a core geometry-editor geometry element and exposes its geometry. The core geometry is
 * converted to the public Geometry type on first read, then cached and reused; Factory builds
 * wrappers from core objects.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorGeometry internal constructor(internal val coreGeometryEditorGeometry: CoreGeometryEditorGeometry) : GeometryEditorElement(coreGeometryEditorGeometry) {
    private var _geometry: Geometry? = null
    public val geometry: Geometry
        get() {
            return _geometry ?: Geometry.Factory.convertToPublic(coreGeometryEditorGeometry.geometry)!!.also {
                _geometry = it
            }
        }
    internal object Factory : WrappingFactory<CoreGeometryEditorGeometry, GeometryEditorGeometry>(::GeometryEditorGeometry)
}

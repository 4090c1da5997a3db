/*
 * Wraps a core geometry-editor part element. Its part is converted to a public Part on first read
 * and cached, while partIndex is read from the core each time.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Part
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorPart internal constructor(internal val coreGeometryEditorPart: CoreGeometryEditorPart) : GeometryEditorElement(coreGeometryEditorPart) {
    private var _part: Part? = null
    public val part: Part
        get() {
            // Converted once and cached; later reads skip the core and return the
            // same instance.
            return _part ?: Part.Factory.convertToPublic(coreGeometryEditorPart.part)!!.also {
                _part = it
            }
        }
    public val partIndex: Int get() {
        // Not cached, so each read calls into the core object and converts the value with toInt.
        return coreGeometryEditorPart.partIndex.toInt()
    }
    internal object Factory : WrappingFactory<CoreGeometryEditorPart, GeometryEditorPart>(::GeometryEditorPart)
}

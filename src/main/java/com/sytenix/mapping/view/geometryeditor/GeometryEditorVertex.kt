/*
 * Wraps a core geometry editor vertex, handing the same core object to GeometryEditorElement so
 * both layers refer to it.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorVertex internal constructor(internal val coreGeometryEditorVertex: CoreGeometryEditorVertex) :
    GeometryEditorElement(coreGeometryEditorVertex) {
    public object Factory : WrappingFactory<CoreGeometryEditorVertex, GeometryEditorVertex>(::GeometryEditorVertex)
}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.jni.CoreGeometryEditorTool
import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.jni.CoreShapeTool
import com.sytenix.internal.jni.CoreVertexTool

/**
 * A way of editing geometries in a geometry editor (vertices, freehand, reticle, shapes).
 */
public sealed class GeometryEditorTool(internal val coreGeometryEditorTool: CoreGeometryEditorTool) {

    /**
     * Converts a core object to the wrapper of its kind; one of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreGeometryEditorTool: CoreGeometryEditorTool?): GeometryEditorTool? = when (coreGeometryEditorTool) {
            is CoreVertexTool -> VertexTool.Factory.convertToPublic(coreGeometryEditorTool)
            is CoreFreehandTool -> FreehandTool.Factory.convertToPublic(coreGeometryEditorTool)
            is CoreReticleVertexTool -> ReticleVertexTool.Factory.convertToPublic(coreGeometryEditorTool)
            is CoreShapeTool -> ShapeTool.Factory.convertToPublic(coreGeometryEditorTool)
            else -> null
        }
    }
}

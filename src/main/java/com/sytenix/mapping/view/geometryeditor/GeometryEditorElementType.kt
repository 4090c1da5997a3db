/*
 * Maps each core geometry-editor element type value to one public singleton object. Each object
 * keeps its core value in coreGeometryEditorElementType, and Factory.convertToPublic turns a core
 * value back into the matching object. Because each subtype is an object, results can be compared
 * by identity or matched in an exhaustive when.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElementType

/**
 * Each subclass passes a distinct core constant here, which is the value convertToPublic maps back
 * to that same object.
 */
public sealed class GeometryEditorElementType(internal val coreGeometryEditorElementType: CoreGeometryEditorElementType) {

    /**
     * Geometry Editor Geometry Element Type.
     */
    public object GeometryEditorGeometry : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY)

    /**
     * Geometry Editor Part Element Type.
     */
    public object GeometryEditorPart : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORPART)

    /**
     * Geometry Editor Vertex Element Type.
     */
    public object GeometryEditorVertex : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX)

    /**
     * Geometry Editor Mid Vertex Element Type.
     */
    public object GeometryEditorMidVertex : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX)

    internal object Factory {
        fun convertToPublic(coreGeometryEditorElementType: CoreGeometryEditorElementType): GeometryEditorElementType {
            // A core value without a listed branch reaches the else branch and throws
            // IllegalArgumentException instead of returning null.
            return when (coreGeometryEditorElementType) {
                CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> GeometryEditorGeometry
                CoreGeometryEditorElementType.GEOMETRYEDITORPART -> GeometryEditorPart
                CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> GeometryEditorVertex
                CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> GeometryEditorMidVertex
                else -> throw IllegalArgumentException("Could not convert internal CoreGeometryEditorElementType enum value to public type.")
            }
        }
    }
}

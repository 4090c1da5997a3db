/*
 * Turns a core editor element into the matching public GeometryEditorElement subclass. It reads
 * the element's objectType, casts to the matching concrete core type, and delegates to that
 * subclass's own factory.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElement
import com.sytenix.internal.jni.CoreGeometryEditorElementType
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory for the GeometryEditorElement sealed class. This class converts the returned
 * Core* element to the matching GeometryEditorElement subclass.
 */
public open class GeometryEditorElementFactory : ArcGISFactory<CoreGeometryEditorElement,
        GeometryEditorElement>() {

    /**
     * A null coreObject skips the when entirely, so the result stays null.
     */
    override fun convertToPublic(coreObject: CoreGeometryEditorElement?): GeometryEditorElement? {
        var result: GeometryEditorElement? = null
        if (coreObject != null) {
            // Each cast below relies on objectType agreeing with the runtime class of coreObject.
            // For example, GEOMETRYEDITORVERTEX must arrive as a CoreGeometryEditorVertex.
            result = when (coreObject.objectType) {
                CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> {
                    // The !! asserts that the subclass factory returns non-null for a non-null
                    // input. A null here would throw rather than fall through.
                    GeometryEditorGeometry.Factory.convertToPublic(
                        coreObject as CoreGeometryEditorGeometry
                    )!!
                }

                CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> {
                    GeometryEditorMidVertex.Factory.convertToPublic(
                        coreObject as CoreGeometryEditorMidVertex
                    )!!
                }

                CoreGeometryEditorElementType.GEOMETRYEDITORPART -> {
                    GeometryEditorPart.Factory.convertToPublic(
                        coreObject as CoreGeometryEditorPart
                    )!!
                }

                CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> {
                    GeometryEditorVertex.Factory.convertToPublic(
                        coreObject as CoreGeometryEditorVertex
                    )!!
                }

                else -> null
            }
        }
        // The result is null for null input or for any element type outside the four handled
        // branches.
        return result
    }

}

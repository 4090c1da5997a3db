package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorScaleMode

/**
 * Each public singleton wraps exactly one core scale mode value and hands it back to the core
 * unchanged.
 */
public sealed class GeometryEditorScaleMode(internal val coreGeometryEditorScaleMode: CoreGeometryEditorScaleMode) {

    /**
     * The geometry is scaled so that it uses the width and height of the bounding box.
     */
    public object Stretch : GeometryEditorScaleMode(CoreGeometryEditorScaleMode.STRETCH)

    /**
     * The geometry is scaled by the same factor in both x and y directions to fit inside the bounding box.
     */
    public object Uniform : GeometryEditorScaleMode(CoreGeometryEditorScaleMode.UNIFORM)

    internal object Factory {
        /**
         * Maps a core value to its singleton, so results compare by identity. An unmapped value
         * throws IllegalArgumentException instead of falling back to a default.
         */
        fun convertToPublic(coreGeometryEditorScaleMode: CoreGeometryEditorScaleMode): GeometryEditorScaleMode {
            return when (coreGeometryEditorScaleMode) {
                CoreGeometryEditorScaleMode.STRETCH -> Stretch
                CoreGeometryEditorScaleMode.UNIFORM -> Uniform
                else -> throw IllegalArgumentException("Could not convert internal CoreGeometryEditorScaleMode enum value to public type.")
            }
        }
    }
}

/*
 * Maps the four native shape tool kinds to public singleton objects. Each object keeps its core
 * enum value for calls into the native layer, and Factory.convertToPublic maps a core value back
 * to the matching object.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreShapeToolType

/**
 * The various shape tool types.
 */
public sealed class ShapeToolType private constructor(internal val coreShapeToolType: CoreShapeToolType) {

    /** Represents an arrow. */
    public object Arrow : ShapeToolType(CoreShapeToolType.ARROW)

    /** Represents an ellipse. */
    public object Ellipse : ShapeToolType(CoreShapeToolType.ELLIPSE)

    /** Represents a rectangle. */
    public object Rectangle : ShapeToolType(CoreShapeToolType.RECTANGLE)

    /** Represents a triangle. */
    public object Triangle : ShapeToolType(CoreShapeToolType.TRIANGLE)

    public object Factory {
        /**
         * Any core value other than the four listed throws IllegalArgumentException instead of
         * returning null, so ShapeTool.shapeType always gets a non-null result or fails.
         */
        public fun convertToPublic(coreShapeToolType: CoreShapeToolType): ShapeToolType {
            return when (coreShapeToolType) {
                CoreShapeToolType.ARROW -> Arrow
                CoreShapeToolType.ELLIPSE -> Ellipse
                CoreShapeToolType.RECTANGLE -> Rectangle
                CoreShapeToolType.TRIANGLE -> Triangle
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreShapeToolType enum value to public type."
                )
            }
        }
    }
}

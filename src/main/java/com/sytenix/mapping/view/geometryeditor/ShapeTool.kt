package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreShapeTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This geometry editor tool creates shapes of a given [ShapeToolType].
 */
public class ShapeTool public constructor(internal val coreShapeTool: CoreShapeTool) : GeometryEditorTool(
    coreShapeTool
) {

    /**
     * Create a shape tool based on the shape type.
     */
    public constructor(shapeType: ShapeToolType) : this(CoreShapeTool.create(shapeType.coreShapeToolType))

    /**
     * The interaction configuration of this geometry editor tool. Allows you to set properties
     * such as whether a user can move vertices or if they are allowed to add new vertices to a geometry.
     */
    //stored to avoid repeatedly jni wrapping and unwrapping.
    private var _configuration: InteractionConfiguration? = null
    /**
     * The core configuration is wrapped once and then cached. Edits to the returned object write
     * through to the tool's core configuration. The `!!` throws if conversion yields null.
     */
    public var configuration: InteractionConfiguration
        get() {
            // return the stored property if it exists, otherwise wrap the core property in a public class and cache it
            return _configuration ?: InteractionConfiguration.Factory.convertToPublic(coreShapeTool.configuration)!!
                .also {
                _configuration = it
            }
        }
        set(value) {
            // Cache the caller's instance so the getter returns it unchanged.
            _configuration = value
            coreShapeTool.configuration = value.coreInteractionConfiguration
        }

    /**
     * The type of shape this tool creates. This property will return one of the following values:
     * [ShapeToolType.Arrow], [ShapeToolType.Ellipse], [ShapeToolType.Rectangle] or [ShapeToolType.Triangle].
     */
    public val shapeType: ShapeToolType get() = ShapeToolType.Factory.convertToPublic(coreShapeTool.shapeType)

    /**
     * Builds a ShapeTool around an existing core tool, with its configuration cache still empty.
     */
    internal object Factory : WrappingFactory<CoreShapeTool, ShapeTool>(::ShapeTool)
}

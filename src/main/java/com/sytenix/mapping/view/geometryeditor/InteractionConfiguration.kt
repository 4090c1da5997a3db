package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of configurable parameters to determine how a user can create and edit geometries with a shape or
 * vertex tool.
 *
 * For example, setting whether a shape can only be rotated, and not scaled, or whether you are allowed to change
 * shape part selections.
 */
public class InteractionConfiguration(internal val coreInteractionConfiguration: CoreInteractionConfiguration) {

    /**
     * Create an interaction configuration with all configuration settings set to their default values.
     */
    public constructor() : this(CoreInteractionConfiguration())

    /**
     * Will return true if a geometry element (vertex, part or shape) can be deleted by a user when selected.
     */
    public var allowDeletingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowDeletingSelectedElement
        set(value) {
            // Every property writes straight through to the core object and none is stored here,
            // so two wrappers around the same core object always see each other's changes.
            coreInteractionConfiguration.allowDeletingSelectedElement = value
        }

    /**
     * Will return true if a user can select whole shapes.
     */
    public var allowGeometrySelection: Boolean
        get() = coreInteractionConfiguration.allowGeometrySelection
        set(value) {
            coreInteractionConfiguration.allowGeometrySelection = value
        }

    /**
     * Will return true if a user can select the vertex added in the mid point of the local arc when hovering or
     * selecting an arc.
     */
    public var allowMidVertexSelection: Boolean
        get() = coreInteractionConfiguration.allowMidVertexSelection
        set(value) {
            coreInteractionConfiguration.allowMidVertexSelection = value
        }

    /**
     * Will return true if a part, vertex or shape can be moved by a user in an editor.
     */
    public var allowMovingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowMovingSelectedElement
        set(value) {
            coreInteractionConfiguration.allowMovingSelectedElement = value
        }

    /**
     * Will return true if a user can create parts.
     */
    public var allowPartCreation: Boolean
        get() = coreInteractionConfiguration.allowPartCreation
        set(value) {
            coreInteractionConfiguration.allowPartCreation = value
        }

    /**
     * Will return true if a part can be selected by a user in an editor.
     */
    public var allowPartSelection: Boolean
        get() = coreInteractionConfiguration.allowPartSelection
        set(value) {
            coreInteractionConfiguration.allowPartSelection = value
        }

    /**
     * Whether you can rotate the selected element.
     */
    public var allowRotatingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowRotatingSelectedElement
        set(value) {
            coreInteractionConfiguration.allowRotatingSelectedElement = value
        }

    /**
     * Whether you can scale the currently selected geometry element.
     */
    public var allowScalingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowScalingSelectedElement
        set(value) {
            coreInteractionConfiguration.allowScalingSelectedElement = value
        }

    /**
     * Will return true if a user can create vertices.
     */
    public var allowVertexCreation: Boolean
        get() = coreInteractionConfiguration.allowVertexCreation
        set(value) {
            coreInteractionConfiguration.allowVertexCreation = value
        }

    /**
     * Will return true if a vertex can be selected by a user in an editor.
     */
    public var allowVertexSelection: Boolean
        get() = coreInteractionConfiguration.allowVertexSelection
        set(value) {
            coreInteractionConfiguration.allowVertexSelection = value
        }

    /**
     * Whether a geometry element must be selected before it can be moved by a
     * user using a drag gesture.
     */
    public var requireSelectionBeforeMove: Boolean
        get() = coreInteractionConfiguration.requireSelectionBeforeMove
        set(value) {
            coreInteractionConfiguration.requireSelectionBeforeMove = value
        }

    /**
     * The scale mode used when scaling the selected geometry element.
     */
    public var scaleMode: GeometryEditorScaleMode
        get() = GeometryEditorScaleMode.Factory.convertToPublic(coreInteractionConfiguration.scaleMode)
        set(value) {
            // The getter converts the core value on each read, so it always reflects the current
            // core setting, including one changed elsewhere.
            coreInteractionConfiguration.scaleMode = value.coreGeometryEditorScaleMode
        }

    /**
     * Set all of the settings related to creating new shapes and parts. To allow selection too, use [setAllowSelection].
     */
    public fun setAllowCreation(allowCreation: Boolean) {
        // This sets a whole group of flags at once. It overwrites any single creation flag set
        // earlier, so set individual flags after this call, not before.
        coreInteractionConfiguration.setAllowCreation(allowCreation)
    }

    /**
     * Set the allow deletion settings for all of the possible selected element types.
     */
    public fun setAllowDeletion(allowDeletion: Boolean) {
        // This overwrites allowDeletingSelectedElement. Reading that property afterwards returns
        // the value passed here.
        coreInteractionConfiguration.setAllowDeletion(allowDeletion)
    }

    /**
     * Set all of the settings related to selecting parts, vertices and shapes. To allow creation too,
     * use [setAllowCreation].
     */
    public fun setAllowSelection(allowSelection: Boolean) {
        // This overwrites the separate geometry, part, vertex and mid vertex selection flags. It
        // leaves creation flags unchanged.
        coreInteractionConfiguration.setAllowSelection(allowSelection)
    }

    /**
     * Set all of the settings related to transforming a selected element. To allow creation too,
     * use [setAllowCreation].
     */
    public fun setAllowTransformation(allowTransformation: Boolean) {
        // Calls to the group setters are applied in order, and the last call wins for any flag
        // they share.
        coreInteractionConfiguration.setAllowTransformation(allowTransformation)
    }

    /**
     * Wraps an existing core object through the primary constructor, so the new wrapper shares all
     * of its state with that core object.
     */
    internal object Factory : WrappingFactory<CoreInteractionConfiguration, InteractionConfiguration>(
        ::InteractionConfiguration
    )
}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of configurable parameters to determine how a user can create and edit geometries with a reticle tool.
 *
 * For example, setting whether you are allowed to change shape part selections.
 */
public class ReticleInteractionConfiguration(
    internal val coreReticleInteractionConfiguration: CoreReticleInteractionConfiguration
) {

    /**
     * Create a reticle interaction configuration with all configuration settings set to their default values.
     */
    public constructor() : this(CoreReticleInteractionConfiguration())

    /**
     * Whether a geometry element (vertex, part) can be deleted by a user when selected.
     */
    public var allowDeletingSelectedElement: Boolean
        get() = coreReticleInteractionConfiguration.allowDeletingSelectedElement
        set(value) { coreReticleInteractionConfiguration.allowDeletingSelectedElement = value }

    /**
     * Whether a user can select the vertex added in the mid point of the local arc when hovering or
     * selecting an arc.
     */
    public var allowMidVertexSelection: Boolean
        get() = coreReticleInteractionConfiguration.allowMidVertexSelection
        set(value) { coreReticleInteractionConfiguration.allowMidVertexSelection = value }

    /**
     * Whether a part, vertex or shape can be moved by a user in an editor.
     */
    public var allowMovingSelectedElement: Boolean
        get() = coreReticleInteractionConfiguration.allowMovingSelectedElement
        set(value) { coreReticleInteractionConfiguration.allowMovingSelectedElement = value }

    /**
     * Whether a user can create parts.
     */
    public var allowPartCreation: Boolean
        get() = coreReticleInteractionConfiguration.allowPartCreation
        set(value) { coreReticleInteractionConfiguration.allowPartCreation = value }

    /**
     * Whether a user can create vertices.
     */
    public var allowVertexCreation: Boolean
        get() = coreReticleInteractionConfiguration.allowVertexCreation
        set(value) { coreReticleInteractionConfiguration.allowVertexCreation = value }

    /**
     * Whether a vertex can be selected by a user in an editor.
     */
    public var allowVertexSelection: Boolean
        get() = coreReticleInteractionConfiguration.allowVertexSelection
        set(value) { coreReticleInteractionConfiguration.allowVertexSelection = value }

    /**
     * Wraps an existing core object through the primary constructor. Every property here reads and
     * writes that core object, so all wrappers of one core object stay in step. Unlike
     * InteractionConfiguration, this has no geometry selection, rotate, scale or scale mode
     * settings and no group setters.
     */
    internal object Factory : WrappingFactory<
        CoreReticleInteractionConfiguration,
        ReticleInteractionConfiguration
        >(::ReticleInteractionConfiguration)
}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A geometry editor tool backed by a [CoreVertexTool].
 */
public class VertexTool internal constructor(
    internal val coreVertexTool: CoreVertexTool
) : GeometryEditorTool(coreVertexTool) {

    public constructor() : this(CoreVertexTool())

    // cached public wrapper of the core configuration, created on first access
    private lateinit var _configuration: InteractionConfiguration

    /**
     * Gets and sets an interaction configuration.
     */
    public var configuration: InteractionConfiguration
        get() {
            // Wraps the core configuration on first read only, so repeated reads share one
            // instance.
            if (!::_configuration.isInitialized) {
                _configuration = InteractionConfiguration.Factory.convertToPublic(coreVertexTool.configuration)!!
            }
            return _configuration
        }
        set(value) {
            // The cache is set first so later reads return the caller's object instead of
            // re-wrapping the core one.
            _configuration = value
            coreVertexTool.configuration = _configuration.coreInteractionConfiguration
        }

    public object Factory : WrappingFactory<CoreVertexTool, VertexTool>(::VertexTool)

}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An editor tool for drawing freehand geometry.
 *
 * @property coreFreehandTool [CoreFreehandTool] instance used internally to interact with
 * the core layer.
 */
public class FreehandTool internal constructor(internal val coreFreehandTool: CoreFreehandTool): GeometryEditorTool(coreFreehandTool) {

    /**
     * Caches the wrapper so repeated reads of configuration return one instance instead of
     * converting the core value each time.
     */
    private var _configuration: InteractionConfiguration? = null

    public object Factory : WrappingFactory<CoreFreehandTool, FreehandTool>(::FreehandTool)

    /**
     * Defines the user interaction configuration of the tool.
     */
    public var configuration: InteractionConfiguration
        get() = _configuration
            ?: InteractionConfiguration.Factory.convertToPublic(
                coreFreehandTool.configuration
            )!!.also { _configuration = it }
        set(value) {
            // The cache is set before the core is updated; the getter only queries the core while
            // the cache is still null.
            _configuration = value
            coreFreehandTool.configuration = value.coreInteractionConfiguration
        }

    /**
     * Constructor for FreehandTool.
     */
    public constructor() : this(CoreFreehandTool())
}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A geometry editor tool that uses a reticle to create and edit geometries.
 *
 * The appearance of the reticle can be modified by assigning a new [GeometryEditorReticle] to
 * the [ReticleVertexTool.reticle] property.
 */
public class ReticleVertexTool public constructor(
    internal val coreReticleVertexTool: CoreReticleVertexTool,
) : GeometryEditorTool(coreReticleVertexTool) {

    public constructor(): this(CoreReticleVertexTool())

    /**
     * The interaction configuration of this geometry editor tool. Allows you to set properties
     * such as whether a user can move vertices or if they are allowed to add new vertices to a geometry.
     */
    //stored to avoid repeatedly jni wrapping and unwrapping.
    private var _configuration: ReticleInteractionConfiguration? = null
    /**
     * The first read wraps the core configuration and caches it, and later reads return that same
     * wrapper. The `!!` throws if conversion yields null.
     */
    public var configuration: ReticleInteractionConfiguration
        get() {
            // return the stored property if it exists, otherwise wrap the core property in a public class and cache it
            return _configuration ?: ReticleInteractionConfiguration.Factory.convertToPublic(
                coreReticleVertexTool.configuration
            )!!.also {
                _configuration = it
            }
        }
        set(value) {
            // Caching the caller's object makes the getter return that exact instance, not a new
            // wrapper.
            _configuration = value
            // The core tool then holds the same core object, so later edits to the passed
            // configuration reach the tool.
            coreReticleVertexTool.configuration = value.coreReticleInteractionConfiguration
        }

    //stored to avoid repeatedly jni wrapping and unwrapping.
    private var _reticle: GeometryEditorReticle? = null
    public var reticle: GeometryEditorReticle
        get() {
            // return the stored property if it exists, otherwise wrap the core property in a public class and cache it
            return _reticle ?: GeometryEditorReticle.Factory.convertToPublic(coreReticleVertexTool.reticle)!!.also {
                _reticle = it
            }
        }
        set(value) {
            // Same caching rule as configuration: the getter returns this exact reticle
            // afterwards.
            _reticle = value
            coreReticleVertexTool.reticle = value.coreGeometryEditorReticle
        }

    internal object Factory : WrappingFactory<CoreReticleVertexTool, ReticleVertexTool>(
        ::ReticleVertexTool
    )
}

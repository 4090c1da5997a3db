package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreElevationSource

/**
 * The source of elevation in a scene.
 *
 * @see [ArcGISTiledElevationSource]
 */
public sealed class ElevationSource(
    internal val coreElevationSource: CoreElevationSource
) : Loadable by LoadableImplWithCore(coreElevationSource) {

    /**
     * Factory class for the creation of ElevationSources
     */
    public object Factory : ElevationSourceFactory()

    /**
     * The name of the elevation source.
     */
    public var name: String
        get() = coreElevationSource.name
        set(value) {
            // Setters write straight through to the core source and nothing is held in this
            // wrapper, so the getter always returns the core value.
            coreElevationSource.name = value
        }

    /**
     * The runtime object type of the object.
     */
    internal val objectType: ElevationSourceType
        get() = ElevationSourceType.Factory.convertToPublic(coreElevationSource.objectType)

    /**
     * Whether the elevation source is enabled.
     */
    public var isEnabled: Boolean
        get() = coreElevationSource.isEnabled
        set(value) {
            coreElevationSource.isEnabled = value
        }

    /**
     * Companion object providing convenience elevation sources to be used in a application.
     */
    public companion object {

        /**
         * Returns an elevation source created from the Terrain3D dataset.
         */
        public fun fromTerrain3dService(): ArcGISTiledElevationSource {
            // Builds a new ArcGISTiledElevationSource on every call rather than returning a shared
            // instance.
            return ArcGISTiledElevationSource("https://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer")
        }
    }
}

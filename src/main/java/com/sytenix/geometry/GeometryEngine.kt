package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryEngine

/**
 * Operations on geometries.
 */
public object GeometryEngine {
    /**
     * The geometry in [spatialReference], or null when it cannot be projected there.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> projectOrNull(geometry: T, spatialReference: SpatialReference): T? =
        runCatching {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.project(geometry.coreGeometry, spatialReference.coreSpatialReference)
            ) as T?
        }.getOrNull()

    /**
     * The geometry with coordinates beyond the antimeridian moved back into the range of its spatial reference.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> normalizeCentralMeridian(geometry: T): T =
        Geometry.Factory.convertToPublic(CoreGeometryEngine.normalizeCentralMeridian(geometry.coreGeometry)) as T
}

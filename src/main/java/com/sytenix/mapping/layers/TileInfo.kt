/*
 * Wraps a core tile info object. The public constructor turns each argument into its core form and
 * builds the core object from them. Every property reads straight from that core object and
 * converts core values back to public types on each read, so the wrapper keeps no state of its
 * own. The Factory wraps existing core objects, with a variant that passes null through.
 */
package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTileInfo
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * A tiling scheme: the tiles' size, image format and DPI, the origin of the tile grid, its spatial reference and
 * its levels of detail.
 */
public class TileInfo internal constructor(internal val coreTileInfo: CoreTileInfo) {

    /**
     * The levels of detail go into a core vector of LEVELOFDETAIL elements. Format, origin and
     * spatial reference pass their core fields, and the numbers pass unchanged.
     */
    public constructor(
        dpi: Int,
        format: TileImageFormat,
        levelOfDetails: Iterable<LevelOfDetail>,
        origin: Point,
        spatialReference: SpatialReference,
        tileHeight: Int,
        tileWidth: Int
    ) : this(
        CoreTileInfo(
            dpi,
            format.coreTileImageFormat,
            levelOfDetails.createCoreVector(CoreElementType.LEVELOFDETAIL),
            origin.corePoint,
            spatialReference.coreSpatialReference,
            tileHeight,
            tileWidth
        )
    )

    public val dpi: Int
        get() = coreTileInfo.dpi

    public val format: TileImageFormat
        get() = TileImageFormat.Factory.convertToPublic(coreTileInfo.format)

    /**
     * Builds a public list from the core vector on every read.
     */
    public val levelOfDetails: List<LevelOfDetail>
        get() = coreTileInfo.levelOfDetails.convertToPublic<LevelOfDetail>()

    /**
     * The !! throws if the factory returns null for the core origin. The spatial reference below
     * works the same way.
     */
    public val origin: Point
        get() = Point.Factory.convertToPublic(coreTileInfo.origin)!!

    public val spatialReference: SpatialReference
        get() = SpatialReference.Factory.convertToPublic(coreTileInfo.spatialReference)!!

    public val tileHeight: Int
        get() = coreTileInfo.tileHeight

    public val tileWidth: Int
        get() = coreTileInfo.tileWidth

    public object Factory {
        public fun convertToPublic(coreTileInfo: CoreTileInfo): TileInfo = TileInfo(coreTileInfo)

        /**
         * A JVM name is needed because both overloads erase to the same Java signature. Null input
         * gives null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreTileInfo: CoreTileInfo?): TileInfo? = coreTileInfo?.let(::TileInfo)
    }
}

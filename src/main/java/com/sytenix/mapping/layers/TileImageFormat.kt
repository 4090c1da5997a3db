package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreTileImageFormat

/**
 * An Enum used for the imageFormat of tiled layers.
 */
public sealed class TileImageFormat(
    internal val coreTileImageFormat: CoreTileImageFormat,
) {

    /**
     * A static object with the addition of the core object used to create instances
     * of the Enum class [TileImageFormat].
     *
     * @suppress
     */
    internal object Factory {

        /**
         * Converts an internal core [CoreTileImageFormat] enum value to a public [TileImageFormat] value.
         *
         * @suppress
         */
        fun convertToPublic(coreTileImageFormat: CoreTileImageFormat): TileImageFormat = when (coreTileImageFormat) {
            // Each core value maps to one singleton object, so identity comparison on the public
            // values is reliable.
            CoreTileImageFormat.PNG -> Png
            CoreTileImageFormat.PNG8 -> Png8
            CoreTileImageFormat.PNG24 -> Png24
            CoreTileImageFormat.PNG32 -> Png32
            CoreTileImageFormat.JPG -> Jpg
            CoreTileImageFormat.MIXED -> Mixed
            CoreTileImageFormat.LERC -> Lerc
            // UNKNOWN is a real mapping to Unknown. Only core values missing from this list reach
            // the else branch and throw IllegalArgumentException, so any new core value needs its
            // own branch here.
            CoreTileImageFormat.UNKNOWN -> Unknown

            else -> throw IllegalArgumentException("Could not convert internal CoreTileImageFormat enum value to public type.")
        }
    }


    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.PNG].
     */
    public object Png : TileImageFormat(CoreTileImageFormat.PNG)


    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.PNG8].
     */
    public object Png8 : TileImageFormat(CoreTileImageFormat.PNG8)


    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.PNG24].
     */
    public object Png24 : TileImageFormat(CoreTileImageFormat.PNG24)


    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.PNG32].
     */
    public object Png32 : TileImageFormat(CoreTileImageFormat.PNG32)


    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.JPG].
     */
    public object Jpg : TileImageFormat(CoreTileImageFormat.JPG)

    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.MIXED].
     */
    public object Mixed : TileImageFormat(CoreTileImageFormat.MIXED)

    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.LERC] (limited error raster compression).
     */
    public object Lerc : TileImageFormat(CoreTileImageFormat.LERC)

    /**
     * Indicates that the format for the tiled layer is [CoreTileImageFormat.UNKNOWN].
     */
    public object Unknown : TileImageFormat(CoreTileImageFormat.UNKNOWN)
}

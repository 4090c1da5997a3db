package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreTileCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * An image tiled layer is a base class for layers that consist of a set of tiles for different
 * levels of detail (LODs).
 *
 * Its sub-classes include ArcGISTiledLayer, BingMapsLayer, ServiceImageTiledLayer,
 * OpenStreetMapLayer, WebTiledLayer, WmtsLayer and CustomTiledLayer.
 */
public sealed class ImageTiledLayer(
    internal val coreImageTiledLayer: CoreImageTiledLayer
) : ImageAdjustmentLayer(coreImageTiledLayer) {

    /**
     * Creates a copy of this ImageTiledLayer.
     */
    override fun clone(): ImageTiledLayer {
        // The core copy is converted through Factory, which picks the subclass from the core layer
        // type, so the copy keeps the same concrete class. The !! throws if Factory returns null
        // for that type.
        return Factory.convertToPublic(coreImageTiledLayer.clone() as CoreImageTiledLayer)!!
    }

    /**
     * The attribution text which should be displayed when this layer is rendered in a map.
     */
    override var attribution: String
        /**
         * Only the setter is overridden: writes go straight to the core layer, while reads use the
         * inherited getter.
         */
        set (value) { coreImageTiledLayer.attribution = value }
        get() = super.attribution

    /**
     * Indicates the behavior to use when requesting a tile that doesn't exist.
     */
    public var noDataTileBehavior: NoDataTileBehavior
        /**
         * The getter converts the core value on every read, so nothing is cached here.
         */
        set (value) { coreImageTiledLayer.noDataTileBehavior = value.coreNoDataTileBehavior }
        get() = NoDataTileBehavior.Factory.convertToPublic(coreImageTiledLayer.noDataTileBehavior)

    /**
     * Returns the tiling scheme used by the service, defining the LODs, origin, tile size,
     * spatial reference, etc.
     */
    public val tileInfo: TileInfo
        get() = _tileInfo ?: TileInfo.Factory.convertToPublic(coreImageTiledLayer.tileInfo)
            .also { _tileInfo = it }
    /**
     * The tileInfo getter fills this on first read. Once it is non-null, later reads return it
     * instead of converting the core tiling scheme again.
     */
    internal var _tileInfo: TileInfo? = null

    /**
     * Emits the TileKey of each tile request; the key identifies the LOD, row and
     * column of the tile that needs to be fetched.
     */
    private val _tileRequest = MutableSharedFlow<TileKey>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With no replay, a request emitted while nothing is collecting is lost, so collection must
     * start before tiles are requested. The unbounded buffer with DROP_OLDEST means tryEmit never
     * suspends or fails, even if a collector is slow.
     */
    internal val tileRequest: SharedFlow<TileKey> = _tileRequest.asSharedFlow()
    /**
     * The core calls this synchronously, so it uses the non-suspending tryEmit. The !! assumes
     * every core key converts to a non-null TileKey.
     */
    private val tileRequestCallbackListener = CoreTileCallbackListener { key ->
        _tileRequest.tryEmit(TileKey.Factory.convertToPublic(key)!!)
    }

    /**
     * Emits the TileKey of each tile request that should be cancelled.
     */
    private val _cancelTileRequest = MutableSharedFlow<TileKey>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Cancellations have their own flow with the same buffering and no-replay rules as
     * tileRequest, so the two can be collected separately.
     */
    internal val cancelTileRequest: SharedFlow<TileKey> = _cancelTileRequest.asSharedFlow()
    private val cancelTileRequestCallbackListener = CoreTileCallbackListener { key ->
        _cancelTileRequest.tryEmit(TileKey.Factory.convertToPublic(key)!!)
    }

    /**
     * Initializers run in source order, so both listeners above already exist here. Moving this
     * block above them would register null listeners.
     */
    init {
        coreImageTiledLayer.setCancelTileRequestCallback(cancelTileRequestCallbackListener)
        coreImageTiledLayer.setTileRequestCallback(tileRequestCallbackListener)
    }

    /**
     * Provides the raw tile information from the layer.
     *
     * @param tileKey key to determine resolution and position of tile within a map
     * @param data raw data containing tile information
     */
    @Suppress("UNUSED")
    internal fun setTile(tileKey: TileKey, data: ByteArray?) {
        // The public key is turned back into its core form, so this answers the tile the core
        // identifies by that key.
        coreImageTiledLayer.setTile(tileKey.coreTileKey, data)
    }

    /**
     * Notifies an occurrence of an error during the tile fetch or load process.
     *
     * @param tileKey key to determine resolution and position of tile within a map
     * @param userDefinedError entity associated with the error
     */
    @Suppress("UNUSED")
    internal fun setTile(tileKey: TileKey, userDefinedError: Any?) {
        // Overloads are chosen by static type. A bare null argument resolves to the ByteArray?
        // overload, so only a value typed as Any? reaches this one.
        coreImageTiledLayer.setTileWithResponse(tileKey.coreTileKey, userDefinedError)
    }

    /**
     * Notifies the layer that the tile represented by the specified TileKey has no data.
     *
     * @param tileKey Key that identifies the location and scale of the tile.
     */
    @Suppress("UNUSED")
    internal fun setNoDataTile(tileKey: TileKey) {
        coreImageTiledLayer.setNoDataTile(tileKey.coreTileKey)
    }

    /**
     * This inherits the subclass dispatch from ImageTiledLayerFactory, which clone relies on.
     */
    internal object Factory : ImageTiledLayerFactory()

    /**
     * These values are built once and shared by every caller. In defaultTileInfo, each level
     * halves the previous resolution and scale, from level 0 (156543.03) through level 23. At
     * level 0, 256 px × 156543.03392800014 = 40075016.69 m, which is twice the origin's x of
     * 20037508.34. So one tile spans the whole width, starting at the top-left origin.
     */
    internal companion object {
        /*
         * Default TileInfo: Web Mercator tiling scheme with 256x256 Png tiles and 24 levels of detail.
         */
        val defaultTileInfo: TileInfo = TileInfo(
            dpi = 96,
            format = TileImageFormat.Png,
            levelOfDetails = listOf(
                LevelOfDetail(
                    level = 0,
                    resolution = 156543.03392800014,
                    scale = 5.91657527591555E8,
                ),
                LevelOfDetail(
                    level = 1,
                    resolution = 78271.51696399994,
                    scale = 2.95828763795777E8,
                ),
                LevelOfDetail(
                    level = 2,
                    resolution = 39135.75848200009,
                    scale = 1.47914381897889E8,
                ),
                LevelOfDetail(
                    level = 3,
                    resolution = 19567.87924099992,
                    scale = 7.3957190948944E7,
                ),
                LevelOfDetail(
                    level = 4,
                    resolution = 9783.93962049996,
                    scale = 3.6978595474472E7,
                ),
                LevelOfDetail(
                    level = 5,
                    resolution = 4891.96981024998,
                    scale = 1.8489297737236E7,
                ),
                LevelOfDetail(
                    level = 6,
                    resolution = 2445.98490512499,
                    scale = 9.244648868618E6,
                ),
                LevelOfDetail(
                    level = 7,
                    resolution = 1222.992452562495,
                    scale = 4.622324434309E6,
                ),
                LevelOfDetail(
                    level = 8,
                    resolution = 611.4962262813797,
                    scale = 2.311162217155E6,
                ),
                LevelOfDetail(
                    level = 9,
                    resolution = 305.74811314055756,
                    scale = 1.155581108577E6,
                ),
                LevelOfDetail(
                    level = 10,
                    resolution = 152.87405657041106,
                    scale = 577790.554289,
                ),
                LevelOfDetail(
                    level = 11,
                    resolution = 76.43702828507324,
                    scale = 288895.277144,
                ),
                LevelOfDetail(
                    level = 12,
                    resolution = 38.21851414253662,
                    scale = 144447.638572,
                ),
                LevelOfDetail(
                    level = 13,
                    resolution = 19.10925707126831,
                    scale = 72223.819286,
                ),
                LevelOfDetail(
                    level = 14,
                    resolution = 9.554628535634155,
                    scale = 36111.909643,
                ),
                LevelOfDetail(
                    level = 15,
                    resolution = 4.77731426794937,
                    scale = 18055.954822,
                ),
                LevelOfDetail(
                    level = 16,
                    resolution = 2.388657133974685,
                    scale = 9027.977411,
                ),
                LevelOfDetail(
                    level = 17,
                    resolution = 1.1943285668550503,
                    scale = 4513.988705,
                ),
                LevelOfDetail(
                    level = 18,
                    resolution = 0.5971642835598172,
                    scale = 2256.994353,
                ),
                LevelOfDetail(
                    level = 19,
                    resolution = 0.2985821417799086,
                    scale = 1128.497175,
                ),
                LevelOfDetail(
                    level = 20,
                    resolution = 0.14929107082380833,
                    scale = 564.248588,
                ),
                LevelOfDetail(
                    level = 21,
                    resolution = 0.07464553541190416,
                    scale = 282.124294,
                ),
                LevelOfDetail(
                    level = 22,
                    resolution = 0.03732276770595208,
                    scale = 141.062147,
                ),
                LevelOfDetail(
                    level = 23,
                    resolution = 0.01866138385297604,
                    scale = 70.5310735,
                )
            ),
            origin = Point(
                x = -20037508.342789244,
                y = 20037508.368847027,
                spatialReference = SpatialReference.webMercator()
            ),
            spatialReference = SpatialReference.webMercator(),
            tileHeight = 256,
            tileWidth = 256,
        )

        /*
         * Default full extent in Web Mercator.
         */
        val defaultFullExtent = Envelope(
            xMin = -20037508.342789244,
            yMin = -20037471.205137063,
            xMax = 20037285.703807656,
            yMax = 20037471.205137063,
            spatialReference = SpatialReference.webMercator()
        )
    }
}

package com.sytenix.mapping.layers

import android.graphics.drawable.BitmapDrawable
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.CacheStorageFormat
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents the tiles for a layer and the locations where they exist.
 *
 * The main contents of a tile cache are the tiles themselves in the specified local directory.
 *
 * @see [ArcGISTiledLayer]
 * @see [ArcGISVectorTiledLayer]
 */
public class TileCache internal constructor(
    internal val coreTileCache: CoreTileCache,
    addToCache: Boolean,
) : Loadable {

    /**
     * Creates a TileCache with the specified path.
     */
    public constructor(path: String) : this(CoreTileCache(path), true)

    /**
     * Load state and the load, retry and cancel calls are all handled by this delegate for the
     * core tile cache.
     */
    private val loadableDelegate = LoadableImplWithCore(coreTileCache)

    /**
     * Registers this wrapper against its core object so that converting that core object returns
     * this instance instead of a new wrapper. The public constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTileCache, this)
        }
    }

    /**
     * Returns an independent copy of the [TileCache] from another [TileCache].
     */
    public fun clone(): TileCache =
        Factory.convertToPublic(coreTileCache.clone())!!


    /**
     * Equality follows the core object, so two wrappers around the same core tile cache are equal.
     */
    public override fun equals(other: Any?): Boolean =
        (other is TileCache) && coreTileCache.equals(other.coreTileCache)


    /**
     * If this property is true, antialiasing is applied to polygon and polyline
     * edges.
     */
    public val antialiasing: Boolean
        get() = coreTileCache.antialiasing


    /**
     * Returns the storage format of the [TileCache].
     */
    public val cacheStorageFormat: CacheStorageFormat
        get() = CacheStorageFormat.Factory.convertToPublic(coreTileCache.cacheStorageFormat)


    /**
     * Caches the first non-null extent. A null result is not stored, so the core is asked again on
     * the next read.
     */
    private var _fullExtent: Envelope? = null

    /**
     * Get the [Envelope] representing the full extent of the local tile cache.
     *
     * @return Envelope representing full extent.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreTileCache.fullExtent).also {
            _fullExtent = it
        }


    /**
     * Returns a [LoadStatus] object that indicates whether the [TileCache] is currently
     * loading, loaded, not loaded, or failed to load.
     *
     * @return The load status of the [TileCache]: "loading", "loaded", "not loaded", or "failed to load".
     */
    public override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus


    /**
     * Returns the local tile cache path.
     *
     * @return a local file path as a String
     */
    public val path: String?
        get() = coreTileCache.path


    /**
     * Caches the first non-null thumbnail. If the core has no image, nothing is stored and later
     * reads retry.
     */
    private var _thumbnail: BitmapDrawable? = null

    /**
     * Returns a thumbnail image for the TileCache.
     *
     * @return the [BitmapDrawable] representing the thumbnail image for the tile cache
     */
    public val thumbnail: BitmapDrawable?
        get() = _thumbnail ?: coreTileCache.thumbnail?.let { coreImage ->
            coreImage.bitmapDrawable
        }.also { bitmapDrawable ->
            _thumbnail = bitmapDrawable
        }


    /**
     * Gets the tile stored at the specified [TileKey].
     *
     * @return A ByteArray representing all of the tile information.
     */
    public fun getTileData(tileKey: TileKey): ByteArray? =
        coreTileCache.getTileData(tileKey.coreTileKey)?.byteArray


    /**
     * Caches the first non-null tile info. A null result is not stored and is looked up again.
     */
    private var _tileInfo: TileInfo? = null

    /**
     * The Tile cache's tile information.
     */
    public val tileInfo: TileInfo?
        get() = _tileInfo ?: TileInfo.Factory.convertToPublic(coreTileCache.tileInfo).also { tileInfo ->
            _tileInfo = tileInfo
        }


    /**
     * Uses the core hash so that it agrees with equals, which also compares core objects.
     */
    public override fun hashCode(): Int =
        coreTileCache.hash.toInt()


    public override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    public override suspend fun load(): Result<Unit> =
        loadableDelegate.load()

    public override suspend fun retryLoad(): Result<Unit> =
        loadableDelegate.retryLoad()

    /**
     * Defines a static object with the addition of the core object used to create instances
     * of this class as [TileCache].
     *
     * @suppress
     */
    internal object Factory :
        WrapperCachingFactory<CoreTileCache, TileCache>(
            ::TileCache,
        )
}

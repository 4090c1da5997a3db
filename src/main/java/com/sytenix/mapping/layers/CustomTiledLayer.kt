package com.sytenix.mapping.layers

import com.sytenix.ArcGISEnvironment
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * A tiled layer that displays custom tiles, for example those provided by a third-party custom data
 * provider. After specifying the details of the layer (tile info, full extent), a data provider must
 * be defined to generate tiles on demand.
 */
public class CustomTiledLayer internal constructor(coreTiledLayer: CoreImageTiledLayer, addToCache: Boolean) :
    ImageTiledLayer(coreTiledLayer) {

    /**
     * Creates a custom tiled layer that will request tiles from the provided data provider.
     *
     * @param tileInfo the tile scheme to use for the tiles
     * @param fullExtent the full extent (area of interest, spanning a set of zoom levels) of the tiles
     * @param dataProvider the data provider that will be called to provide tiles on demand
     */
    public constructor(
        tileInfo: TileInfo = ImageTiledLayer.defaultTileInfo,
        fullExtent: Envelope = ImageTiledLayer.defaultFullExtent,
        dataProvider: suspend (TileKey) -> ByteArray?
    ) : this(CoreImageTiledLayer(tileInfo.coreTileInfo, fullExtent.coreEnvelope), true) {
        _tileInfo = tileInfo
        _fullExtent = fullExtent
        _dataProvider = dataProvider


        // A key that already has a job is ignored, so repeated requests cause one data provider
        // call.
        ArcGISEnvironment.scope.launch {
            tileRequest.collect { tileKey ->
                if (jobs[tileKey] == null) {
                    // Starting lazily puts the job in the map before it runs; otherwise the
                    // finally removal could run first and leave a finished job that blocks later
                    // requests for the key.
                    val job = launch(Dispatchers.IO, CoroutineStart.LAZY) { requestTile(tileKey) }
                    jobs[tileKey] = job
                    job.start()
                }
            }
        }

        // A cancel for a key without a running job does nothing.
        ArcGISEnvironment.scope.launch {
            cancelTileRequest.collect { tileKey ->
                jobs.remove(tileKey)?.cancel()
            }
        }
    }

    /** Jobs backing the tile requests. */
    private val jobs = ConcurrentHashMap<TileKey, Job>()

    private lateinit var _dataProvider: suspend (TileKey) -> ByteArray?

    init {
        // Init blocks run before the secondary constructor body, so the layer is cached before its
        // fields and collectors are set.
        if (addToCache) {
            Factory.cache(coreImageTiledLayer, this)
        }
    }

    /** Asks the data provider for a tile and hands the tile, a no-data marker or the error to the layer. */
    private suspend fun requestTile(tileKey: TileKey) {
        try {
            // A null result from the data provider is reported as a no-data tile, not an error.
            _dataProvider(tileKey)?.let { tile -> setTile(tileKey, tile) } ?: setNoDataTile(tileKey)
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled request is never reported to the layer as a
            // failed tile.
            if (e is CancellationException) throw e
            setTile(tileKey, e)
        } finally {
            // Runs on success, failure and cancellation, so a later request for the same key
            // starts a new job. Only the entry that still holds this job is removed.
            coroutineContext[Job]?.let { job -> jobs.remove(tileKey, job) }
        }
    }

    /**
     * Factory that wraps internal layers as [CustomTiledLayer] instances.
     */
    internal object Factory :
        WrapperCachingFactory<CoreImageTiledLayer, CustomTiledLayer>(::CustomTiledLayer)
}

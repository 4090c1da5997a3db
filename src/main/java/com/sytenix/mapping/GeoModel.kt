package com.sytenix.mapping

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.GeotriggersInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.mapping.floor.FloorManager
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.layers.DynamicEntityLayer
import com.sytenix.mapping.layers.Layer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The base class for 2D and 3D geo models. A geo model is the mapping construct (i.e. ArcGISMap,
 * ArcGISScene) that is shown in a SceneView or MapView.
 *
 * Note: This object is not instantiatable; only [ArcGISMap] and [ArcGISScene] derive from it.
 */
sealed class GeoModel(
    internal val coreGeoModel: CoreGeoModel
) : Loadable {

    /**
     * Load state and the load and cancel calls are all delegated to this helper, which wraps the
     * same core object.
     */
    private val loadableImpl = LoadableImplWithCore(coreGeoModel)
    private var _bookmarks: MutableListImpl<Bookmark>? = null
    private var _floorDefinition: GeoModelFloorDefinition? = null
    private var _floorManager: FloorManager? = null
    private var _geotriggersInfo: GeotriggersInfo? = null
    private var _initialViewpoint: Viewpoint? = null
    internal var _item: Item? = null
    private var _loadSettings: LoadSettings? = null
    private var _operationalLayers: MutableListImpl<Layer>? = null
    internal var _spatialReference: SpatialReference? = null
    private var _tables: MutableListImpl<FeatureTable>? = null
    /**
     * Seeded from the core basemap at construction. Within this class the flow is written again
     * only by setBasemap.
     */
    private val _basemap = MutableStateFlow<Basemap?>(Basemap.Factory.convertToPublic(coreGeoModel.basemap))
    /**
     * Kept as a property so the listener registered in init stays referenced for as long as this
     * GeoModel exists.
     */
    private val basemapChangedCallbackListener = CoreBasemapChangedCallbackListener {}

    /**
     * The basemap for the GeoModel.
     */
    val basemap: StateFlow<Basemap?>
        get() = _basemap.asStateFlow()

    /**
     * The bookmarks defined on the GeoModel.
     */
    val bookmarks: List<Bookmark>
        get() = _bookmarks ?: coreGeoModel.bookmarks.convertToPublic<Bookmark>().also {
            // The first read wraps the core list and caches it, so later reads return the same
            // wrapper.
            _bookmarks = it
        }

    /**
     * The floor definition associated with this GeoModel.
     */
    var floorDefinition: GeoModelFloorDefinition?
        get() = _floorDefinition ?: GeoModelFloorDefinition.Factory.convertToPublic(coreGeoModel.floorDefinition).also {
            // If the core has no floor definition the cache stays null and the next read converts
            // again.
            _floorDefinition = it
        }
        set(value) {
            _floorDefinition = value
            // Setting null clears the definition on the core as well.
            coreGeoModel.floorDefinition = value?.coreGeoModelFloorDefinition
        }

    /**
     * The FloorManager object used to control floor visibility for the GeoModel.
     */
    val floorManager: FloorManager?
        get() = _floorManager ?: FloorManager.Factory.convertToPublic(coreGeoModel.floorManager).also {
            _floorManager = it
        }

    /**
     * Access the GeotriggersInfo associated with the GeoModel.
     */
    val geotriggersInfo: GeotriggersInfo
        get() = _geotriggersInfo ?: GeotriggersInfo.Factory.convertToPublic(coreGeoModel.geotriggersInfo)!!.also {
            // The !! throws NullPointerException if the core yields no geotriggers info.
            _geotriggersInfo = it
        }

    /**
     * Specifies the starting viewpoint for the GeoModel.
     */
    var initialViewpoint: Viewpoint?
        get() = _initialViewpoint ?: Viewpoint.Factory.convertToPublic(coreGeoModel.initialViewpoint).also {
            _initialViewpoint = it
        }
        set(value) {
            // The cache and the core are both updated, so the getter returns this exact instance
            // rather than a new wrapper.
            _initialViewpoint = value
            coreGeoModel.initialViewpoint = value?.coreViewpoint
        }

    /**
     * The PortalItem that this GeoModel was loaded from. Null if this GeoModel didn't originate
     * from a portal item.
     */
    var item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreGeoModel.item).also {
                _item = it
            }
        set(value) {
            _item = value
            coreGeoModel.item = value?.coreItem
        }

    /**
     * Load setting expiration configurations which are applied on GeoModel resources.
     */
    var loadSettings: LoadSettings
        get() = _loadSettings ?: LoadSettings.Factory.convertToPublic(coreGeoModel.loadSettings)!!.also {
            // The !! throws NullPointerException if the core yields no load settings.
            _loadSettings = it
        }
        set(value) {
            _loadSettings = value
            coreGeoModel.loadSettings = value.coreLoadSettings
        }

    /**
     * The load status provides the current load state of this object. It also provides any event that prevented
     * the object from being loaded. The load status can be one of:
     * [LoadStatus.Failed], [LoadStatus.Loaded], [LoadStatus.Loading], and [LoadStatus.NotLoaded].
     * Changes to load status are obervable using [loadStatus].
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * The object type of the GeoModel.
     */
    internal val objectType: GeoModelType
        get() = GeoModelType.Factory.convertToPublic(coreGeoModel.objectType)

    /**
     * The operational layers of the GeoModel.
     */
    val operationalLayers: MutableList<Layer>
        get() = _operationalLayers ?: coreGeoModel.operationalLayers.convertToPublic<Layer>().also {
            // The first wrapper is cached, so every read shares one list.
            _operationalLayers = it
        }

    /**
     * The default spatial reference for the GeoModel.
     */
    val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeoModel.spatialReference).also {
            _spatialReference = it
        }

    /**
     * Gets the tables contained by the GeoModel.
     */
    val tables: List<FeatureTable>
        get() = _tables ?: coreGeoModel.tables.convertToPublic<FeatureTable>().also {
            _tables = it
        }

    /**
     * Gets the transportation networks contained by the GeoModel.
     */
    val transportationNetworks: List<TransportationNetworkDataset>
        get() = coreGeoModel.transportationNetworks.convertToPublic()

    /**
     * The version of the GeoModel.
     */
    val version: String
        get() = coreGeoModel.version

    /**
     * The basemap-changed callback is registered before the load watcher is launched.
     */
    init {
        coreGeoModel.setBasemapChangedCallback(basemapChangedCallbackListener)

        // once the GeoModel is loaded, access the data source of every DynamicEntityLayer
        ArcGISEnvironment.scope.launch {
            // A StateFlow replays its current value, so this resumes at once if already loaded. If
            // loading fails or never starts, the coroutine stays suspended.
            loadStatus.first { it == LoadStatus.Loaded }
            // The basemap is read once, at load time. A basemap set later through setBasemap is
            // not visited here.
            basemap.value?.baseLayers?.mapNotNull { it as? DynamicEntityLayer }
                ?.forEach { it.dataSource }

            basemap.value?.referenceLayers?.mapNotNull { it as? DynamicEntityLayer }
                ?.forEach { it.dataSource }

            operationalLayers.mapNotNull { it as? DynamicEntityLayer }
                .forEach { it.dataSource }
        }
    }

    /**
     * Cancels a pending load operation. This has no effect if the object is already loaded.
     */
    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    abstract fun clone(): GeoModel

    /**
     * Sets the basemap for the GeoModel.
     */
    fun setBasemap(basemap: Basemap?) {
        // The flow is updated before the core, so collectors see the new basemap before the core
        // change is made.
        _basemap.value = basemap
        coreGeoModel.basemap = basemap?.coreBasemap
    }

    /**
     * Loads the object and any required resources.
     */
    override suspend fun load() = loadableImpl.load()

    /**
     * Attempts to load the GeoModel again if it failed to load.
     */
    override suspend fun retryLoad() = loadableImpl.retryLoad()

    /**
     * Calls through GeoModel.Factory pick the map or scene wrapper from the core object type.
     */
    object Factory : GeoModelFactory()

}

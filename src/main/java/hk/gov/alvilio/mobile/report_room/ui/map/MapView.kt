/*
 * Wraps an ArcGIS map view in a FrameLayout and ties it to a host lifecycle. Construction sets
 * global ArcGIS environment settings and adds the inner view at full size. setConfig must then
 * receive a builder-made config; it installs a map of basemap and label layers centred on the
 * config's point and registers both views as lifecycle observers. On resume the map loads and, if
 * tracking is on, the location source starts; on pause the source stops. When blockTouch is set,
 * the layout takes every touch before the map sees it.
 */
package hk.gov.alvilio.mobile.report_room.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseKey
import com.sytenix.location.LocationDisplayAutoPanMode
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import kotlinx.coroutines.launch
import app.locale.Language
import app.map.view.zoomIn
import app.map.view.zoomOut
import hk.gov.alvilio.mobile.env.BackendUrl
import com.sytenix.mapping.view.MapView as ArcGISMapView

class MapView : FrameLayout, DefaultLifecycleObserver {
    private val basemapUrl = BackendUrl.of("https://api.hkmapservice.gov.hk/ags/map/basemap/VT/IndexedGeneral/HK80")
    private var config: MapConfig = MapConfig.createDefault()

    /**
     * Kotlin runs initializers in declaration order, so the environment is configured before
     * arcgisMapView is created below.
     */
    init {
        configureArcGis()
    }

    val arcgisMapView = ArcGISMapView(context)

    init {
        addView(arcgisMapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A getter, so it is read on each createMap call and the label layer follows the language
     * current at that moment.
     */
    private val mMapLabelUri: String
        get() = BackendUrl.of("https://api.hkmapservice.gov.hk/ags/map/label-${Language.currentCode(true)}/VT/Indexed/HK80")

    fun createMap(latitude: Double, longitude: Double): ArcGISMap = ArcGISMap().apply {
        // Add the basemap layer
        operationalLayers.add(ArcGISVectorTiledLayer(basemapUrl))
        // Added after the basemap so the labels draw on top of it.
        operationalLayers.add(ArcGISVectorTiledLayer(mMapLabelUri))
        initialViewpoint =
            Viewpoint(
                latitude = latitude,
                longitude = longitude,
                scale = 2000.0,
            )
    }

    fun configureArcGis() {
        // 注册 ArcGIS License Key
        val licenseKey = LicenseKey.create("YOUR_ARCGIS_LICENSE_KEY")
        // create returns a nullable key; when it is null, no license is set and setup continues.
        licenseKey?.let { ArcGISEnvironment.setLicense(it) }

        // 设置 API Key
        ArcGISEnvironment.arcGISHttpClient
            .addAdditionalRequestHeader("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY")
        // These headers go on the shared HTTP client, so they apply to every ArcGIS request in the
        // process, not just this view's.
        ArcGISEnvironment.arcGISHttpClient.addAdditionalRequestHeader("x-android-package", "hk.gov.alvilio.mobile")

        // 设置应用上下文
        ArcGISEnvironment.applicationContext = context.applicationContext
    }

    fun setConfig(config: MapConfig) {
        this.config = config
        arcgisMapView.map = createMap(config.latitude, config.longitude)
        // A config from createDefault has a null lifecycle, so this throws; only MapConfigBuilder
        // output works here.
        val lifecycle = config.lifecycle!!
        // Registering the inner view lets it follow the host lifecycle, and registering this view
        // drives the location-source start and stop below.
        lifecycle.addObserver(arcgisMapView)
        lifecycle.addObserver(this)
    }

    /**
     * Zooms to the given scale and recenters the location display.
     */
    suspend fun zoomToScale(scale: Double = 1600.0) {
        arcgisMapView.setViewpointScale(scale)
        arcgisMapView.locationDisplay.setAutoPanMode(LocationDisplayAutoPanMode.Recenter)
    }

    suspend fun zoomOut() {
        arcgisMapView.zoomOut()
    }

    suspend fun zoomIn() {
        arcgisMapView.zoomIn()
    }

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            arcgisMapView.isAttributionBarVisible = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // If setConfig was never called, map is null and nothing happens; the data source
            // starts only after the map loads successfully.
            arcgisMapView.map?.load()?.onSuccess {
                if (config.tracking) {
                    arcgisMapView.locationDisplay.dataSource.start()
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // Checks the same flag as onResume, so a source started there is stopped here.
            if (config.tracking) {
                arcgisMapView.locationDisplay.dataSource.stop()
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true intercepts every event, so the child map view receives no gestures at
        // all.
        return if (config.blockTouch) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}

/*
 * Puts map points on a map overlay as marker graphics and turns a tap on a marker back into its
 * point data. addPoints serialises each MapPointData to JSON and flattens it into that marker's
 * attribute map; on a tap, attributesToPointData rebuilds JSON from those attributes and decodes
 * it. A decoded tap centres the map on the point, optionally shows a callout with its location,
 * and notifies the selected-point listener. showPoints and hidePoints toggle the overlay's
 * visibility, and hiding also dismisses the callout. mapView, graphicsOverlay, lifecycle,
 * createPoint and setMarks come from MapMarkerHandler.
 */
package app.map.view

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.databinding.MapCallOutBinding
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import com.sytenix.mapping.view.Graphic
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONArray
import org.json.JSONObject

/**
 * The context must be an Activity, because the callout view is inflated with the Activity's
 * layoutInflater during construction.
 */
class IxriRioMapOverlay(
    context: Context,
    private val config: MapFeatureLayerConfig
) : MapMarkerHandler(context) {

    private var pointSelectedListener: ((MapPointData) -> Unit)? = null

    /**
     * Read when addPoints runs, so changing it does not alter markers that were already added.
     */
    @DrawableRes
    var markerResId: Int = R.drawable.ic_pin
    /**
     * One callout view is shared by all points; each bindPoint overwrites its text.
     */
    private val binding = MapCallOutBinding.inflate((context as Activity).layoutInflater)

    /**
     * Taps whose attributes fail to decode are ignored entirely, with no zoom and no listener
     * call. The zoom runs in the owner's lifecycleScope, so it is cancelled with that lifecycle.
     */
    private fun handleGraphicTap(owner: LifecycleOwner, graphic: Graphic) {
        attributesToPointData(graphic.attributes)?.let { pointData ->
            owner.lifecycleScope.launch {
                zoomToPoint(pointData)
            }
            pointSelectedListener?.invoke(pointData)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Taps are handled only after onCreate has run, because the owner used for launching the
        // zoom is captured here.
        setOnGraphicClickListener { graphic ->
            handleGraphicTap(owner, graphic)
        }
    }

    fun setOnPointSelectedListener(listener: (MapPointData) -> Unit) {
        pointSelectedListener = listener
    }

    /**
     * Centres on the point at scale 2000 only when mapView exists, and the callout is also shown
     * only when config.enableCallout is set.
     */
    suspend fun zoomToPoint(pointData: MapPointData) {
        mapView?.let {
            val point = createPoint(pointData.lon, pointData.lat)
            it.setViewpointCenter(point, 2000.0)
        }
        if (config.enableCallout) {
            bindPoint(pointData)
        }
    }

    fun showPoints() {
        graphicsOverlay.isVisible = true
        //Reset scale for new showing
        if (config.rescaleWhenShow) {
            // The reset to scale 50000 is skipped when no lifecycle is available.
            lifecycle?.coroutineScope?.launch {
                mapView?.setViewpointScale(50000.0)
            }
        }
    }

    fun hidePoints() {
        graphicsOverlay.isVisible = false
        mapView?.dismissCallout()
    }

    /** Add points to the feature layer */
    suspend fun addPoints(
        points: List<MapPointData>
    ) {
        // Generate markers in background thread
        withContext(Dispatchers.Default) {
            // Marker i and points[i] share an index, so the attribute lambda finds each marker's
            // data with i; this work runs on Dispatchers.Default.
            val marks = points.map { data ->
                createPoint(data.lon, data.lat)
            }
            setMarks(markerResId, marks) { i ->
                val pointData = points[i]
                attributes.putAllFrom(pointDataToMap(pointData))
            }
        }
    }

    /** Copies every entry of the source map into this map */
    fun MutableMap<String, Any?>.putAllFrom(source: Map<String, Any?>) {
        for ((key, value) in source) {
            put(key, value)
        }
    }

    /** Bind point data to callout binding */
    @Suppress("DEPRECATION")
    fun bindPoint(data: MapPointData) {
        binding.tab.setCompoundDrawables(null, null, null, null)
        binding.tab.text = data.location

        // Show callout when map view is ready
        mapView?.let { view ->
            view.showCallout(binding.root, data.lon, data.lat)
        }
    }

    /** Convert attributes back to PointData */
    private fun attributesToPointData(attributes: Map<String, Any?>): MapPointData? {
        // JSONObject(Map) also converts nested maps and lists. A decoding failure is logged and
        // gives null.
        val json = toJsonObject(attributes).toString()
        return try {
            JsonConfig.json.decodeFromString<MapPointData>(json)
        } catch (e: Exception) {
            JsonConfig.errorObj("from json ", e)
            null
        }
    }

    fun toJsonObject(attributes: Map<String, Any?>): JSONObject {
        return JSONObject(attributes)
    }

    fun jsonToMap(jsonObject: JSONObject): Map<String, Any?> {
        return jsonObject.keys().asSequence().associateWith { key ->
            convertJsonValue(jsonObject.get(key))
        }
    }

    fun jsonArrayToList(jsonArray: JSONArray): List<Any?> {
        return (0 until jsonArray.length()).map { index ->
            convertJsonValue(jsonArray.get(index))
        }
    }

    /**
     * Turns JSONObject.NULL into Kotlin null, and nested objects and arrays into maps and lists,
     * recursing through jsonToMap and jsonArrayToList.
     */
    private fun convertJsonValue(value: Any?): Any? {
        return when (value) {
            JSONObject.NULL -> null
            is JSONObject -> jsonToMap(value)
            is JSONArray -> jsonArrayToList(value)
            else -> value
        }
    }

    /** Convert PointData to attributes map */
    private fun pointDataToMap(pointData: MapPointData): Map<String, Any?> {
        // An encoding failure is logged and gives an empty map, so that marker carries no point
        // attributes.
        val value = try {
            JsonConfig.json.encodeToString(pointData)
        } catch (e: Exception) {
            JsonConfig.errorObj("to json ", e)
            null
        } ?: return mutableMapOf()
        // Turns the JSON text into a plain map; for example, {"a":1,"b":[2]} becomes a→1 and
        // b→[2].
        return jsonToMap(JSONObject(value))
    }
}

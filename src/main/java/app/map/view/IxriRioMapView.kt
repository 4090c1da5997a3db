/*
 * Shows IxriRioLayoutInfo entries as pins on a map and reacts when a pin is tapped. showMarkers
 * copies each entry's fields into its pin's attributes under fixed keys. The listener set in
 * onCreate reads those same keys back into a new IxriRioLayoutInfo, so the two key sets must stay
 * in step. A tap centres the map, opens a callout through centerOnInfo and bindInfo, and passes
 * the entry to the listener from setOnInfoSelected. showLocation pins a single coordinate instead,
 * keeping the focused point and the load result in view tags.
 */
package app.map.view

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.MapCallOutBinding
import app.layout.getLatitude
import app.layout.getLongitude
import app.layout.titleLocalised
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.ui.detail.IxriRioDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IxriRioMapView(context: Context) :
    MapMarkerHandler(context) {

    /**
     * The constructor needs a Context that is an Activity. This one callout view is inflated once
     * and rebound on every tap.
     */
    val binding = MapCallOutBinding.inflate((context as Activity).layoutInflater)

    private var onInfoSelected: ((IxriRioLayoutInfo) -> Unit)? = null


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A missing key or a non-String value makes its cast throw.
        setOnGraphicClickListener { graphic ->
            val info = IxriRioLayoutInfo(
                (graphic.attributes["titleCH"] as String),
                (graphic.attributes["titleHK"] as String),
                (graphic.attributes["titleEN"] as String),
                (graphic.attributes["addressEN"] as String),
                (graphic.attributes["addressHK"] as String),
                (graphic.attributes["addressCH"] as String),
                (graphic.attributes["tel"] as String),
                (graphic.attributes["fax"] as String),
                (graphic.attributes["remarksEN"] as String),
                (graphic.attributes["remarksHK"] as String),
                (graphic.attributes["remarksCH"] as String),
                (graphic.attributes["lat"] as String),
                (graphic.attributes["lon"] as String),
                (graphic.attributes["imgUrl"] as String),
                (graphic.attributes["landMap"] as String)
            )

            // Centring runs in a coroutine tied to the owner's lifecycle because centerOnInfo
            // suspends, so the listener call below does not wait for it.
            owner.lifecycleScope.launch {
                centerOnInfo(info)
            }

            onInfoSelected?.invoke(info)
        }
    }

    suspend fun centerOnInfo(info: IxriRioLayoutInfo) {
        mapView?.let { view ->
            val point = createPoint(info.getLongitude()!!, info.getLatitude()!!)
            view.setViewpointCenter(point, 2000.0)
        }
        // This runs even when mapView is null, but then only the callout text and click handler
        // are set.
        bindInfo(info)
    }

    fun bindInfo(info: IxriRioLayoutInfo) {
        binding.tab.apply {
            text = info.titleLocalised
            // Each bind replaces the handler, so the tab opens the most recently bound entry.
            setOnClickListener {
                IxriRioDetailActivity.start(
                    context,
                    info
                )
            }
        }

        mapView?.showCallout(
            binding.root,
            info.getLongitude()!!,
            info.getLatitude()!!
        )
    }

    fun setOnInfoSelected(listener: (IxriRioLayoutInfo) -> Unit) {
        this.onInfoSelected = listener
    }

    /**
     * Points and attribute blocks line up by index, so each index picks its matching entry from
     * list.
     */
    suspend fun showMarkers(list: List<IxriRioLayoutInfo>) {
        setMarks(R.drawable.ic_pin,
            list.map { room ->
                createPoint(room.getLongitude()!!, room.getLatitude()!!)
            }
        ) { index ->
            val room = list[index]
            attributes["titleCH"] = room.titleCH
            attributes["titleHK"] = room.titleHK
            attributes["titleEN"] = room.titleEN
            attributes["addressCH"] = room.addressCH
            attributes["addressHK"] = room.addressHK
            attributes["addressEN"] = room.addressEN
            attributes["tel"] = room.tel
            attributes["fax"] = room.fax
            attributes["remarksCH"] = room.remarksCH
            attributes["remarksHK"] = room.remarksHK
            attributes["remarksEN"] = room.remarksEN
            attributes["lat"] = room.lat
            attributes["lon"] = room.lon
            attributes["imgUrl"] = room.imgUrl
            attributes["landMap"] = room.landMap
        }
    }

    suspend fun showLocation(longitude: Double, latitude: Double) {

        withContext(Dispatchers.Main) {
            // A missing or non-Boolean tag counts as not loaded.
            var loaded = mapView?.getTag(R.id.map_load_result) as? Boolean ?: false
            // Nothing to do when this location is already focused on a loaded map
            if (mapView?.getTag(R.id.longitude_focused) == longitude
                && mapView?.getTag(R.id.latitude_focused) == latitude && loaded) {
                return@withContext
            }

            // The point is recorded before loading. If the load fails, map_load_result stays
            // unset, so a later call with the same point still retries.
            mapView?.setTag(R.id.longitude_focused, longitude)
            mapView?.setTag(R.id.latitude_focused, latitude)

            if (!loaded)
                mapView?.map?.retryLoad()

            // If the map fails to load, no pin is placed.
            if (mapView?.map?.load()?.isSuccess != true) {
                return@withContext
            }

            mapView?.setTag(R.id.map_load_result, true)

            val point = createPoint(longitude, latitude)
            val marks = listOf(point)
            // Unlike showMarkers, this pin gets no attribute block.
            setMarks(R.drawable.ic_pin, marks)
            mapView?.setViewpointCenter(point, 2000.0)
        }

    }

    fun showMap() {
        graphicsOverlay.isVisible = true
    }

    fun hideMap() {
        graphicsOverlay.isVisible = false
        mapView?.dismissCallout()
    }
}

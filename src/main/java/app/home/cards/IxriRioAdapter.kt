/*
 * Shows one card in a RecyclerView as a loading placeholder, as a map of the first result with its
 * title and address, or as a no-result message. The adapter always reports one row. setItems
 * stores the list, picks the mode from whether the list is empty and rebinds. onBindViewHolder
 * then turns the mode into one of the holder's three view states. Each holder sets up its map once
 * when created, and the click listeners read the adapter's current items at click time, so they
 * follow later setItems calls.
 */
package app.home.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeMapBinding
import app.layout.addressLocalised
import app.layout.latitude
import app.layout.longitude
import app.layout.titleLocalised
import app.map.view.IxriRioMapView
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.ui.detail.IxriRioDetailActivity
import hk.gov.alvilio.mobile.report_room.ui.map.MapActivity
import hk.gov.alvilio.mobile.report_room.ui.map.MapConfig
import kotlinx.coroutines.launch

class IxriRioAdapter(
    private val context: Context,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<IxriRioAdapter.IxriRioViewHolder>() {

    /**
     * Starts as PLACEHOLDER, so the card shows loading until setItems is first called; after that
     * only setItems changes it.
     */
    private var mode = PLACEHOLDER
    private val items = mutableListOf<IxriRioLayoutInfo>()

    inner class IxriRioViewHolder(
        private val context: Context,
        private val lifecycle: Lifecycle,
        val binding: HomeMapBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val mapHelper = IxriRioMapView(context)

        // Runs once per holder, before any bind: the map gets a touch-blocking config and the
        // helper is attached, so bindItem can call showLocation on it.
        init {
            binding.mapView.setConfig(
                MapConfig.MapConfigBuilder(lifecycle).setBlockTouch(true).build()
            )
            mapHelper.attach(binding.mapView.arcgisMapView, lifecycle)
        }

        fun bindItem(item: IxriRioLayoutInfo) {
            binding.loading.isInvisible = true
            binding.noSearch.isInvisible = true
            binding.mapViewContainer.isVisible = true
            binding.title.isVisible = true
            binding.address.isVisible = true
            binding.view.isVisible = true
            binding.title.text = item.titleLocalised
            binding.address.text = item.addressLocalised
            // Launched in the lifecycle's coroutine scope, so it is cancelled when that lifecycle
            // is destroyed; each bind starts a new one. Longitude is passed as x and latitude as
            // y.
            lifecycle.coroutineScope.launch {
                val x = item.longitude!!
                val y = item.latitude!!
                mapHelper.showLocation(x, y)
            }
            binding.mapView.contentDescription =
                context.getString(R.string.map_content_description_nearest_report_room, item.titleLocalised)
        }

        fun showPlaceholder() {
            // Hidden views are set INVISIBLE, which keeps their layout space; none of the three
            // states uses GONE.
            binding.mapViewContainer.isInvisible = true
            binding.title.isInvisible = true
            binding.address.isInvisible = true
            binding.view.isInvisible = true
            binding.noSearch.isInvisible = true
            binding.loading.isVisible = true
        }

        fun showNoSearchResult() {
            binding.mapViewContainer.isVisible = true
            binding.title.isInvisible = true
            binding.address.isInvisible = true
            binding.view.isInvisible = true
            binding.loading.isInvisible = true
            binding.noSearch.isVisible = true
            binding.mapView.contentDescription = context.getString(R.string.map_content_description_no_search)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IxriRioViewHolder {
        val binding = HomeMapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = IxriRioViewHolder(context, lifecycle, binding)
        // Bound to adapter methods rather than to the holder, so a click opens the first of the
        // adapter's items at the time of the click.
        binding.mapView.setOnClickListener(::openMap)
        binding.view.setOnClickListener(::openReportDetail)
        return holder
    }

    override fun getItemCount(): Int {
        // Fixed at one row in every mode; the mode, not the count, decides what that row shows.
        return 1
    }

    fun setItems(list: List<IxriRioLayoutInfo>) {
        items.clear()
        items.addAll(list)
        // An empty list, e.g. setItems(emptyList()), gives NO_RESULT; any non-empty list gives
        // RESULT, and only its first element is shown.
        mode = if (items.isEmpty()) NO_RESULT else RESULT
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IxriRioViewHolder, position: Int) {
        when (mode) {
            PLACEHOLDER -> holder.showPlaceholder()
            RESULT -> holder.bindItem(items[0])
            NO_RESULT -> holder.showNoSearchResult()
        }
    }

    private fun openMap(view: View) {
        // Does nothing while items is empty, e.g. before the first setItems or after an empty one.
        MapActivity.start(context, items.firstOrNull() ?: return)
    }

    private fun openReportDetail(view: View) {
        IxriRioDetailActivity.start(context, items[0])
    }

    companion object {
        private const val PLACEHOLDER = 0
        private const val NO_RESULT = 1
        private const val RESULT = 2
    }
}

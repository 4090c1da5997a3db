/*
 * Hosts a map with zoom controls, three marker layers and a horizontal tab strip that chooses
 * which layer is visible. The first state emitted by LocationViewModel configures the map at the
 * reported coordinates with tracking on. The mapConfigured flag makes later emissions do nothing.
 * Tapping a tab passes its type to every layer listener, so the matching layer shows and the
 * others hide.
 */
package hk.gov.alvilio.mobile.report_room.ui.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SpacingDecoration
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.ActivityMapBinding
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.ui.map.layer.MapFeatureLayerView
import hk.gov.alvilio.mobile.report_room.ui.map.layer.IxriRioLayerView
import map.MapFeatureTab
import kotlinx.coroutines.launch
import app.util2.dp
import app.util2.AccessibilityUtils.markAsButton
import app.util2.viewBinding
import app.map.MapListAdapter
import app.map.view.MapLayerListener
import uc.collectWithLifecycle

class MapActivity : BaseActivity() {
    private val binding by viewBinding(ActivityMapBinding::inflate)
    /**
     * Set on the first collected state so setConfig runs once per activity instance, but a
     * recreated activity starts false and configures the map again.
     */
    private var mapConfigured = false
    private val viewModel: LocationViewModel by viewModels<LocationViewModel> { LocationViewModel.INITIALIZER }

    override fun contentView(): View {
        return binding.root
    }

    companion object Launcher {
        fun start(context: Context, data: IxriRioLayoutInfo) {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    private fun setupControls() {
        // Each click launches its zoom call in lifecycleScope: awaitLoadedButton zooms out,
        // awaitReadyButton zooms in and zoomToScaleButton calls zoomToScale.
        binding.control.awaitLoadedButton.run {
            markAsButton(this)
            setOnClickListener { this@MapActivity.lifecycleScope.launch { binding.mapView.zoomOut() } }
        }
        binding.control.awaitReadyButton.run {
            markAsButton(this)
            setOnClickListener { this@MapActivity.lifecycleScope.launch { binding.mapView.zoomIn() } }
        }
        binding.control.zoomToScaleButton.run {
            markAsButton(this)
            setOnClickListener { this@MapActivity.lifecycleScope.launch { binding.mapView.zoomToScale() } }
        }
    }

    private fun observeState() {
        viewModel.state.collectWithLifecycle(lifecycle) { state ->
            if (mapConfigured) return@collectWithLifecycle
            // Set before setConfig, so another emission arriving during configuration returns
            // early instead of configuring twice.
            mapConfigured = true

            binding.mapView.setConfig(MapConfig.MapConfigBuilder(lifecycle)
                .setLocation(state.lat, state.lon)
                .setTracking(true)
                .build())

            // The view model is told only when its flag is still false, so a state already marked
            // initialized triggers no extra update.
            if (!state.mapInit) viewModel.markMapInitialized()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeState()
        setupControls()

        val layoutInfoLayer = IxriRioLayerView(this)
            .attachTo(binding.rootLayout, binding.mapView)
        // This is the only layer shown explicitly at start; the other two stay as attachTo leaves
        // them until a tab is tapped.
        layoutInfoLayer.show()

        val baseGeoMapLayer = MapFeatureLayerView(this)
            .attachTo(
                binding.rootLayout,
                binding.mapView,
                1,
                R.drawable.ic_pin_junction_black_site
            )
        val baseMapLiveLayer = MapFeatureLayerView(this)
            .attachTo(
                binding.rootLayout,
                binding.mapView,
                2,
                R.drawable.ic_pin_kiosks
            )

        // List order does not affect tab clicks, because every layer is compared with the tapped
        // type and all non-matching ones are hidden.
        val mapLayers = listOf<MapLayerListener>(layoutInfoLayer, baseGeoMapLayer, baseMapLiveLayer)
        val adapter = MapListAdapter(this)

        // Only the layer matching the selected tab stays visible
        adapter.setOnItemClickListener { type ->
            mapLayers.forEach { layer ->
                if (layer.type == type) {
                    layer.show()
                } else {
                    layer.hide()
                }
            }
        }

        binding.featureTab.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@MapActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingDecoration.Builder()
                    .setHorizontal(dp(16f), 0)
                    .setVertical(dp(12f), 0)
                    .build()
            )
        }

        // Tabs appear in this list's order: 0 first and pre-checked, then 2 and 1, each with its
        // own parsed colour.
        adapter.submitList(
            listOf(
                MapFeatureTab(0, checked = true),
                MapFeatureTab(2, Color.parseColor("#008c91")),
                MapFeatureTab(1, Color.parseColor("#ff3600")),
            )
        )
    }
}

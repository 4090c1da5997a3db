/*
 * Hosts a map feature layer as a view that runs its own lifecycle. attachTo builds the overlay,
 * places the view between the toolbar and the feature tab, and starts a private LifecycleRegistry;
 * that start runs onCreate, which gets a ReportMapViewModel keyed by the layer type and begins
 * collecting its UI state. show and hide move the registry to RESUMED and back while toggling the
 * search bar, result list and map points. Searches, result picks, point taps and suggestion
 * choices become MapIntent calls on the view model, and ResultCollector applies each emitted state
 * to the overlay, popup, adapter and MapView.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MapSearchBinding
import decoration.SpacingDecoration
import flow.collectWithLifecycle
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData
import hk.gov.alvilio.mobile.report_room.ui.map.MapView
import kotlinx.coroutines.flow.FlowCollector
import map.toSearchResultItem
import app.map.view.MapFeatureLayerConfig
import app.map.view.MapLayerListener
import app.map.view.MapPointAdapter
import app.map.view.IxriRioMapOverlay
import app.map.view.SearchSuggestPopup
import app.map.view.submitSearch
import app.util2.dp

class MapFeatureLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner, DefaultLifecycleObserver, MapLayerListener {
    /**
     * Stays 0 until attachTo runs, so getType and the view model key both depend on attachTo
     * having been called first.
     */
    private var layerType = 0
    /**
     * The first access inflates the layout into this view; onCreate's setupResultList is normally
     * that first access.
     */
    private val binding by lazy {
        MapSearchBinding.inflate(LayoutInflater.from(context), this)
    }
    private lateinit var mapView: MapView
    private lateinit var layer: IxriRioMapOverlay
    private val popup = SearchSuggestPopup()
    private val adapter = MapPointAdapter()
    private lateinit var viewModel: ReportMapViewModel
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun attachTo(parent: ConstraintLayout, mapView: MapView, type: Int, pin: Int): MapFeatureLayerView {
        this.mapView = mapView
        this.layerType = type
        // Type 2 gets the search bar in show and the popup and focus handling in ResultCollector;
        // type 1 instead zooms to clicked points.
        val hideLines = type == 2
        val scaleEachDirection = type == 1
        layer = IxriRioMapOverlay(context, MapFeatureLayerConfig(hideLines, scaleEachDirection))
        layer.markerResId = pin
        // The view fills the area between the toolbar and the feature tab once the constraints
        // below are applied.
        parent.addView(
            this,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
        )
        // Cloning copies the parent's current constraints, so applying the set keeps the siblings'
        // layout and adds the four connections for this view's generated id.
        ConstraintSet().apply {
            clone(parent)
            connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(id, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM)
            connect(id, ConstraintSet.BOTTOM, R.id.feature_tab, ConstraintSet.TOP)
            applyTo(parent)
        }
        // Moving from INITIALIZED to STARTED makes the registry dispatch ON_CREATE and then
        // ON_START to this observer synchronously, so onCreate runs here. It must come after
        // addView, because findViewTreeViewModelStoreOwner searches this view's ancestors, and
        // after layerType is set, because the factory and key read it.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return this
    }

    private fun setupResultList() {
        binding.searchResultList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = SpacingDecoration.Builder()
                .horizontal(dp(16f), 0)
                .vertical(dp(16f), dp(10f))
                .build()
            addItemDecoration(spacing)
            // The click listener is set on the adapter before the adapter is handed to the
            // RecyclerView.
            this@MapFeatureLayerView.adapter.setClickListener(::onResultPicked)
            adapter = this@MapFeatureLayerView.adapter
        }
    }

    private fun setupSearchListeners() {
        binding.goIcon.setOnClickListener(::onSearchClicked)
        binding.searchView.setOnEditorActionListener(::onSearchEditorAction)
    }

    private fun onResultPicked(anchor: View, pos: Int, result: MapPointData) {
        // Two intents are sent in order for one pick: FocusPoint with the result first, then
        // PointClicked with the same result.
        viewModel.handleIntent(MapIntent.FocusPoint(result))
        viewModel.handleIntent(MapIntent.PointClicked(result))
    }

    private fun onSearchClicked(anchor: View) {
        binding.searchView.submitSearch(::onSearchSubmitted)
    }

    private fun onSearchSubmitted(query: String) {
        viewModel.handleIntent(MapIntent.Search(query))
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The && short-circuits, so submitSearch runs only for the IME search action. The handler
        // reports the action as consumed only when submitSearch returns true; otherwise the
        // default editor handling proceeds.
        return actionId == EditorInfo.IME_ACTION_SEARCH &&
                binding.searchView.submitSearch(::submitSearch)
    }

    private fun submitSearch(query: String) {
        viewModel.handleIntent(MapIntent.Search(query))
    }

    override fun getType(): Int = layerType

    override fun show() {
        if (layerType == 2) {
            binding.run {
                searchViewContainer.setVisibility(View.VISIBLE)
                searchResultList.setVisibility(View.VISIBLE)
            }
        }
        // The layer is attached again on every show and receives this view's lifecycle, so it
        // follows the same RESUMED and PAUSED transitions.
        layer.attach(mapView.arcgisMapView, lifecycle)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Always show the points.
        layer.showPoints()
    }

    override fun hide() {
        // Pausing comes before hiding, which drops the registry below RESUMED, the state onCreate
        // passes to collectWithLifecycle. The search views are hidden for every type, although
        // show only reveals them for type 2.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        binding.run {
            searchViewContainer.setVisibility(View.GONE)
            searchResultList.setVisibility(View.GONE)
        }
        layer.hidePoints()
    }

    /**
     * Collect the [MapFeatureLayerUiState] from the [ReportMapViewModel].
     *
     * Collection automatically coupled with the [lifecycle].
     */
    private class ResultCollector(
        private val view: MapFeatureLayerView
    ) : FlowCollector<MapFeatureLayerUiState> {
        /**
         * Collect and update the [view].
         */
        private suspend fun collect(value: MapFeatureLayerUiState) {
            // The selection listener is reinstalled on every state that has points. An empty total
            // leaves the existing points and listener unchanged.
            if (value.total.isNotEmpty()) { // add point to map.
                view.layer.addPoints(value.total)
                view.layer.setOnPointSelectedListener(::emitPicked)
            }
            if (value.searchSuggestList.isNotEmpty()) { // Show the suggest popup.
                // The mapper converts the suggestions to popup items, and any state with no
                // suggestions closes the popup.
                view.popup.showSuggestions(
                    context = view.context,
                    parent = view,
                    anchorView = view.binding.searchViewContainer,
                    mapper = { value.toItemList() },
                    listener = ::onResultSelected
                )
            } else {
                view.popup.dismissPopup()
            }
            when (val searchResult = value.searchResult) {
                is ReportListState.Update -> {
                    // After the new results are set, scrollToTop runs as the completion. Recenter
                    // is sent for every Update state, even when it carries the same items.
                    view.adapter.setData(
                        data = searchResult.items,
                        completion = ::scrollToTop
                    )
                    view.viewModel.handleIntent(MapIntent.Recenter)
                }

                else -> Unit
            }
            when (view.layerType) {
                1 -> {
                    ((value.focusedPointClicked) ?: return).let { point ->
                        view.layer.zoomToPoint(point)
                    }
                }

                2 -> {
                    // For type 2, a Popup target binds the point and zooms to scale, a Focus
                    // target highlights it in the list and zooms to it, and a null target only
                    // zooms to scale.
                    when (val state = value.focused) {
                        is MapTarget.Popup -> {
                            view.layer.bindPoint(state.data)
                            view.mapView.zoomToScale()
                        }
                        is MapTarget.Focus -> {
                            view.adapter.setSelectedPoint(state.data)
                            view.layer.zoomToPoint(state.data)
                        }
                        null -> {
                            view.mapView.zoomToScale()
                        }
                    }
                }
            }
        }

        private fun scrollToTop() {
            view.binding.searchResultList.scrollToPosition(0)
        }

        /**
         * This is the FlowCollector entry point; each emitted state is handed unchanged to
         * collect.
         */
        override suspend fun emit(value: MapFeatureLayerUiState) = collect(value)

        private fun emitPicked(point: MapPointData) {
            view.viewModel.handleIntent(MapIntent.Select(point))
        }

        private fun MapFeatureLayerUiState.toItemList() =
            this.searchSuggestList.map { it.toSearchResultItem() }

        private fun onResultSelected(
            result: MapPointData
        ) {
            view.binding.searchView.run {
                val location = result.location
                // Placing the selection at location.length puts the cursor after the last
                // character, so "ABC" leaves it at index 3.
                setText(location)
                setSelection(location.length)
            }
            view.viewModel.handleIntent(MapIntent.Select(result))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        // The lookup uses layerType.toString() as the key, so layer views of the same type under
        // the same store owner share one ReportMapViewModel. The non-null assertion throws if no
        // ancestor provides a ViewModelStoreOwner.
        if (!::viewModel.isInitialized) {
            val provider = findViewTreeViewModelStoreOwner()!!
            val factory = ReportMapViewModel.createFactory(layerType)
            viewModel = ViewModelProvider(provider, factory)[
                this.layerType.toString(),
                ReportMapViewModel::class.java
            ]
        }
        setupResultList()
        setupSearchListeners()
        viewModel.uiState.collectWithLifecycle(
            lifecycle,
            Lifecycle.State.RESUMED,
            ResultCollector(this@MapFeatureLayerView)
        )
    }

    init {
        // ConstraintSet.connect in attachTo targets this id, so the view needs a unique id before
        // it is added. lifecycleRegistry is declared above this block, so it is already
        // initialized when the observer is added; at INITIALIZED nothing is dispatched yet.
        id = generateViewId()
        lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window ends this lifecycle, cancelling the collector and the layer
        // attachment.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}

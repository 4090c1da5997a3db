/*
 * Embeds a room search and marker layer into a map screen, acting as its own lifecycle owner so
 * that flow collectors and the map layer follow this view rather than the host. attachTo places
 * the view between the toolbar and the feature tab and raises the lifecycle to STARTED, which runs
 * onCreate to set up the listeners, the horizontal result list and the flow subscriptions. The
 * view model's flows then drive the screen: the room list becomes markers, search results fill the
 * list, suggestions open a popup and the selected room moves or zooms the map. show and hide move
 * the lifecycle between RESUMED and STARTED and toggle the search UI, and detaching from the
 * window destroys the lifecycle.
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
import app.layout.titleLocalised
import decoration.SpacingDecoration
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.ui.map.MapView
import map.toSearchResultItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.util2.DimensionUtils
import app.map.view.MapLayerListener
import app.map.view.IxriRioLayoutAdapter
import app.map.view.IxriRioMapView
import app.map.view.submitSearch
import app.map.view.SearchSuggestPopup
import app.databinding.MapSearchBinding
import uc.collectFlow

class IxriRioLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner, DefaultLifecycleObserver, MapLayerListener {

    /**
     * Set only by attachTo, before the ON_START event there, because observeState and both
     * collectors read it once the lifecycle reaches CREATED.
     */
    private lateinit var mapView: MapView
    /**
     * Declared above the init block so it is already built when init registers this view as an
     * observer.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val binding: MapSearchBinding by lazy { createBinding(context) }
    private var searchResultAdapter: IxriRioLayoutAdapter? = null
    private val layer: IxriRioMapView by lazy { createLayer(context) }
    /**
     * Resolved lazily because the view-model store owner is found by walking up the view tree,
     * which only works after attachTo has added this view to a parent.
     */
    private val viewModel: IxriRioLayerViewModel by lazy { createViewModel() }

    fun attachTo(parent: ConstraintLayout, mapView: MapView): IxriRioLayerView {
        this.mapView = mapView
        parent.addView(
            this,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
        )
        val constraintSet =
            ConstraintSet()
        // Cloning the parent keeps its existing constraints, and only this view's four edges are
        // connected, so it fills the space between the toolbar's bottom and the feature tab's top.
        constraintSet.clone(parent)
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(id, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM)
        constraintSet.connect(id, ConstraintSet.BOTTOM, R.id.feature_tab, ConstraintSet.TOP)
        constraintSet.applyTo(parent)
        // Moving from INITIALIZED to STARTED dispatches ON_CREATE first, which calls onCreate
        // below.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return this
    }

    fun observeState(owner: LifecycleOwner) {
        this.layer.attach(this.mapView.arcgisMapView, owner.lifecycle)
        // Passed CREATED, unlike selectedRoomFlow's RESUMED, so room markers are still collected
        // while hide keeps the lifecycle below RESUMED.
        this.viewModel.roomListFlow.collectFlow(owner.lifecycle, Lifecycle.State.CREATED, ListCollector(this))
        this.viewModel.searchResultsFlow.collectFlow(this.lifecycle) { rooms ->
            searchResultAdapter?.setItems(rooms)
            // Each new result set resets the list to its first card.
            binding.searchResultList.scrollToPosition(0)
        }
        this.viewModel.suggestionsFlow.collectFlow(this.lifecycle) { rooms ->
            suggestionPopup.showSuggestions(
                context = context,
                parent = this,
                anchorView = binding.searchViewContainer,
                mapper = { rooms.map { room -> room.toSearchResultItem() } },
                listener = { item: IxriRioLayoutInfo ->
                    val title = item.titleLocalised
                    binding.searchView.setText(title)
                    binding.searchView.setSelection(title.length)
                    viewModel.showRoom(item)
                }
            )
        }
        this.viewModel.selectedRoomFlow.collectFlow(
            this.lifecycle,
            Lifecycle.State.RESUMED,
            StateCollector(this)
        )
    }

    init {
        // A generated id is needed because the ConstraintSet connections in attachTo address this
        // view by id.
        id = View.generateViewId()
        // Observing its own registry is what makes the lifecycle events raised in attachTo call
        // back into onCreate.
        lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window ends this lifecycle, cancelling the collectors and the layer
        // attachment.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    /**
     * Inflates the search layout into this view itself, so the search field and result list become
     * its children.
     */
    private fun createBinding(context: Context): MapSearchBinding =
        MapSearchBinding.inflate(LayoutInflater.from(context), this)

    private fun createLayer(context: Context): IxriRioMapView = IxriRioMapView(context)

    private fun createViewModel(): IxriRioLayerViewModel {
        // Throws if no view-model store owner exists up the view tree, and the view model is
        // shared with anything else that uses the same owner and FACTORY.
        val provider = ViewModelProvider(findViewTreeViewModelStoreOwner()!!, IxriRioLayerViewModel.FACTORY)
        return provider.get(IxriRioLayerViewModel::class.java)
    }

    override val lifecycle: Lifecycle
        get() = this.lifecycleRegistry

    override fun getType(): Int = 0

    /**
     * The owner passed here is this view, so every subscription in observeState follows this
     * view's lifecycle.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        setupListeners()
        setupRecyclerView()
        observeState(owner)
    }

    private fun onLayerItemSelected(view: View, position: Int, data: IxriRioLayoutInfo) {
        // Tapping a result card updates the selection directly, whereas marker and suggestion
        // picks go through showRoom.
        this.viewModel.updateSelectedRoom(data)
    }

    private fun setupRecyclerView() {
        // Horizontal cards, with 16 dp between items and 16 dp and 10 dp of edge spacing,
        // converted to pixels.
        binding.searchResultList.layoutManager =
            LinearLayoutManager(binding.searchResultList.context, LinearLayoutManager.HORIZONTAL, false)
        binding.searchResultList.addItemDecoration(
            SpacingDecoration.Builder()
                .itemSpacing(DimensionUtils.dpToPx(16F), 0).edgeSpacing(
                    DimensionUtils.dpToPx(16F),
                    DimensionUtils.dpToPx(10F)
                ).build()
        )
        searchResultAdapter =
            IxriRioLayoutAdapter(binding.searchResultList.context).apply {
                setOnItemClickListener { view, position, data ->
                    onLayerItemSelected(
                        view,
                        position,
                        data
                    )
                }
            }
        binding.searchResultList.adapter = searchResultAdapter
    }

    private fun setupListeners() {
        binding.goIcon.setOnClickListener { view ->
            onSearchClick(view)
        }
        binding.searchView.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(
                v,
                actionId,
                event
            )
        }
    }

    private fun onSearchEditorAction(
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean =
        actionId == EditorInfo.IME_ACTION_SEARCH && binding.searchView.submitSearch { query ->
            onSearchTextSubmitted(
                query
            )
        }

    private fun onSearchTextSubmitted(query: String) {
        this.viewModel.searchRooms(query)
    }

    private fun onSearchClick(view: View) {
        // The go icon and the keyboard's search action both end in viewModel.searchRooms.
        binding.searchView.submitSearch { query -> onSearchIconSubmitted(query) }
    }

    private fun onSearchIconSubmitted(query: String) {
        this.viewModel.searchRooms(query)
    }

    /**
     * Resuming also starts the selectedRoomFlow collection.
     */
    override fun show() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        binding.searchViewContainer.setVisibility(View.VISIBLE)
        binding.searchResultList.setVisibility(View.VISIBLE)
        this.layer.showMap()
    }

    /**
     * Pausing stops the selectedRoomFlow collection.
     */
    override fun hide() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        binding.searchViewContainer.setVisibility(View.GONE)
        binding.searchResultList.setVisibility(View.GONE)
        this.layer.hideMap()
    }

    class StateCollector(
        private val view: IxriRioLayerView,
    ) : FlowCollector<LayoutTarget?> {
        override suspend fun emit(value: LayoutTarget?) {
            handleState(value)
        }

        private suspend fun handleState(target: LayoutTarget?) {
            // A Popup target waits 100 ms before binding the info and zooming, a Focus target only
            // centres on the room, and null zooms to scale.
            when (target) {
                is LayoutTarget.Popup -> {
                    delay(100)
                    this.view.layer.bindInfo(target.info)
                    this.view.mapView.zoomToScale()
                }

                is LayoutTarget.Focus -> this.view.layer.centerOnInfo(target.info)
                null -> this.view.mapView.zoomToScale()
            }
        }
    }

    class ListCollector(private val view: IxriRioLayerView) :
        FlowCollector<List<IxriRioLayoutInfo>> {
        override suspend fun emit(value: List<IxriRioLayoutInfo>) {
            showRoomMarkers(value)
        }

        /**
         * Runs on every emission: it registers the marker tap callback again, redraws the markers,
         * then after one second applies the room passed in the activity's "data" extra, so each
         * new list shows that room again.
         */
        private suspend fun showRoomMarkers(rooms: List<IxriRioLayoutInfo>) {
            this.view.layer.setOnInfoSelected({ room ->
                this.selectLayerItem(
                    room
                )
            })
            this.view.layer.showMarkers(rooms)
            delay(1000L)
            // Show the room passed to the hosting activity, if any
            val activity = this.view.context as? BaseActivity
            // Skipped when the view's context is not a BaseActivity.
            if (activity != null) {
                val selectedRoom = activity.getParcelableExtra(
                    "data",
                    IxriRioLayoutInfo::class.java
                )
                if (selectedRoom != null) {
                    // The false argument is passed only for the room from the extra, while marker
                    // taps and suggestions use the default.
                    this.view.viewModel.showRoom(selectedRoom, false)
                }
            }
        }

        private fun selectLayerItem(room: IxriRioLayoutInfo) {
            this.view.viewModel.showRoom(room)
        }
    }

    /**
     * Initialised after the init block has run, since property initialisers and init run in
     * declaration order, and first used from the suggestions collector.
     */
    private val suggestionPopup = SearchSuggestPopup()
}

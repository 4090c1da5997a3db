package app.map.view

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sytenix.geometry.Geometry
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base behavior for attaching a [GraphicsOverlay] to a map and rendering point markers with picture symbols.
 *
 * Lifecycle callbacks run once this observer is registered on a [androidx.lifecycle.Lifecycle],
 * which [attach] does.
 *
 * @property context Context used to resolve drawable resources for markers.
 * @property marks Geometries currently displayed; replaced when [setMarks] gets a new non-empty list.
 * @property graphicsOverlay Overlay inserted into [mapView]; graphics are cleared and rebuilt per update.
 */
abstract class MapMarkerHandler(val context: Context) : DefaultLifecycleObserver {
    var mapView: MapView? = null
        private set
    var lifecycle: Lifecycle? = null
        private set
    private var marks: List<Geometry> = mutableListOf()
    var graphicsOverlay: GraphicsOverlay = GraphicsOverlay()
        private set

    /**
     * Attaches [graphicsOverlay] to [MapView.graphicsOverlays] and registers lifecycle callbacks.
     *
     * @param map Host map view.
     * @param lifecycle Activity or fragment lifecycle used for [DefaultLifecycleObserver] callbacks.
     */
    fun attach(map: MapView, lifecycle: Lifecycle) {
        this.mapView = map
        this.lifecycle = lifecycle

        // The contains check keeps repeated attach calls from adding the same overlay twice.
        this.mapView?.graphicsOverlays?.let {
            if (!it.contains(graphicsOverlay)) {
                it.add(graphicsOverlay)
            }
        }

        // This must come after mapView is set, because registering on a lifecycle already past
        // CREATED runs onCreate at once, and onCreate reads mapView.
        this.lifecycle?.addObserver(this)
    }

    /**
     * Rebuilds graphics from [geometryList] on [Dispatchers.IO].
     * Does nothing when the list is empty or equal to the current marks.
     *
     * @param pictureMarkerResId Drawable resource for the pin image symbol.
     * @param geometryList Newly resolved geometries.
     * @param onMarkerCreated Optional hook per graphic and index.
     */
    suspend fun setMarks(
        pictureMarkerResId: Int,
        geometryList: List<Geometry>,
        onMarkerCreated: (Graphic.(Int) -> Unit)? = null,
    ) {
        withContext(Dispatchers.IO) {
            // An empty list leaves the current markers in place, so this method can never clear
            // the map to zero markers.
            if (geometryList.isEmpty()) {
                return@withContext
            }

            // List equality compares elements, so a new list holding equal geometries skips the
            // rebuild.
            if (marks == geometryList) {
                return@withContext
            }

            // marks is updated before the rebuild, so a later call with the same list returns
            // early even if this rebuild throws.
            marks = geometryList
            if (graphicsOverlay.graphics.isNotEmpty()) {
                graphicsOverlay.graphics.clear()
            }

            val listGraphicBuild = mutableListOf<Graphic>()
            for (i in geometryList.indices) {
                val geometry = geometryList[i]
                val graphic = Graphic(geometry, createPictureMarker(context, pictureMarkerResId))
                // The hook sees each graphic before it is in the overlay, with its index in
                // geometryList.
                onMarkerCreated?.invoke(graphic, i)
                listGraphicBuild.add(graphic)
            }
            // All graphics are added in one call rather than one at a time.
            graphicsOverlay.graphics.addAll(listGraphicBuild)
        }
    }

    /**
     * Sets the callback invoked with the graphic hit by a confirmed single tap.
     *
     * @param listener Graphic tap callback.
     */
    fun setOnGraphicClickListener(listener: (Graphic) -> Unit?) {
        graphicClickListener = listener
    }

    /**
     * Observes [MapView.onSingleTapConfirmed] and forwards hits from [graphicsOverlay].
     *
     * @param owner Lifecycle owner providing [lifecycleScope].
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Collection is cancelled with the owner's lifecycleScope; if mapView is still null here,
        // no taps are collected.
        owner.lifecycleScope.launch {
            mapView?.onSingleTapConfirmed?.collect { event ->
                val mapView = mapView ?: return@collect

                val identifiedGraphic =
                    mapView.identifyGraphic(graphicsOverlay, event.screenCoordinate)
                // Taps that hit no graphic in this overlay are ignored.
                identifiedGraphic?.let {
                    graphicClickListener?.invoke(it)
                }
            }
        }
    }

    /**
     * Optional graphic tap callback.
     */
    private var graphicClickListener: ((Graphic) -> Unit?)? = null
}

package com.sytenix.mapping.view

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicsOverlay
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.reduction.FeatureReduction
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl

/**
 * A graphics overlay is a collection of graphics and their symbols and renderer. For each graphics overlay,
 * graphics, label definitions, a renderer, and other options can be specified.
 *
 * Graphics, like any other GeoElement, may contain attributes.
 *
 * The maximum and minimum scale at which to render a graphics overlay is
 * set using [minScale] and [maxScale] properties.
 *
 * Graphics are labeled on screen by specifying the label expressions using [LabelDefinition]s added to
 * [labelDefinitions].
 *
 * The Z-order of graphics is defined using [Graphic.zIndex].
 */
public class GraphicsOverlay internal constructor(
    internal val coreGraphicsOverlay: CoreGraphicsOverlay,
    addToCache: Boolean
) : PopupSource by PopupSourceImpl(coreGraphicsOverlay),
    SnapSource by SnapSourceImpl(coreGraphicsOverlay) {

    /**
     * Wrapper caches. Null means the value has not been converted yet, or the core side had none.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    private var _renderer: Renderer? = null
    private var _graphics: MutableListImpl<Graphic>? = null
    private var _sceneProperties: LayerSceneProperties? = null
    private var _featureReduction: FeatureReduction? = null

    init {
        if (addToCache) {
            // Registers this wrapper against coreGraphicsOverlay in the factory cache. The public
            // constructor always passes true.
            Factory.cache(coreGraphicsOverlay, this)
        }
    }

    /**
     * Constructs a graphics overlay with graphics and graphics rendering mode.
     *
     * @param graphics the [Graphic]s to add to the GraphicsOverlay
     * @see [renderingMode]
     */
    public constructor(
        graphics: Iterable<Graphic> = emptyList(),
        renderingMode: GraphicsRenderingMode = GraphicsRenderingMode.Dynamic
    ) : this(CoreGraphicsOverlay(), true) {
        // renderingMode is applied before any graphics are added.
        this.renderingMode = renderingMode
        // Adds through the graphics property, which also builds and caches the list wrapper.
        this.graphics.addAll(graphics)
    }

    /**
     * Gets the collection of label definitions of this graphics overlay.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() {
            // Converted once and then held, so repeated reads return the same list.
            return _labelDefinitions ?: coreGraphicsOverlay.labelDefinitions
                .convertToPublic<LabelDefinition>()
                .also { _labelDefinitions = it }
        }

    /**
     * Determines whether labels are enabled for this graphics overlay.
     */
    public var labelsEnabled: Boolean
        get() {
            return coreGraphicsOverlay.labelsEnabled
        }
        set(value) {
            coreGraphicsOverlay.labelsEnabled = value
        }

    /**
     * Gets or sets maxScale property.
     */
    public var maxScale: Double?
        get() {
            // A max scale of 0 means the max scale is not set.
            return if (coreGraphicsOverlay.maxScale lte 0.0 || coreGraphicsOverlay.maxScale.isNaN()) {
                // Zero, negative and NaN stored values all read back as null.
                null
            } else {
                coreGraphicsOverlay.maxScale
            }
        }
        set(value) {
            // Null, NaN and negative inputs are stored as 0, the unset value. For example, setting
            // -5.0 and then reading gives null, while 1000.0 reads back as 1000.0.
            coreGraphicsOverlay.maxScale = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * Gets or sets minScale property.
     */
    public var minScale: Double?
        get() {
            // A min scale of 0 means the min scale is not set.
            return if (coreGraphicsOverlay.minScale lte 0.0 || coreGraphicsOverlay.minScale.isNaN()) {
                null
            } else {
                coreGraphicsOverlay.minScale
            }
        }
        set(value) {
            // The same normalisation as maxScale. Null, NaN and values below 0 become 0 and read
            // back as null.
            coreGraphicsOverlay.minScale = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * Gets or sets opacity property.
     */
    public var opacity: Float
        get() {
            return coreGraphicsOverlay.opacity
        }
        set(value) {
            coreGraphicsOverlay.opacity = value
        }

    /**
     * Gets or sets the renderer for the graphics overlay.
     */
    public var renderer: Renderer?
        get() {
            // When the core overlay has no renderer, the cache stays null and the conversion is
            // repeated on each read.
            return _renderer ?: Renderer.Factory.convertToPublic(coreGraphicsOverlay.renderer).also {
                _renderer = it
            }
        }
        set(value) {
            _renderer = value
            // The cache and the core overlay are updated together so the getter returns the
            // assigned renderer.
            coreGraphicsOverlay.renderer = value?.coreRenderer
        }

    /**
     * Gets or sets renderingMode property.
     */
    public var renderingMode: GraphicsRenderingMode
        get() {
            return GraphicsRenderingMode.Factory.convertToPublic(
                coreGraphicsOverlay.renderingMode
            )
        }
        set(value) {
            coreGraphicsOverlay.renderingMode = value.coreGraphicsRenderingMode
        }

    /**
     * Gets or sets scaleSymbols property.
     */
    public var scaleSymbols: Boolean
        get() {
            return coreGraphicsOverlay.scaleSymbols
        }
        set(value) {
            coreGraphicsOverlay.scaleSymbols = value
        }

    /**
     * Gets or sets sceneProperties property.
     */
    public var sceneProperties: LayerSceneProperties
        get() {
            // The !! throws NullPointerException if the conversion yields null, so this getter
            // never returns null.
            return _sceneProperties ?: LayerSceneProperties.Factory
                .convertToPublic(this.coreGraphicsOverlay.sceneProperties)!!.also {
                    _sceneProperties = it
                }
        }
        set(value) {
            _sceneProperties = value
            coreGraphicsOverlay.sceneProperties = value.coreLayerSceneProperties
        }

    /**
     * Gets or sets isVisible property.
     */
    public var isVisible: Boolean
        get() {
            return coreGraphicsOverlay.isVisible
        }
        set(value) {
            coreGraphicsOverlay.isVisible = value
        }

    /**
     * Gets or sets the FeatureReduction property.
     */
    public var featureReduction: FeatureReduction?
        get() {
            // A null result is not remembered, so an overlay with no feature reduction re-converts
            // on each read.
            return _featureReduction
                ?: FeatureReduction.Factory.convertToPublic(coreGraphicsOverlay.featureReduction)
                    .also {
                        _featureReduction = it
                    }
        }
        set(value) {
            _featureReduction = value
            coreGraphicsOverlay.featureReduction = value?.coreFeatureReduction
        }

    /**
     * Clears the selection of all graphics in the graphics overlay.
     */
    public fun clearSelection() {
        // The core call returns nothing, so this returns Unit.
        return coreGraphicsOverlay.clearSelection()
    }

    /**
     * Gets the extent of the graphics overlay used for automatic zooming to overlay.
     */
    public val extent: Envelope?
        get() {
            // Not cached: read from the core overlay each time, so it reflects the graphics
            // present at the moment of the call.
            return Envelope.Factory.convertToPublic(coreGraphicsOverlay.extent)
        }

    /**
     * Gets a collection of graphics.
     */
    public val graphics: MutableList<Graphic>
        get() {
            // Built once and then held, so all callers edit the same list instance.
            return _graphics ?: coreGraphicsOverlay.graphics.convertToPublic<Graphic>().also {
                _graphics = it
            }
        }

    /**
     * Gets or sets property for identifying the unique id of graphic overlay.
     */
    public var id: String
        get() {
            return coreGraphicsOverlay.id
        }
        set(value) {
            coreGraphicsOverlay.id = value
        }

    /**
     * Gets the list of graphics currently selected on this overlay.
     */
    public fun getSelectedGraphics(): List<Graphic> = coreGraphicsOverlay.selectedGraphics.convertToPublic()

    /**
     * Select the graphics in the given [graphics].
     *
     * @param graphics An Iterable collection of [Graphic] to be selected.
     */
    public fun selectGraphics(graphics: Iterable<Graphic>) {
        // Each call builds a new core vector from the iterable. An empty iterable passes an empty
        // vector.
        coreGraphicsOverlay.selectGraphics(
            graphics.createCoreVector(CoreElementType.GRAPHIC)
        )
    }

    /**
     * Unselect the graphics in the given [graphics].
     *
     * @param graphics An Iterable collection of [Graphic] to be unselected.
     */
    public fun unselectGraphics(graphics: Iterable<Graphic>) {
        // Builds its own core vector from the iterable, independent of any vector used for
        // selection.
        coreGraphicsOverlay.unselectGraphics(
            graphics.createCoreVector(CoreElementType.GRAPHIC)
        )
    }

    /**
     * Caching factory: the constructor reference wraps core overlays that have no registered
     * wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreGraphicsOverlay, GraphicsOverlay>(
        ::GraphicsOverlay
    )
}

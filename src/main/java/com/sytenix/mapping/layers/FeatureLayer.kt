package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Item
import com.sytenix.mapping.featureforms.FeatureFormDefinition
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.reduction.FeatureReduction
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl
import java.util.concurrent.CancellationException

/**
 * A layer that displays the features of its associated feature table.
 */
public sealed class FeatureLayer(
    internal val coreFeatureLayer: CoreFeatureLayer,
    addToCache: Boolean
) : Layer(coreFeatureLayer), FloorAware by FloorAwareImpl(coreFeatureLayer),
    PopupSource by PopupSourceImpl(coreFeatureLayer),
    Refreshable by RefreshableImpl(coreFeatureLayer),
    SnapSource by SnapSourceImpl(coreFeatureLayer),
    TimeAware by TimeAwareImpl(coreFeatureLayer) {

    /**
     * Only when addToCache is true is this wrapper recorded with Factory against coreFeatureLayer,
     * so the constructor controls whether later conversions of this core layer can find this
     * instance.
     */
    init {
        if (addToCache)
            Factory.cache(coreFeatureLayer, this)
    }

    /**
     * Creates a clone of this FeatureLayer.
     */
    override fun clone(): FeatureLayer {
        // The clone is made on the core side and then wrapped through Factory. The !! throws
        // NullPointerException if Factory yields no wrapper for it.
        return Factory.convertToPublic(coreFeatureLayer.clone() as CoreFeatureLayer)!!
    }

    /**
     * Clears the selection of all features.
     */
    public fun clearSelection() {
        coreFeatureLayer.clearSelection()
    }

    /**
     * The definition expression used by the layer.
     */
    public var definitionExpression: String
        get() = coreFeatureLayer.definitionExpression
        set(value) {
            coreFeatureLayer.setDefinitionExpression(value)
        }

    /**
     * The display filter definition for the layer.
     */
    private var _displayFilterDefinition: DisplayFilterDefinition? = null
    /**
     * The wrapper is cached after the first read. If the core value converts to null, nothing is
     * cached and each read converts again. The setter replaces the cache before pushing to the
     * core layer. Setting null therefore makes the next read convert from the core again.
     */
    public var displayFilterDefinition: DisplayFilterDefinition?
        get() = _displayFilterDefinition
            ?: DisplayFilterDefinition.Factory.convertToPublic(coreFeatureLayer.displayFilterDefinition)
                .also {
                    _displayFilterDefinition = it
                }
        set(value) {
            _displayFilterDefinition = value
            coreFeatureLayer.setDisplayFilterDefinition(value?.coreDisplayFilterDefinition)
        }

    /**
     * The feature form definition for the feature layer.
     */
    private var _featureFormDefinition: FeatureFormDefinition? = null
    /**
     * This is read-only and cached once a non-null wrapper is produced, so later reads return the
     * same instance.
     */
    public val featureFormDefinition: FeatureFormDefinition?
        get() = _featureFormDefinition
            ?: FeatureFormDefinition.Factory.convertToPublic(coreFeatureLayer.featureFormDefinition)
                .also {
                    _featureFormDefinition = it
                }

    /**
     * The feature reduction for the feature layer.
     */
    private var _featureReduction: FeatureReduction? = null
    /**
     * This follows the same cache rules as displayFilterDefinition. The setter updates the cache
     * first, then passes the core reduction, or null, to the layer.
     */
    public var featureReduction: FeatureReduction?
        get() = _featureReduction
            ?: FeatureReduction.Factory.convertToPublic(coreFeatureLayer.featureReduction)
                .also {
                    _featureReduction = it
                }
        set(value) {
            _featureReduction = value
            coreFeatureLayer.setFeatureReduction(value?.coreFeatureReduction)
        }

    /**
     * The underlying feature table associated with this feature layer.
     */
    public var _featureTable: FeatureTable? = null
    /**
     * A non-null table is converted once and then served from _featureTable. A null core table is
     * looked up again on every read.
     */
    public val featureTable: FeatureTable?
        get() = _featureTable
            ?: FeatureTable.Factory.convertToPublic(coreFeatureLayer.featureTable)
                .also {
                    _featureTable = it
                }

    /**
     * The label definitions associated with the layer.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    /**
     * The converted list is cached, so every read after the first returns the same list instance
     * rather than a fresh copy.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() = _labelDefinitions
            ?: coreFeatureLayer.labelDefinitions.convertToPublic<LabelDefinition>().also {
                _labelDefinitions = it
            }

    /**
     * Indicates whether labels are enabled.
     */
    public var labelsEnabled: Boolean
        get() = coreFeatureLayer.labelsEnabled
        set(value) {
            coreFeatureLayer.setLabelsEnabled(value)
        }

    /**
     * The renderer for the layer.
     */
    private var _renderer: Renderer? = null
    /**
     * This follows the same cache rules as displayFilterDefinition. resetRenderer resets the
     * core layer and clears _renderer, so the next read converts from the core again.
     */
    public var renderer: Renderer?
        get() = _renderer
            ?: Renderer.Factory.convertToPublic(coreFeatureLayer.renderer).also {
                _renderer = it
            }
        set(value) {
            _renderer = value
            coreFeatureLayer.setRenderer(value?.coreRenderer)
        }

    /**
     * The feature rendering mode of the layer.
     */
    public var renderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreFeatureLayer.renderingMode)
        set(value) {
            coreFeatureLayer.setRenderingMode(value.coreFeatureRenderingMode)
        }

    /**
     * Indicates whether symbols scale with the map.
     */
    public var scaleSymbols: Boolean
        get() = coreFeatureLayer.scaleSymbols
        set(value) {
            coreFeatureLayer.setScaleSymbols(value)
        }

    /**
     * The scene properties of the layer.
     */
    private var _sceneProperties: LayerSceneProperties? = null
    /**
     * Unlike the other cached properties, this one is non-null. The !! throws NullPointerException
     * if the core properties cannot be converted.
     */
    public var sceneProperties: LayerSceneProperties
        get() = _sceneProperties
            ?: LayerSceneProperties.Factory.convertToPublic(coreFeatureLayer.sceneProperties)!!.also {
                _sceneProperties = it
            }
        set(value) {
            _sceneProperties = value
            coreFeatureLayer.setSceneProperties(value.coreLayerSceneProperties)
        }

    /**
     * The currently selected features belonging to the layer.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> {
        // runCatching turns every other failure into Result.failure, including a
        // NullPointerException from either !! below.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureLayer.selectedFeatures)!!
                .await { coreElement ->
                    FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
                }
        }.onFailure {
            // cancellation is passed on instead of being reported as a failed result
            if (it is CancellationException) throw it
        }
    }

    /**
     * The tiling mode used when fetching features.
     */
    public var tilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreFeatureLayer.tilingMode)
        set(value) {
            coreFeatureLayer.setTilingMode(value.coreFeatureTilingMode)
        }

    /**
     * The unknown JSON properties of the object.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    /**
     * The dictionary is converted once with JsonNullElementConverter and then the cached instance
     * is returned.
     */
    public val unknownJson: Map<String, Any?>
        get() = _unknownJson
            ?: coreFeatureLayer.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                _unknownJson = it
            }

    /**
     * The unsupported JSON properties of the object.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
    /**
     * This follows the same rule as unknownJson: it is converted once, and later reads return the
     * cached dictionary.
     */
    public val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson
            ?: coreFeatureLayer.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                _unsupportedJson = it
            }

    /**
     * Resets all features under this feature layer to be visible.
     */
    public fun resetFeaturesVisible() {
        coreFeatureLayer.resetFeaturesVisible()
    }

    /**
     * Resets the renderer of this feature layer.
     */
    public fun resetRenderer() {
        coreFeatureLayer.resetRenderer()
        _renderer = null
    }

    /**
     * Selects the given feature.
     *
     * @param feature the feature to select
     */
    public fun selectFeature(feature: Feature) {
        coreFeatureLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects the given Iterable of features.
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        // The features are copied into a core vector of FEATURE elements. An empty Iterable gives
        // an empty vector.
        coreFeatureLayer.selectFeatures(
            features.createCoreVector(CoreElementType.FEATURE)
        )
    }

    /**
     * Selects the features matching the query parameters and returns a FeatureQueryResult
     * containing the selected features.
     *
     * @param parameters the query parameters
     * @param mode the selection mode
     */
    public suspend fun selectFeatures(
        parameters: QueryParameters,
        mode: SelectionMode
    ): Result<FeatureQueryResult> {
        // This has the same failure handling as getSelectedFeatures. Only CancellationException
        // escapes, and all other errors come back as Result.failure.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureLayer.selectFeaturesWithQuery(
                    parameters.coreQueryParameters,
                    mode.coreSelectionMode
                )
            )!!
                .await { coreElement ->
                    FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
                }
        }.onFailure {
            // cancellation is passed on instead of being reported as a failed result
            if (it is CancellationException) throw it
        }
    }

    /**
     * Sets the visibility of the given feature.
     *
     * @param feature the feature to change visibility
     * @param visible the visibility for the feature
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
        coreFeatureLayer.setFeatureVisible(feature.coreFeature, visible)
    }

    /**
     * Sets the visibility of the given Iterable of features.
     *
     * @param features    the features for which to set visibility
     * @param visible if true, the feature will be set visible, otherwise
     * false will be set not visible.
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        // The features are copied into a FEATURE core vector as in selectFeatures, and every
        // feature gets the same visible flag.
        coreFeatureLayer.setFeaturesVisible(
            features.createCoreVector(CoreElementType.FEATURE),
            visible
        )
    }

    /**
     * Unselects the given feature.
     */
    public fun unselectFeature(feature: Feature) {
        coreFeatureLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Unselects the given Iterable of features.
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreFeatureLayer.unselectFeatures(
            features.createCoreVector(CoreElementType.FEATURE)
        )
    }

    public companion object {
        /**
         * Creates a feature layer from the specified feature table.
         */
        public fun createWithFeatureTable(featureTable: FeatureTable): FeatureLayer {
            // Each factory method builds a new FeatureLayerImpl. The sealed class cannot be
            // constructed directly outside its hierarchy.
            return FeatureLayerImpl(featureTable)
        }

        /**
         * Creates a feature layer from a portal item.
         */
        public fun createWithItem(item: Item): FeatureLayer {
            return FeatureLayerImpl(item)
        }

        /**
         * Creates a feature layer from a portal item. The layer to load is identified by the
         * given layer ID.
         */
        public fun createWithItemAndLayerId(item: Item, layerId: Long): FeatureLayer {
            return FeatureLayerImpl(item, layerId)
        }
    }

    /**
     * Factory is the single route used above for turning core layers into FeatureLayer wrappers.
     */
    internal object Factory : FeatureLayerFactory()
}

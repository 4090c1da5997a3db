package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.SceneLayerDataType
import com.sytenix.mapping.view.SurfacePlacement
import java.util.concurrent.CancellationException

/**
 * A scene layer shows data for visualization and interaction in a scene or map.
 *
 * A scene layer is loaded from a web service or a slpk file and is displayed in
 * a ArcGISScene or a ArcGISMap.
 */
public class ArcGISSceneLayer(internal val coreArcGISSceneLayer: CoreArcGISSceneLayer, addToCache: Boolean) :
    Layer(coreArcGISSceneLayer),
    ApiKeyResource by ApiKeyResourceImpl(coreArcGISSceneLayer),
  FloorAware by FloorAwareImpl(coreArcGISSceneLayer) {

  /**
   * Registering this wrapper makes later lookups of the same core layer through Factory return
   * this instance instead of a new wrapper; both public constructors pass true.
   */
  init {
    if (addToCache) {
      Factory.cache(coreArcGISSceneLayer, this)
    }
  }

  /**
   * Creates a scene layer from the given [item].
   */
  public constructor(item: Item) : this(CoreArcGISSceneLayer(item.coreItem), true) {
    // Runs after the core layer is built from the item's core object, so the item property holds
    // the caller's own Item instance.
    _item = item // Sets this layer's item property
  }

  /**
   * Creates a scene layer from the resource at the given [uri]. This can be a scene service or
   * a local slpk file.
   */
  public constructor(uri: String) : this(CoreArcGISSceneLayer(uri), true)

  override fun clone(): ArcGISSceneLayer {
    // The core clone is wrapped through Factory, so the result is a separate layer; the !! throws
    // if the factory yields no wrapper.
    return Factory.convertToPublic(coreArcGISSceneLayer.clone() as CoreArcGISSceneLayer)!!
  }

  /**
   * Clears previous selections.
   */
  public fun clearSelection() {
    coreArcGISSceneLayer.clearSelection()
  }

  /**
   * The altitude offset in [altitudeUnit] by which to offset the layer.
   */
  public var altitudeOffset: Double
    get() = coreArcGISSceneLayer.altitudeOffset
    set(value) {
      coreArcGISSceneLayer.altitudeOffset = value
    }

  /**
   * The [LinearUnit] of measurement for the altitude offset.
   */
  internal var altitudeUnit: LinearUnit
    get() =
      altitudeUnitCache ?: LinearUnit.Factory.convertToPublic(coreArcGISSceneLayer.altitudeUnit)!!.also {
      // After the first read the wrapper is cached and returned without asking the core layer
      // again.
      altitudeUnitCache = it
    }
    set(value){
      // The cache is set before the core write so the getter returns the exact instance the caller
      // passed.
      altitudeUnitCache = value
      coreArcGISSceneLayer.altitudeUnit = value.coreLinearUnit
    }
  private var altitudeUnitCache: LinearUnit? = null  //value to support altitudeUnit

  /**
   * The type of scene layer data.
   */
  public val dataType: SceneLayerDataType
    get() = SceneLayerDataType.Factory.convertToPublic(coreArcGISSceneLayer.dataType)

  /**
   * The [FeatureTable] for this scene layer, or null if there is none.
   */
  public val featureTable: FeatureTable?
    get() = featureTableCache ?: FeatureTable.Factory.convertToPublic(coreArcGISSceneLayer.featureTable)?.also {
      // A null result is not cached, so while the core layer has no feature table each read
      // queries it again.
      featureTableCache = it
    }
  private var featureTableCache: FeatureTable? = null  // value to support featureTable

  /**
   * Shows or hides labels for the layer.
   */
  public var labelsEnabled: Boolean
    get() = coreArcGISSceneLayer.labelsEnabled
    set(value) {
      coreArcGISSceneLayer.labelsEnabled = value
    }

  /**
   * Polygon filter to apply to the scene layer.
   */
  public var polygonFilter: SceneLayerPolygonFilter?
    get() =
      polygonFilterCache ?: SceneLayerPolygonFilter.Factory.convertToPublic(coreArcGISSceneLayer.polygonFilter)?.also {
      // Only a non-null filter is cached; a missing filter is looked up on every read.
      polygonFilterCache = it
    }
    set(value){
      // Setting null clears the cache, so the next read falls back to the core layer's filter.
      polygonFilterCache = value
      coreArcGISSceneLayer.polygonFilter = value?.coreSceneLayerPolygonFilter
    }
  private var polygonFilterCache: SceneLayerPolygonFilter? = null  //value to support polygonFilter

  /**
   * The renderer used by the layer to draw features and objects.
   */
  public var renderer: Renderer?
    get() =
      rendererCache ?: Renderer.Factory.convertToPublic(coreArcGISSceneLayer.renderer)?.also {
      rendererCache = it
    }
    set(value){
      // Cache and core are updated together so the getter and the core layer report the same
      // renderer.
      rendererCache = value
      coreArcGISSceneLayer.renderer = value?.coreRenderer
    }
  private var rendererCache: Renderer? = null  //value to support renderer

  /**
   * A setting that controls how the scene layer interacts with a drape surface.
   */
  public var surfacePlacement: SurfacePlacement
    get() = SurfacePlacement.Factory.convertToPublic(coreArcGISSceneLayer.surfacePlacement)
    set(value) {
      coreArcGISSceneLayer.surfacePlacement = value.coreSurfacePlacement
    }

  /**
   * The URI of the layer, such as a scene service URL or a local slpk file path.
   */
  public val uri: String?
    get() = coreArcGISSceneLayer.uri

  /**
   * The query result for this layer populated by selected features.
   * Cancellation is rethrown rather than returned as a failure.
   */
  public suspend fun getSelectedFeatures() : Result<FeatureQueryResult> = runCatching {
    // A null conversion makes !! throw inside runCatching, so it surfaces as a failed Result
    // rather than an exception.
    val task = CoreTaskWrapper.Factory.convertToPublic(coreArcGISSceneLayer.selectedFeatures)!!
    task.await { coreElement ->
      FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Resets the visibility of all features in the scene layer.
   */
  public fun resetFeaturesVisible() {
    coreArcGISSceneLayer.resetFeaturesVisible()
  }

  /**
   * Select feature.
   */
  public fun selectFeature(feature: Feature) {
    coreArcGISSceneLayer.selectFeature(feature.coreFeature)
  }

  /**
   * Select features.
   */
  public fun selectFeatures(features: Iterable<@JvmSuppressWildcards Feature>) {
    // Features are converted to a core vector of FEATURE elements before the single core call.
    coreArcGISSceneLayer.selectFeatures(features.createCoreVector(CoreElementType.FEATURE))
  }

  /**
   * Set visibility of a feature in the scene layer.
   */
  public fun setFeatureVisible(feature: Feature, visible: Boolean) {
    coreArcGISSceneLayer.setFeatureVisible(feature.coreFeature, visible)
  }

  /**
   * Set visibility of a list of features in the scene layer.
   */
  public fun setFeaturesVisible(features: Iterable<@JvmSuppressWildcards Feature>, visible: Boolean) {
    coreArcGISSceneLayer.setFeaturesVisible(features.createCoreVector(CoreElementType.FEATURE), visible)
  }

  /**
   * Unselect feature.
   */
  public fun unselectFeature(feature: Feature) {
    coreArcGISSceneLayer.unselectFeature(feature.coreFeature)
  }

  /**
   * Unselect features.
   */
  public fun unselectFeatures(features: Iterable<@JvmSuppressWildcards Feature>) {
    coreArcGISSceneLayer.unselectFeatures(features.createCoreVector(CoreElementType.FEATURE))
  }

  /**
   * Wraps core layers through the primary constructor and reuses cached wrappers.
   */
  public object Factory : WrapperCachingFactory<CoreArcGISSceneLayer, ArcGISSceneLayer>(::ArcGISSceneLayer)
}

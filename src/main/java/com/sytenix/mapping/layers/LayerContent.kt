package com.sytenix.mapping.layers

import kotlinx.coroutines.flow.StateFlow

/**
 * An interface that defines the capabilities of a layer content.
 */
public interface LayerContent {
  /** Gets the data and image to explain the symbology of the layer. */
  public suspend fun fetchLegendInfos(): Result<List<LegendInfo>>

  /** Indicates whether the visibility of the layer content may be changed. */
  public val canChangeVisibility: Boolean

  /** Human-readable name of the layer. */
  public val name: String

  /** The display in legend value. */
  public var showInLegend: Boolean

  /** Returns the list of sublayer contents. */
  public val subLayerContents: StateFlow<List<LayerContent>>

  /** The visibility of the layer. */
  public var isVisible: Boolean

  /**
   * Returns a bool value indicating if the layer is visible at a given [scale].
   */
  public fun isVisibleAtScale(scale: Double): Boolean
}

package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.Item
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base class for various layer types to extend.
 */
public sealed class Layer(internal val coreLayer: CoreLayer):
  LayerContent by LayerContentImpl(coreLayer),
  Loadable by LoadableImplWithCore(coreLayer) {
  /**
   * Specifies the copyright text of the data provider (if any).
   */
  public open val attribution: String
    get() = coreLayer.getAttribution()

  /**
   * Human-readable description of the Layer.
   */
  public var description: String
    get() = coreLayer.getDescription()
    set(value) {
      coreLayer.setDescription(value)
    }

  /**
   * With an unbounded extra buffer and DROP_OLDEST, tryEmit from the native callback never fails
   * or suspends. There is no replay, so collectors only see changes made after they subscribe.
   */
  private val _visibilityChanged = MutableSharedFlow<Boolean>(
    extraBufferCapacity = Integer.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * Notifies when the visibility of the layer is changed.
   */
  public val visibilityChanged: SharedFlow<Boolean> = _visibilityChanged.asSharedFlow()

  /**
   * Held in a field so the listener lives as long as this layer. It must be declared before the
   * init block, because property initializers run in declaration order.
   */
  private val visibilityChangedCallbackListener = CoreVisibilityChangedCallbackListener { isVisible ->
    _visibilityChanged.tryEmit(isVisible)
  }

  /**
   * Gets the full extent of the layer, or null if it is not available.
   */
  public val fullExtent: Envelope?
    get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreLayer.getFullExtent()).also {
      // Only a non-null extent is cached. If none is available, the core is asked again on the
      // next access.
      _fullExtent = it
    }
  internal var _fullExtent: Envelope? = null

  /**
   * Specifies an identifier for the layer.
   */
  public var id: String
    get() = coreLayer.getId()
    set(value) {
      coreLayer.setId(value)
    }

  /**
   * Indicates whether identification is enabled for this layer.
   */
  public val isIdentifyEnabled: Boolean
    get() = coreLayer.getIsIdentifyEnabled()

  /**
   * Gets the portal item referred to by the layer.
   */
  public val item: Item?
    get() = _item ?: Item.Factory.convertToPublic(coreLayer.getItem()).also {
      _item = it
    }
  /**
   * Internal so a subclass constructor can prefill it with the Item it was created from.
   */
  internal var _item: Item? = null

  /**
   * Specifies the largest (most zoomed-in) map scale at which this layer is displayed.
   * A null value indicates no maximum i.e. display always
   */
  public var maxScale: Double?
    get() {
      // The core stores "no limit" as 0 or NaN; both read as null. For example, 0.0 gives null and
      // 5000.0 gives 5000.0.
      return if(coreLayer.getMaxScale() lte 0.0 || coreLayer.getMaxScale().isNaN()) null else coreLayer.getMaxScale()
    }
    set(value) {
      // Null, NaN and negative values are all stored as 0.0 and read back as null. For example,
      // -10.0 becomes 0.0, which reads as null.
      coreLayer.setMaxScale(value?.takeUnless { it.isNaN() || it < 0.0 } ?: 0.0)
    }

  /**
   * Specifies the smallest (most zoomed out) map scale at which this layer is displayed.
   * A null value indicates no minimum i.e. display always
   */
  public var minScale: Double?
    get() {
      return if(coreLayer.getMinScale() lte 0.0 || coreLayer.getMinScale().isNaN()) null else coreLayer.getMinScale()
    }
    set(value) {
      coreLayer.setMinScale(value?.takeUnless { it.isNaN() || it < 0.0 } ?: 0.0)
    }

  /**
   * Human-readable name of the Layer.
   */
  public override var name: String
    get() = coreLayer.getName()
    set(value) {
      coreLayer.setName(value)
    }

  /**
   * Gets the type of layer.
   */
  internal val objectType: LayerType
    get() = LayerType.Factory.convertToPublic(coreLayer.getObjectType())

  /**
   * Gets or sets the opacity of the layer.
   */
  public var opacity: Float
    get() = coreLayer.opacity
    set(value) {
      coreLayer.setOpacity(value)
    }

  /**
   * Gets the spatial reference of the layer, or null if it is not available.
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreLayer.getSpatialReference()).also {
      _spatialReference = it
    }
  private var _spatialReference: SpatialReference? = null

  init {
    // Registered once per wrapper, so visibility changes reach the flow for every Layer subtype.
    coreLayer.setVisibilityChangedCallback(visibilityChangedCallbackListener)
  }

  /**
   * Override this method to create a clone of this layer.
   */
  public abstract fun clone(): Layer

  /**
   * Equality follows the core layer, so two wrappers around the same core object compare equal.
   * hashCode uses the core hash to stay consistent with this.
   */
  override fun equals(other: Any?): Boolean = when(other) {
    is Layer -> coreLayer == other.coreLayer
    else -> false
  }

  override fun hashCode(): Int = coreLayer.getHash().toInt()

  internal companion object {
    /**
     * Used to specify that a LayerContent's identifier is invalid.
     */
    internal fun invalidId(): Int = CoreLayer.invalidId().toInt()
  }

  internal object Factory: LayerFactory()
}

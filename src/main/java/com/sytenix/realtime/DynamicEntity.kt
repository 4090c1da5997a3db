/*
 * Wraps a core dynamic entity as a public GeoElement, converting attributes and geometry from the
 * core object on first read and keeping the converted values. When the core entity reports a
 * change, the registered listener drops those kept values and republishes the change on a shared
 * flow. Construction optionally registers the wrapper in the factory cache, then attaches the
 * change listener.
 */
package com.sytenix.realtime

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntity
import com.sytenix.internal.jni.CoreDynamicEntityChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement

import kotlinx.coroutines.channels.BufferOverflow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A DynamicEntity represents a collection of real-time, spatiotemporal data.
 */
public class DynamicEntity internal constructor(
  internal val coreDynamicEntity: CoreDynamicEntity,
  addToCache: Boolean
) : GeoElement {

  /**
   * Gives the caching factory the constructor, so it can create a wrapper for a core entity when
   * one is needed.
   */
  internal object Factory : WrapperCachingFactory<CoreDynamicEntity, DynamicEntity>(::DynamicEntity)

  private var _attributes: MutableDictionaryImpl<String, Any?>? = null
  /**
   * Converted once and reused until a change callback clears the backing field, so repeated reads
   * do not reconvert the core dictionary.
   */
  override val attributes: Map<String, Any?>
    get() = _attributes
      ?: coreDynamicEntity.attributes.convertToPublic<String, Any?>().also {
        _attributes = it
      }

  private var _geometry: Geometry? = null
  override val geometry: Geometry?
    get() = _geometry
      ?: Geometry.Factory.convertToPublic(coreDynamicEntity.geometry).also {
        _geometry = it
      }

  /**
   * The ID of the dynamic entity.
   */
  public val id: Long
    get() = coreDynamicEntity.entityId

  /**
   * The latest observation of the dynamic entity, or null if there is none.
   */
  public val latestObservation: DynamicEntityObservation?
    get() = DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntity.latestObservation)

  /**
   * The observations of the dynamic entity, up to [maximumObservations].
   */
  public fun getObservations(maximumObservations: Int): List<DynamicEntityObservation> =
    coreDynamicEntity.getObservations(maximumObservations).convertToPublic()

  /**
   * Raised when the dynamic entity changes.
   */
  private val _dynamicEntityChangedEvent = MutableSharedFlow<DynamicEntityChangedInfo>(
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  /**
   * Collectors only see changes emitted after they subscribe, because the flow keeps no replay.
   */
  public val dynamicEntityChangedEvent: SharedFlow<DynamicEntityChangedInfo> = _dynamicEntityChangedEvent.asSharedFlow()

  /**
   * Runs when the core entity reports a change; later attribute and geometry reads then convert
   * fresh values instead of returning stale ones.
   */
  private val dynamicEntityChangedEventCallbackListener =
    CoreDynamicEntityChangedCallbackListener { info ->
      // reset attributes and geometry to force re-fetch
      _attributes = null
      _geometry = null
      // With unlimited extra capacity and DROP_OLDEST, tryEmit never suspends, so the callback
      // cannot block; the non-null assertion expects conversion of a delivered info to succeed.
      _dynamicEntityChangedEvent.tryEmit(
        DynamicEntityChangedInfo.Factory.convertToPublic(info)!!,
      )
    }

  init {
    if (addToCache) Factory.cache(coreDynamicEntity, this)
  }

  /**
   * Must stay after the listener property, since initializers run in declaration order and the
   * listener would otherwise be null here.
   */
  init {
    coreDynamicEntity.setDynamicEntityChangedEventCallback(dynamicEntityChangedEventCallbackListener)
  }
}

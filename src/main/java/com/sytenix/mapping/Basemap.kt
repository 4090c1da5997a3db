package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.Layer

/**
 * A class containing a collection of layers to display as a map’s background. A basemap may also contain
 * reference layers. A Basemap may be created from a [BasemapStyle], from a portal [Item], from a URI
 * or from a collection of [Layer]s.
 */
public class Basemap internal constructor(
  internal val coreBasemap: CoreBasemap,
  addToCache: Boolean,
) : ApiKeyResource by ApiKeyResourceImpl(coreBasemap), JsonSerializable by JsonSerializableImpl(coreBasemap),
  Loadable by LoadableImplWithCore(coreBasemap) {

  /**
   * Creates a [Basemap] with the given collection of [baseLayers]
   * and reference layers defined by [referenceLayers], which are both empty by default.
   */
  public constructor(
    baseLayers: Iterable<Layer> = emptyList(),
    referenceLayers: Iterable<Layer> = emptyList(),
  ) : this(
    CoreBasemap(
      baseLayers.createCoreVector(CoreElementType.LAYER),
      referenceLayers.createCoreVector(CoreElementType.LAYER),
    ),
    true,
  )

  /**
   * Creates a [Basemap] with the base layer from a given [uri] reference.
   */
  public constructor(uri: String) : this(CoreBasemap(uri), true)

  /**
   * Creates a [Basemap] with the base layer from a service described by a [basemapStyle]. Optionally provide
   * [basemapStyleParameters] for the [basemapStyle].
   */
  public constructor(
    basemapStyle: BasemapStyle,
    basemapStyleParameters: BasemapStyleParameters? = null,
  ) : this(createCoreBasemap(basemapStyle, basemapStyleParameters), true)

  /**
   * Creates a [Basemap] with the given portal [item].
   */
  public constructor(item: Item) : this(CoreBasemap(item.coreItem), true) {
    // The body runs after the property initializers set _item to null, so this assignment survives
    // and the item getter returns this same Item rather than wrapping coreBasemap.item again.
    _item = item
  }

  /**
   * Creates a [Basemap] with a single [baseLayer].
   */
  public constructor(baseLayer: Layer) : this(CoreBasemap(baseLayer.coreLayer), true)

  /**
   * Every public constructor passes true, so the new wrapper is registered with Factory and later
   * conversions of the same coreBasemap can find this instance.
   */
  init {
    if (addToCache) {
      Factory.cache(coreBasemap, this)
    }
  }

  /**
   * Converted once on first read and kept, so repeated reads return the same list object.
   */
  private var _baseLayers: MutableListImpl<Layer>? = null

  /**
   * A collection of layers which serve as the base layer content for a [Map].
   */
  public val baseLayers: List<Layer>
    get() = _baseLayers ?: coreBasemap.baseLayers.convertToPublic<Layer>().also { _baseLayers = it }

  /**
   * Null means both "not yet read" and "no item", so a basemap without an item asks the core again
   * on each read.
   */
  private var _item: Item? = null

  /**
   * The portal item associated with the basemap, if any.
   */
  public val item: Item?
    get() = _item ?: Item.Factory.convertToPublic(coreBasemap.item).also { _item = it }

  /**
   * The name by which the basemap is referred to.
   */
  public var name: String
    get() = coreBasemap.name
    set(value) {
      // Writes straight to the core object; nothing is kept here, so the getter always reflects
      // the core value.
      coreBasemap.name = value
    }

  private var _referenceLayers: MutableListImpl<Layer>? = null

  /**
   * A collection of layers which serve as the reference layer content for a [Map].
   */
  public val referenceLayers: List<Layer>
    get() = _referenceLayers ?: coreBasemap.referenceLayers.convertToPublic<Layer>().also { _referenceLayers = it }

  /**
   * Values go through JsonNullElementConverter and the result is kept after the first read.
   */
  private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

  /**
   * Additional JSON that the [Basemap] was persisted with
   * that has not been accounted for in the [Basemap]'s current
   * properties.
   */
  internal val unknownJson: Map<String, Any>
    get() = _unknownJson
      ?: coreBasemap.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unknownJson = it }

  /**
   * Same lazy pattern as unknownJson, also using JsonNullElementConverter.
   */
  private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

  /**
   * Additional JSON that the [Basemap] was persisted with
   * that is not supported by the [Basemap].
   */
  internal val unsupportedJson: Map<String, Any>
    get() = _unsupportedJson
      ?: coreBasemap.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unsupportedJson = it }

  /**
   * The URI of the basemap, if any.
   */
  public val uri: String?
    get() = coreBasemap.uri

  /**
   * Creates a deep copy of the [Basemap].
   */
  public fun clone(): Basemap = Factory.convertToPublic(coreBasemap.clone())!!

  public companion object {
    /**
     * Creates a [CoreBasemap] with the base layers from a service described by a given [basemapStyle].
     * Optionally provide [basemapStyleParameters] for the [basemapStyle].
     */
    private fun createCoreBasemap(
      basemapStyle: BasemapStyle,
      basemapStyleParameters: BasemapStyleParameters? = null,
    ): CoreBasemap =
      if (basemapStyleParameters == null) {
        // With no parameters, the core constructor that takes only the style is used.
        CoreBasemap(basemapStyle.coreBasemapStyle)
      } else {
        // With parameters, both the style and its parameters go to the core.
        CoreBasemap(basemapStyle.coreBasemapStyle, basemapStyleParameters.coreBasemapStyleParameters)
      }

    /**
     * Creates a [Basemap] from the given JSON [string][json] definition or returns `null` if the operation fails.
     */
    public fun fromJsonOrNull(json: String): Basemap? =
      try {
        // Both a core parse failure and a null result from Factory give null.
        Factory.convertToPublic(CoreBasemap.fromJSON(json))
      } catch (t: Throwable) {
        // Catching Throwable turns any failure, errors included, into null.
        null
      }
  }

  /**
   * Built from ::Basemap; clone relies on this factory returning a non-null wrapper.
   */
  public object Factory : WrapperCachingFactory<CoreBasemap, Basemap>(::Basemap)
}

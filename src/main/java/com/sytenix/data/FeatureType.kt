package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFeatureType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A feature type defines kinds of features that exist within a feature table.
 */
public class FeatureType(internal val coreFeatureType: CoreFeatureType) {

  public object Factory : WrappingFactory<CoreFeatureType, FeatureType>(::FeatureType)

  /**
   * Holds the converted domain map after the first read. Null means it has not been converted yet.
   */
  private var _domains: MutableDictionaryImpl<String, Domain>? = null

  /**
   * Map of domains against their field name for this [FeatureType].
   */
  public val domains: Map<String, Domain>
    get() {
      _domains?.let { return it }
      val domains = coreFeatureType.domains.convertToPublic<String, Domain>()
      _domains = domains
      return domains
    }

  /**
   * Caches the converted ID. Null means it has not been read yet.
   */
  private var _id: Any? = null

  /**
   * The unique ID of the [FeatureType].
   */
  public val id: Any
    get() {
      _id?.let { return it }
      // The non-null assertion throws if the core ID converts to null.
      val id = coreFeatureType.id.convertToPublic<Any>()!!
      _id = id
      return id
    }

  /**
   * The name of the [FeatureType].
   */
  public val name: String get() = coreFeatureType.name

  /**
   * All of the [FeatureTemplate] objects described for the [FeatureType].
   */
  public val templates: List<FeatureTemplate>
    get() = coreFeatureType.templates.convertToPublic()
}

package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTemplate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A description of a new feature that can be added to a feature table.
 */
public class FeatureTemplate(internal val coreFeatureTemplate: CoreFeatureTemplate) {

  /**
   * Wraps a core template by calling the public constructor.
   */
  public object Factory : WrappingFactory<CoreFeatureTemplate, FeatureTemplate>(::FeatureTemplate)

  /**
   * A description of what this [FeatureTemplate] creates.
   */
  public val description: String get() = coreFeatureTemplate.description

  /**
   * The [DrawingTool] associated with this [FeatureTemplate].
   */
  public val drawingTool: DrawingTool get() = DrawingTool.Factory.convertToPublic(coreFeatureTemplate.drawingTool)

  /**
   * The name of the [FeatureTemplate].
   */
  public val name: String get() = coreFeatureTemplate.name

  /**
   * Holds the converted attribute map after the first read. Null means it has not been converted
   * yet.
   */
  private var _prototypeAttributes: MutableDictionaryImpl<String, Any>? = null

  /**
   * The map of prototype attributes.
   */
  public val prototypeAttributes: Map<String, Any>
    get() {
      // Later reads return the same cached map instance without converting from the core template
      // again.
      _prototypeAttributes?.let { return it }
      val attributes = coreFeatureTemplate.prototypeAttributes.convertToPublic<String, Any>()
      _prototypeAttributes = attributes
      return attributes
    }
}

package com.sytenix.portal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * toString gives the raw JSON text, so a numeric value such as 10.5 also decodes as a string.
 * Quoted strings keep their quotes.
 */
internal object PortalVersionTransformingSerializer :
  JsonTransformingSerializer<PortalVersion>(PortalVersionStringSerializer) {

  /**
   * PortalVersionStringSerializer accepts a single String,
   * so we use the element's String representation as the element to deserialize.
   */
  override fun transformDeserialize(element: JsonElement): JsonElement =
    JsonPrimitive(element.toString())
}

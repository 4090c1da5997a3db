package com.sytenix.mapping

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive

/**
 * This serializer provides [PortalItem] serialization and deserialization capabilities, since
 * a PortalItem serialization needs a non-default [Json] instance used for this type of object.
 */
public object PortalItemSerializer :
  JsonTransformingSerializer<PortalItem>(PortalItemStringSerializer) {

  /**
   * Wraps the incoming JSON element into a string primitive before it is decoded
   * by [PortalItemStringSerializer].
   */
  override fun transformDeserialize(element: JsonElement): JsonElement =
    JsonPrimitive(element.toString())

  /**
   * Unwraps the string primitive produced by [PortalItemStringSerializer] into the JSON element
   * it contains.
   */
  override fun transformSerialize(element: JsonElement): JsonElement =
    Json.parseToJsonElement(element.jsonPrimitive.content)
}

package com.sytenix.mapping

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a JSON array of portal item objects (as in portal search and content responses) by handing
 * the text of each object to [PortalItemStringSerializer], whose resource must hold the portal the
 * items belong to; writes each item back as its JSON object.
 */
internal object PortalItemListSerializer :
    JsonTransformingSerializer<List<PortalItem>>(ListSerializer(PortalItemStringSerializer)) {

    override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonArray((element as? JsonArray ?: JsonArray(listOf(element))).map { JsonPrimitive(it.toString()) })

    override fun transformSerialize(element: JsonElement): JsonElement =
        JsonArray((element as JsonArray).map { Json.parseToJsonElement(it.jsonPrimitive.content) })
}

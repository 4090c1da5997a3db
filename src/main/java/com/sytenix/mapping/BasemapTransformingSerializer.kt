package com.sytenix.mapping

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Turns the JSON element of a basemap into a string primitive holding its JSON text
 * before it is handed to [BasemapSerializer].
 */
internal object BasemapTransformingSerializer : JsonTransformingSerializer<Basemap>(BasemapSerializer) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // BasemapSerializer gets the whole object as text, so {"a":1} arrives as the string
        // "{\"a\":1}".
        return JsonPrimitive(element.toString())
    }

}

package com.sytenix.mapping.symbology

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.JsonPrimitive

/**
 * A JSON transforming serializer for [Symbol] that rebuilds each element from its JSON text
 * before it is deserialized by [SymbolSerializer].
 */
internal object SymbolTransformingSerializer : JsonTransformingSerializer<Symbol>(SymbolSerializer) {
    /**
     * The element is turned back into JSON text, and that text, as a string primitive, is what
     * SymbolSerializer decodes.
     */
    public override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())
}

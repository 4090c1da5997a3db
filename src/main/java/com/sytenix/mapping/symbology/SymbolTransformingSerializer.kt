package com.sytenix.mapping.symbology

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import store.j_2

/**
 * A JSON transforming serializer for [Symbol] that rebuilds each element from its JSON text
 * before it is deserialized by [SymbolSerializer].
 */
internal object SymbolTransformingSerializer : JsonTransformingSerializer<Symbol>(SymbolSerializer) {
    /**
     * The element is turned back into JSON text, and the element returned by j_2.c is what
     * SymbolSerializer decodes.
     */
    public override fun transformDeserialize(element: JsonElement): JsonElement = j_2.c(element.toString())
}

/*
 * Lets a JSON field hold either an array or one bare element and decodes both into a List of T;
 * encoding always writes an array.
 */
package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Base class for all ListOrSingletonSerializers.
 *
 */
internal open class ListOrSingletonSerializer<T>(tSerializer: KSerializer<T>) :
    JsonTransformingSerializer<List<T>>(ListSerializer(tSerializer)) {
    /**
     * For example "a" becomes ["a"].
     */
    override fun transformDeserialize(element: JsonElement) =
        if (element !is JsonArray) JsonArray(listOf(element)) else element
}

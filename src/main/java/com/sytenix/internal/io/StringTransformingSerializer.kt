/*
 * Reduces a JSON element to its inner letter-or-digit text before the sealed-class decoder sees
 * it.
 */
package com.sytenix.internal.io

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Base class for all StringTransformingSerializers.
 *
 */
internal open class StringTransformingSerializer<T : StringEncodable>(serializer: SealedClassStringSerializer<T>) :
    JsonTransformingSerializer<T>(serializer) {

    /**
     * toString keeps the JSON quotes, so the string web-map gives "web-map", and trimming returns
     * web-map.
     */
    override fun transformDeserialize(element: JsonElement) =
        element.toString().droppingSurroundingText
            .let(::JsonPrimitive)
}

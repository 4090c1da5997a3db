package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.io.JsonNull

/**
 * A specialized element converter that handles JSON null values.
 *
 * This converter is used when working with collections that may contain JsonNull values.
 * It provides custom handling for null value types where standard conversion might not be appropriate.
 */
public class JsonNullElementConverter : CoreElementConverter<Any> {
    /**
     * Converts a [CoreElement] to its corresponding public value representation,
     * with special handling for JSON null values.
     *
     * @param coreElement The internal representation to be converted.
     * @return The converted value, or null if the conversion couldn't be performed.
     */
    override fun convertValueToPublic(coreElement: CoreElement): Any? = when (coreElement.objectType) {
        // Nested dictionaries reuse this converter, so JSON nulls inside them are mapped too.
        CoreElementType.DICTIONARY -> coreElement.valueAsDictionary.convertToPublic<Any, Any?>(this)
        // Only NONE elements become JsonNull; returning null for the rest hands them back to the
        // default conversion.
        CoreElementType.ARRAY -> coreElement.valueAsArray.convertToPublic {
            when (it.objectType) {
                CoreElementType.NONE -> JsonNull
                else -> null
            }
        }
        else -> null
    }
}

package com.sytenix.mapping.floor

import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.FeatureLayer

/**
 * Converts a `FloorAware` instance to its corresponding public type, if applicable.
 *
 * This function currently supports conversion for the following types:
 * - [FeatureLayer]
 * - [ArcGISSceneLayer]
 *
 * @param T The target type to which the `FloorAware` instance should be cast.
 * @return The `FloorAware` instance cast to the specified type.
 * @throws UnsupportedOperationException If the conversion to the specified type is not supported.
 */
internal inline fun <reified T: Any> FloorAware.toPublicClass(): T {
    // Only these two layer types are accepted. Because T is reified, the cast is checked, so a
    // mismatched T throws ClassCastException.
    return when (this) {
        is ArcGISSceneLayer, is FeatureLayer -> this as T
        else -> throw UnsupportedOperationException("Cannot convert FloorAware to a public class")
    }
}

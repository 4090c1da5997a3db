package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay

/**
 * Returns the CoreElementType of a SnapSource. For a GraphicsOverlay this will be CoreElementType.GRAPHICSOVERLAY.
 * @throws UnsupportedOperationException if the SnapSource can't be converted to a CoreElementType
 */
internal fun SnapSource.coreElementType(): CoreElementType {
    return when (this) {
        is GraphicsOverlay -> CoreElementType.GRAPHICSOVERLAY
        else -> throw UnsupportedOperationException("Cannot convert SnapSource to CoreElementType.")
    }
}

/**
 * Returns the CoreElementType of an [Iterable] of [SnapSource] based on the type of the first element in the list.
 * If the list is empty, then a CoreElementType.VARIANT is returned, and if the first element is a [GraphicsOverlay],
 * then the type will be CoreElementType.GRAPHICSOVERLAY.
 */
internal fun Iterable<SnapSource>.coreElementType() = firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Creates a [CoreArray] based on the type of the [SnapSource]s in the current [Iterable]. If a [SnapSource] type can't
 * be converted to a [CoreArray] then [UnsupportedOperationException] is thrown.
 * @throws UnsupportedOperationException if the operation fails
 */
internal fun Iterable<SnapSource>.createCoreArray(): CoreArray {
    // The type comes from the first element alone, so every later element must be a
    // GraphicsOverlay too. A FeatureLayer, or any source other than a GraphicsOverlay, first in
    // the list throws here before reaching the else branch.
    return when (coreElementType()) {
        // Reached only for an empty iterable, because a non-empty one either resolves to
        // GRAPHICSOVERLAY or throws. The result is an empty VARIANT array.
        CoreElementType.VARIANT -> {
            // create a list of SnapSources
            val elements = mutableListOf<Any>()
            this.forEach {
                elements.add(it)
            }
            elements.createCoreArray(CoreElementType.VARIANT)
        }
        CoreElementType.GRAPHICSOVERLAY -> {
            // create a list of GraphicsOverlays
            val elements = mutableListOf<GraphicsOverlay>()
            this.forEach {
                // T is inferred as GraphicsOverlay, so a non-overlay element after the first fails
                // the cast with ClassCastException.
                elements.add(it.toPublicClass())
            }
            // Recomputed from the first element, so this is always GRAPHICSOVERLAY here.
            elements.createCoreArray(coreElementType())
        }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<SnapSource> to a CoreArray.")
    }
}

/**
 * Creates a [CoreVector] based on the type of the [SnapSource]s in the current [Iterable]. If a [SnapSource] type can't
 * be converted to a [CoreVector] then [UnsupportedOperationException] is thrown.
 * @throws UnsupportedOperationException if the operation fails
 */
internal fun Iterable<SnapSource>.createCoreVector(): CoreVector {
    // Same first-element rule as createCoreArray. A non-empty iterable must be all
    // GraphicsOverlays.
    return when (coreElementType()) {
        // Only an empty iterable gets here, giving an empty VARIANT vector.
        CoreElementType.VARIANT -> {
            // create a list of SnapSources
            val elements = mutableListOf<SnapSource>()
            this.forEach {
                elements.add(it)
            }
            elements.createCoreVector(CoreElementType.VARIANT)
        }
        CoreElementType.GRAPHICSOVERLAY -> {
            // create a list of GraphicsOverlays
            val elements = mutableListOf<GraphicsOverlay>()
            this.forEach {
                elements.add(it.toPublicClass())
            }
            elements.createCoreVector(coreElementType())
        }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<SnapSource> to a CoreVector.")
    }
}

/**
 * Returns a [CoreElement] if the [SnapSource] can be converted to one. If the [SnapSource] can't be represented by a
 * [CoreElement] then an [UnsupportedOperationException] is thrown.
 * @throws UnsupportedOperationException if [SnapSource] can't be converted
 */
internal val SnapSource.coreElement: CoreElement
    get() = when(this) {
        is GraphicsOverlay -> this.coreElementForGraphicsOverlay
        else -> throw UnsupportedOperationException("Cannot convert SnapSource to CoreElement")
    }

/**
 * Returns the [SnapSource] as a public class of type [T]. If the [SnapSource] is neither a [GraphicsOverlay] nor a
 * [FeatureLayer], then an UnsupportedOperationException is thrown.
 * @throws UnsupportedOperationException if the conversion fails
 */
internal inline fun <reified T> SnapSource.toPublicClass(): T {
    // T is reified, so the cast is checked at runtime. Asking for the wrong public type throws
    // ClassCastException rather than UnsupportedOperationException.
    return when (this) {
        is GraphicsOverlay -> this
        is FeatureLayer -> this
        else -> throw UnsupportedOperationException("Cannot convert SnapSource to a public class")
    } as T
}

/**
 * Something a geometry editor can snap to.
 */
public interface SnapSource

/*
 * Wraps a tile image format's core enum value as a generic core element, computed again on every
 * access.
 */
@file:JvmName("TileImageFormatKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val TileImageFormat.coreElementForTileImageFormat: CoreElement
    get() =
        CoreElement.fromTileImageFormat(coreTileImageFormat)

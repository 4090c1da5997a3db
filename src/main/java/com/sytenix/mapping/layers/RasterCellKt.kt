/*
 * Converts a raster cell's core object to a CoreElement on every read.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val RasterCell.coreElementForRasterCell: CoreElement
  get() = CoreElement.fromRasterCell(coreRasterCell)

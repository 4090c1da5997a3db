/*
 * Converts a collection info's core object to a CoreElement, repeating the conversion on every
 * read.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val OgcFeatureCollectionInfo.coreElementForOgcFeatureCollectionInfo: CoreElement
  get() = CoreElement.fromOGCFeatureCollectionInfo(coreOgcFeatureCollectionInfo)

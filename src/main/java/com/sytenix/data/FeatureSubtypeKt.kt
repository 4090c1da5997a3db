package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [FeatureSubtype] as a [CoreElement].
 */
internal fun FeatureSubtype.getCoreElementForFeatureSubtype(): CoreElement =
    CoreElement.fromFeatureSubtype(coreFeatureSubtype)

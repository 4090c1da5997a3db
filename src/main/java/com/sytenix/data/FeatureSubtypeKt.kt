package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [FeatureSubtype] as a [CoreElement].
 */
internal fun FeatureSubtype.getCoreElementForFeatureSubtype(): CoreElement =
    CoreElement.fromFeatureSubtype(coreFeatureSubtype)

/**
 * Wraps the core featureSubtype in a new CoreElement on every read.
 */
@get:JvmName("coreElementForFeatureSubtypeProperty")
internal val FeatureSubtype.coreElementForFeatureSubtype: CoreElement
    get() = CoreElement.fromFeatureSubtype(this.coreFeatureSubtype)

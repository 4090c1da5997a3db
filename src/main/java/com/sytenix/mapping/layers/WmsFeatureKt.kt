@file:JvmName("WmsFeatureKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * This [WmsFeature] as a core element.
 */
public val WmsFeature.coreElementForWmsFeature: CoreElement
    get() = CoreElement.fromWMSFeature(coreWmsFeature)

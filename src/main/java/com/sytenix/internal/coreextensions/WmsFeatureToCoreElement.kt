/*
 * Converts a WmsFeature to a CoreElement by casting the untyped argument and then calling
 * getCoreElementForWmsFeature.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.getCoreElementForWmsFeature

internal object WmsFeatureToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWmsFeature(it as WmsFeature) })

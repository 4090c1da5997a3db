/*
 * Gives a map's core map as a core element, obtained on each read through the fromMap call and
 * never stored.
 */
@file:JvmName("ArcGISMapKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

internal val ArcGISMap.coreElementForArcGISMap: CoreElement
    get() = CoreElement.fromMap(this.coreMap)

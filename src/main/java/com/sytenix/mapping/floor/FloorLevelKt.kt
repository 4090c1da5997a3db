/*
 * Builds a core element from the level's core object on every read.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

internal val FloorLevel.coreElementForFloorLevel: CoreElement
    get() = CoreElement.fromFloorLevel(coreFloorLevel)

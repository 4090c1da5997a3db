package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

/**
 * Recomputed on every access from the wrapped core site; nothing is cached here.
 */
internal val FloorSite.coreElementForFloorSite: CoreElement
    get() = CoreElement.fromFloorSite(coreFloorSite)

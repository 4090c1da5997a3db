/*
 * Wraps a utility network's core object in a core element, recomputed on each property read.
 */
@file:JvmName("UtilityNetworkKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityNetwork.coreElementForUtilityNetwork: CoreElement
    get() {
        return CoreElement.fromUtilityNetwork(coreUtilityNetwork)
    }

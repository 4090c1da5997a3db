@file:JvmName("WorldviewKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a Worldview object to a CoreElement object.
 */
public val Worldview.coreElementForWorldview: CoreElement
    get() = CoreElement.fromWorldview(
        coreWorldview
    )

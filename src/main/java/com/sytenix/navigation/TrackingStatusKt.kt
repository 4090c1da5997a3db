@file:JvmName("TrackingStatusKt")

package com.sytenix.navigation

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core object of this [TrackingStatus] in a [CoreElement].
 */
internal inline val TrackingStatus.coreElementForTrackingStatus: CoreElement
    get() =
        CoreElement.fromTrackingStatus(coreTrackingStatus)

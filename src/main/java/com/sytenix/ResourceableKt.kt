@file:JvmName("ResourceableKt")

package com.sytenix

import com.sytenix.navigation.RouteTracker
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask

/**
 * Extension function to convert a [Resourceable] to a public class
 *
 * @return [T] the public class
 * @throws UnsupportedOperationException if this is not one of the supported public types
 */
@ArcGISSdkInternalOnly
@Suppress("UNCHECKED_CAST")
public fun <T> Resourceable.toPublicClass(): T =
    when (this) {
        is ClosestFacilityTask, is RouteTask, is RouteTracker, is ServiceAreaTask -> this as T
        else -> throw java.lang.UnsupportedOperationException("Cannot convert Resourceable to a public class")
    }

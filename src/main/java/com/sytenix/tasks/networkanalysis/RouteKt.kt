@file:JvmName("RouteKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * An extension property on [Route] to return a [CoreElement] from the route.
 * */
internal val Route.coreElementForRoute: CoreElement
    get() = CoreElement.fromRoute(coreRoute)

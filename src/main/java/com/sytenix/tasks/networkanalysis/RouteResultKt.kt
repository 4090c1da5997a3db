/*
 * Converts a route result's core object to a core element on each read of the getter.
 */
@file:JvmName("RouteResultKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val RouteResult.coreElementForRouteResult: CoreElement
    get() = CoreElement.fromRouteResult(coreRouteResult)

@file:JvmName("RouteParametersKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * An extension property on [RouteParameters] to return a [CoreElement] from the route parameters.
 * */
internal val RouteParameters.coreElementForRouteParameters: CoreElement
    get() = CoreElement.fromRouteParameters(coreRouteParameters)

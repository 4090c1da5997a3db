/*
 * Lets internal code hand a closest facility route to the core layer as a generic element.
 */
@file:JvmName("ClosestFacilityRouteKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Runs the core conversion on every read; the result is not cached.
 */
internal val ClosestFacilityRoute.coreElementForClosestFacilityRoute: CoreElement
    get() = CoreElement.fromClosestFacilityRoute(
        coreClosestFacilityRoute)

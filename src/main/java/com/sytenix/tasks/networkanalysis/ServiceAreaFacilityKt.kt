/*
 * Converts a service area facility's core object to a core element each time this internal
 * property is read.
 */
@file:JvmName("ServiceAreaFacilityKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val ServiceAreaFacility.coreElementForServiceAreaFacility: CoreElement
    get() = CoreElement.fromServiceAreaFacility(coreServiceAreaFacility)

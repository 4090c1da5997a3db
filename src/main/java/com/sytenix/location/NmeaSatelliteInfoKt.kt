/*
 * Wraps a satellite's core object as a CoreElement through an internal extension property.
 */
@file:JvmName("NmeaSatelliteInfoKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

internal val NmeaSatelliteInfo.coreElementForNmeaSatelliteInfo: CoreElement
	get() {
		// Builds a new element on each access; nothing is cached.
		return CoreElement.fromNMEASatelliteInfo(coreNmeaSatelliteInfo)
	}

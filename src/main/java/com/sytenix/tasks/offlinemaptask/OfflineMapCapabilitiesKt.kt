/*
 * Converts the core object held by OfflineMapCapabilities into a CoreElement.
 */
@file:JvmName("OfflineMapCapabilitiesKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Uncached, so the conversion runs again on every read of this property.
 */
public val OfflineMapCapabilities.coreElementForOfflineMapCapabilities: CoreElement
  get() = CoreElement.fromOfflineMapCapabilities(
    coreOfflineMapCapabilities
  )

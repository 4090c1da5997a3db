/*
 * Converts an offline capability's underlying core object into a CoreElement.
 */
@file:JvmName("OfflineCapabilityKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Not cached, so the conversion runs on every read.
 */
public val OfflineCapability.coreElementForOfflineCapability: CoreElement
  get() = CoreElement.fromOfflineCapability(
    coreOfflineCapability
  )

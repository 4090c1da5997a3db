/*
 * Converts a Wi-Fi reading's core object into a core element.
 */
@file:JvmName("WifiReadingKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * The getter runs on each access, so the result is not cached.
 */
internal val WifiReading.coreElementForWifiReading: CoreElement
  get() = CoreElement.fromWifiReading(this.coreWifiReading)

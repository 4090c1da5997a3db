/*
 * Maps the three supported core WMS version values to singleton public objects. Each object keeps
 * its core value so it can be handed back to the core.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSVersion

/**
 * WMS versions.
 *
 * @property V1_1_0 WMS version 1.1.0.
 * @property V1_1_1 WMS version 1.1.1.
 * @property V1_3_0 WMS version 1.3.0.
 */
public sealed class WmsVersion(internal val coreWmsVersion: CoreWMSVersion) {
  public object V1_1_0 : WmsVersion(CoreWMSVersion.V110)
  public object V1_1_1 : WmsVersion(CoreWMSVersion.V111)
  public object V1_3_0 : WmsVersion(CoreWMSVersion.V130)

  public object Factory {
    @JvmName("convertToPublic")
    internal fun convertToPublic(coreWmsVersion: CoreWMSVersion): WmsVersion {
      // Any core value other than the three listed throws IllegalArgumentException instead of
      // returning null.
      return when (coreWmsVersion) {
        CoreWMSVersion.V110 -> WmsVersion.V1_1_0
        CoreWMSVersion.V111 -> WmsVersion.V1_1_1
        CoreWMSVersion.V130 -> WmsVersion.V1_3_0
        else -> throw IllegalArgumentException("Could not convert internal CoreWMSVersion enum value to public type.")
      }
    }
  }
}

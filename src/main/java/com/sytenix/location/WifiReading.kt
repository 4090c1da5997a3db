package com.sytenix.location

import com.sytenix.internal.jni.CoreWifiReading
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Wi-Fi reading of a Wireless Access Point (WAP).
 *
 * A WAP can be differentiated from every other device by its basic service set identifier
 * (BSSID), which is a MAC address of the WAP. The Received Signal Strength Indicator (RSSI)
 * is the received signal strength in a wireless environment, in dBm, and is an approximation
 * of the distance from an AP.
 */
class WifiReading internal constructor(
  internal val coreWifiReading: CoreWifiReading
) {
  /**
   * Creates a new core reading from the raw BSSID and RSSI values.
   */
  internal constructor(bssid: Long, rssi: Int) : this(CoreWifiReading(bssid, rssi))
  /**
   * Read through from the core object on every access, not cached.
   */
  internal val bssid: Long get() = coreWifiReading.getBSSID()
  internal val rssi: Int get() = coreWifiReading.getRSSI()

  /**
   * Wraps core readings that come back from the core layer.
   */
  object Factory : WrappingFactory<CoreWifiReading, WifiReading>(::WifiReading)
}

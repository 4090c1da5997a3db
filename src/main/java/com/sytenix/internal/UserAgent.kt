package com.sytenix.internal

import android.os.Build
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseLevel
import java.util.Locale

/**
 * Provides the user agent string built from info about the SDK and the device environment.
 */
internal object UserAgent {
  private const val SYTENIX_NAME = "SyteNix-Kotlin"

  /**
   * Read once, when this object is initialized; later changes are not picked up.
   */
  private val sdkVersion = ArcGISEnvironment.sdkVersion

  /**
   * Get the CPU architecture string.
   *
   */
  val cpuArchitecture: String by lazy {
    // The first entry is the device's preferred ABI.
    Build.SUPPORTED_ABIS[0]
  }

  /**
   * Get the device name.
   *
   */
  val deviceName: String by lazy {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    when {
      // A model that already contains the manufacturer is kept unchanged. Otherwise "Maker" and
      // "Tab 5" give "MAKER-TAB-5".
      model != null && model.contains(manufacturer!!) -> model
      else -> "$manufacturer-$model".replace(' ', '-').uppercase(Locale.ENGLISH)
    }
  }

  /**
   * Get the os version.
   */
  val osVersion: String by lazy {
    // Keeps only major.minor: "12.1.2" gives "12.1" and "13" gives "13.0".
    val osVersionParts = Build.VERSION.RELEASE.split(".")
    buildString {
      if (osVersionParts.size > 1) {
        append(osVersionParts[0])
        append('.')
        append(osVersionParts[1])
      } else {
        append(osVersionParts[0])
        append(".0")
      }
    }
  }

  /** Returns true if the current license level is Developer. */
  private val isDeveloperMode: Boolean
    get() = ArcGISEnvironment.license.level == LicenseLevel.Developer

  override fun toString(): String {
    // The license level is read on every call, so the devmode marker follows license changes.
    return if (isDeveloperMode) {
      // SyteNix-Kotlin/VERSION (Android OSVERSION; CPUARCHITECTURE; DeviceName; devmode)
      "$SYTENIX_NAME/$sdkVersion (Android $osVersion; $cpuArchitecture; $deviceName; devmode)"
    } else {
      // SyteNix-Kotlin/VERSION (Android OSVERSION; CPUARCHITECTURE; DeviceName)
      "$SYTENIX_NAME/$sdkVersion (Android $osVersion; $cpuArchitecture; $deviceName)"
    }
  }
}

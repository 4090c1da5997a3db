package com.sytenix.internal.androidextensions

import android.os.Looper
import android.os.NetworkOnMainThreadException

/**
 * Throws a [NetworkOnMainThreadException] if this looper is the main looper,
 * so that networking operations are not performed on the main thread.
 */
internal fun Looper.checkIsNetworkAllowed() {
  // Compared by identity with the main looper. Any other looper passes.
  if (this == Looper.getMainLooper()) {
    throw NetworkOnMainThreadException()
  }
}

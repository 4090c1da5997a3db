package com.sytenix.mapping.view

import android.os.Looper

/**
 * Shuts down the looper of the local thread whilst ensuring that any remaining
 * work items are handled first.
 */
internal fun quitRenderingLooper() {
    // Throws a NullPointerException if the calling thread has no looper.
    Looper.myLooper()!!.quitSafely()
}

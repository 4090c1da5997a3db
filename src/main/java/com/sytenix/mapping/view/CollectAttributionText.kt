package com.sytenix.mapping.view

import android.widget.TextView

/**
 * Listens for changes to the attribution text and updates [attributionTextView] accordingly.
 */
internal suspend fun GeoView.collectAttributionText(attributionTextView: TextView) {
    // Suspends until the flow ends or the coroutine is cancelled, and it writes to a TextView, so
    // collect on the main thread.
    attributionText.collect { attributionTextView.text = it }
}

package com.sytenix.mapping.view

/**
 * Collapses an open attribution bar whenever a down event occurs.
 */
internal suspend fun GeoView.collapseAttributionBarOnDown() {
    // Suspends for as long as onDown emits, and every down event collapses the bar again.
    onDown.collect {
        collapseAttributionBar()
    }
}

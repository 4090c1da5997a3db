package com.sytenix.mapping.kml

/**
 * An event that is fired when the popup balloon of a KmlNode has changed visibility.
 *
 * @param eventTarget the [KmlNode] target that fired this event
 * @param balloonVisibility the visibility state
 */
public data class KmlDatasetKmlNodeBalloonVisibilityChanged(
    val eventTarget: KmlNode,
    val balloonVisibility: Boolean
)

package com.sytenix.mapping.view

/**
 * Which touch interactions a [GeoView] performs. Everything is enabled by default; [zoomFactor] is the
 * factor by which a double tap zooms in (and a two-pointer tap zooms out).
 */
public sealed class InteractionOptions {
    public var isEnabled: Boolean = true

    public var isPanEnabled: Boolean = true

    public var isZoomEnabled: Boolean = true

    public var isRotateEnabled: Boolean = true

    public var isFlingEnabled: Boolean = true

    public var zoomFactor: Double = 2.0
}

/**
 * The touch interactions of a [MapView]; besides those of every [GeoView], the magnifier a long press shows
 * (and whether dragging it pans the map) and the angle within which a rotation snaps to north.
 */
public class MapViewInteractionOptions : InteractionOptions() {
    public var isMagnifierEnabled: Boolean = true

    public var allowMagnifierToPan: Boolean = true

    public var snapToNorthThreshold: Double = 0.0
}

/**
 * The touch interactions of a [SceneView].
 */
public class SceneViewInteractionOptions : InteractionOptions()

package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * A pointer going down ([DownEvent]) or up ([UpEvent]) on a [GeoView].
 */
public sealed interface GeoViewMotionEvent {
    public val screenCoordinate: DoubleXY

    public val mapPoint: Point?
}

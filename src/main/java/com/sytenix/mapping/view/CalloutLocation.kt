package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.Symbol
import kotlin.math.cos
import kotlin.math.sin

/*
 * Where a [Callout] points: the map location, the screen offset of its leader from it, and how that offset
 * turns with the view.
 */

/**
 * The screen offset of a callout's leader from the location of a geometry drawn with [symbol]: a marker's own
 * offset. [rotatesWithGeoView] is true for statically rendered symbols, which turn with the map.
 */
internal class LeaderPointOffset(val offset: DoubleXY, val rotatesWithGeoView: Boolean) {
    companion object {
        fun create(geometry: Geometry, symbol: Symbol?, isStatic: Boolean): LeaderPointOffset {
            val marker = symbol as? MarkerSymbol
            val offset = if (geometry is Point && marker != null) {
                DoubleXY(marker.offsetX.toDouble(), -marker.offsetY.toDouble())
            } else {
                DoubleXY.zero
            }
            return LeaderPointOffset(offset, isStatic)
        }
    }
}

/**
 * The location a callout for [geometry] points at: the tap location when there is one, else the point itself
 * or the center of the geometry's extent.
 */
internal fun calloutLocation(tapLocation: Point?, geometry: Geometry): Point =
    tapLocation ?: (geometry as? Point) ?: geometry.extent.center

/**
 * The screen coordinate moved by [offset].
 */
internal fun offset(screenCoordinate: DoubleXY, offset: DoubleXY): DoubleXY =
    DoubleXY(screenCoordinate.x + offset.x, screenCoordinate.y + offset.y)

/**
 * This screen coordinate turned by [angleRadians] about [center].
 */
internal fun DoubleXY.rotate(angleRadians: Double, center: DoubleXY): DoubleXY {
    val dx = x - center.x
    val dy = y - center.y
    return DoubleXY(
        center.x + dx * cos(angleRadians) - dy * sin(angleRadians),
        center.y + dx * sin(angleRadians) + dy * cos(angleRadians)
    )
}

/**
 * The rotation of the view in degrees: a map view's map rotation (a scene view's camera turns instead).
 */
internal fun rotation(geoView: GeoView): Double = (geoView as? MapView)?.mapRotation?.value ?: 0.0

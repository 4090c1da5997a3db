/*
 * Extension helpers for a MapView that show and hide callouts, hit-test a tap against a graphics
 * overlay, build 30-unit picture markers and WGS84 points, and change the map scale relative to
 * its current value. zoomIn and zoomOut pass fixed factors through setMapScale to adjustMapScale,
 * which reads the current scale and sets the new one.
 */
package app.map.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import app.util2.Logger

fun MapView.showCallout(
    contentView: View,
    x: Double,
    y: Double
) {

    // The content is anchored at a WGS84 point built from x and y and shifted by a fixed -86 on
    // the y axis.
    this.callout.show(contentView, createPoint(x, y), DoubleXY(0.0, -86.0))
}

fun MapView.dismissCallout() {
    this.callout.dismiss()
}

suspend fun MapView.identifyGraphic(graphicsOverlay: GraphicsOverlay, tapXY: DoubleXY): Graphic? {
    // Tolerance of 10.0 around the tap point
    val identifyGraphicsOverlayResult =
        this.identifyGraphicsOverlay(graphicsOverlay, tapXY, 10.0, false)
    // A failed identify is logged and gives null; a success gives the first graphic found, or null
    // if none was found.
    return identifyGraphicsOverlayResult.getOrElse { throwable ->
        Logger.error("MapViewUtils", "identifyGraphic failed", throwable)
        return null
    }.graphics.also { list ->
        if (list.isEmpty()) return null
    }[0]
}

fun createPictureMarker(context: Context, resId: Int): Symbol {
    // The cast needs a bitmap resource; any other drawable type throws ClassCastException.
    val drawable = ContextCompat.getDrawable(context, resId) as BitmapDrawable
    return PictureMarkerSymbol.createWithImage(drawable).apply {
        width = 30f
        height = 30f

        // 15 is half of the 30 height.
        offsetY = 15.0f
    }
}

fun createPoint(x: Double, y: Double): Point {
    return Point(
        x,
        y,
        SpatialReference.wgs84()
    )
}

suspend fun MapView.zoomIn() {
    // Scale is a denominator, so halving it zooms in: 1:10000 becomes 1:5000, and zoomOut doubles
    // it back.
    setMapScale(0.5)
}

suspend fun MapView.zoomOut() {
    setMapScale(2.0)
}

suspend fun MapView.setMapScale(factor: Double) {
    adjustMapScale { currentScale ->
        return@adjustMapScale currentScale * factor
    }
}

suspend fun MapView.adjustMapScale(calculateScale: (Double) -> Double) {
    val currentScale = this.mapScale.value
    // NaN means no scale is known yet, and the call then leaves the viewpoint unchanged.
    if (currentScale.isNaN()) return

    val newScale = calculateScale(currentScale)
    this.setViewpointScale(newScale)
}

/*
 * Checks the mapping SDK's model and view objects inside a plain Robolectric Application. The
 * first test builds a map, a layer, a viewpoint and a graphic with a picture symbol, then reads
 * each property back. The second lays out a MapView at 800 by 600, places a viewpoint and checks
 * the map-to-screen conversion, the way back and hit testing of a graphic. The third checks small
 * conversions: culture strings to Locale, the https upgrade of a URL and absent domain and
 * time-interval values. Each test builds its own objects, so the tests share no state.
 */
package com.sytenix

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.authentication.OAuthUserConfiguration
import com.sytenix.httpcore.internal.asHttpsIfArcGISorArcGISOnline
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.featureforms.FieldFormElement
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The SDK's map model and map view on the stand-in core; a plain Application, so the test does not
 * depend on the app's start-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapModelTest {
    @Test
    fun mapLayerGraphicAndViewpointReadBack() {
        val map = ArcGISMap()
        map.operationalLayers.add(ArcGISVectorTiledLayer("https://tiles.example/VectorTileServer"))
        // A viewpoint at a WGS84 point with scale 5000; both are read back below.
        map.initialViewpoint = Viewpoint(Point(114.17, 22.3, SpatialReference.wgs84()), 5000.0)

        // A 4 by 4 bitmap is enough for the symbol; only the size and offset set on it are read
        // back.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val symbol = PictureMarkerSymbol.createWithImage(
            BitmapDrawable(ApplicationProvider.getApplicationContext<android.content.Context>().resources, bitmap)
        ).apply { width = 30f; height = 30f; offsetY = 15f }
        val overlay = GraphicsOverlay()
        // The attribute id 7 is how the graphic is recognised when it is read back.
        overlay.graphics.add(Graphic(Point(114.18, 22.31, SpatialReference.wgs84()), mapOf("id" to 7), symbol))

        // single() fails unless the map holds exactly one operational layer.
        val layer = map.operationalLayers.single() as ArcGISVectorTiledLayer
        assertEquals("https://tiles.example/VectorTileServer", layer.uri)
        // The target geometry is a Point because the viewpoint was built from one.
        val center = map.initialViewpoint!!.targetGeometry as Point
        // Tolerances of 0.0 require the exact values that were stored.
        assertEquals(114.17, center.x, 0.0)
        assertEquals(22.3, center.y, 0.0)
        assertEquals(5000.0, map.initialViewpoint!!.targetScale, 0.0)
        val graphic = overlay.graphics.single()
        assertEquals(7, graphic.attributes["id"])
        assertEquals(22.31, (graphic.geometry as Point).y, 0.0)
        val readSymbol = graphic.symbol as PictureMarkerSymbol
        // The graphic hands back the very symbol object it was given, not a copy.
        assertSame(symbol, readSymbol)
        assertEquals(30f, readSymbol.width, 0f)
        assertEquals(15f, readSymbol.offsetY, 0f)
    }

    @Test
    fun mapViewPlacesAndIdentifiesTheGraphic() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val mapView = MapView(context)
        mapView.map = ArcGISMap(Basemap(ArcGISVectorTiledLayer("https://tiles.example/VectorTileServer")))
        val place = Point(114.18, 22.31, SpatialReference.wgs84())
        val symbol = PictureMarkerSymbol.createWithImage(
            BitmapDrawable(context.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        ).apply { width = 20f; height = 20f }
        val overlay = GraphicsOverlay()
        overlay.graphics.add(Graphic(place, mapOf("id" to 7), symbol))
        mapView.graphicsOverlays.add(overlay)
        // Exact measure and layout give the view its 800 by 600 size, which the screen conversions
        // below depend on.
        mapView.measure(
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        )
        mapView.layout(0, 0, 800, 600)
        // The viewpoint is centred on the graphic's own location.
        mapView.setViewpoint(Viewpoint(place, 5000.0))

        // the viewpoint's centre is the middle of the view, and the way back gives the same place
        val onScreen = mapView.locationToScreen(place)
        // The centre of 800 by 600 is (400, 300), with half a pixel allowed.
        assertEquals(400.0, onScreen.x, 0.5)
        assertEquals(300.0, onScreen.y, 0.5)
        // The point is projected to WGS84, so it is compared in the same degrees as place; both
        // calls can return null, hence the !!.
        val back = GeometryEngine.projectOrNull(
            mapView.screenToLocation(onScreen)!!, SpatialReference.wgs84()
        )!!
        assertEquals(114.18, back.x, 1e-6)
        assertEquals(22.31, back.y, 1e-6)

        // a tap on the marker finds its graphic; a tap far away finds nothing
        val hit = mapView.identifyGraphicsOverlay(overlay, onScreen, 5.0, false).getOrThrow()
        // The tap at the marker's own screen point finds the one graphic, recognised by its id
        // attribute.
        assertEquals(7, hit.graphics.single().attributes["id"])
        // The point (50, 50) lies 350 px left of and 250 px above the marker, far outside a 20 px
        // symbol plus the 5 px tolerance.
        val miss = mapView.identifyGraphicsOverlay(
            overlay, DoubleXY(50.0, 50.0), 5.0, false
        ).getOrThrow()
        assertEquals(0, miss.graphics.size)
    }

    @Test
    fun cultureHttpsUpgradeFieldDomainAndTimeIntervalReadPlainValues() {
        // a culture with no region reads back as its language alone
        val configuration = OAuthUserConfiguration("https://portal.example/portal", "clientId", "app://auth")
        // The culture string set on the core configuration is read back as a Locale: "en" gives
        // language only, and "zh-hk" gives language zh with region HK.
        configuration.coreOAuthUserConfiguration.culture = "en"
        assertEquals(Locale("en"), configuration.culture)
        configuration.coreOAuthUserConfiguration.culture = "zh-hk"
        assertEquals(Locale("zh", "HK"), configuration.culture)

        // only the scheme of an arcgis.com URL changes; the path and query keep their case
        assertEquals(
            "https://services.arcgis.com/AbC1/ArcGIS/rest/services/Parks/FeatureServer/0?token=XyZ",
            "http://services.arcgis.com/AbC1/ArcGIS/rest/services/Parks/FeatureServer/0?token=XyZ"
                .asHttpsIfArcGISorArcGISOnline()
        )

        // a field without a domain has none
        assertNull(FieldFormElement(CoreFieldFormElement(), false).domain)

        // a layer without a time interval has none
        assertNull(FeatureLayer.createWithFeatureTable(ServiceFeatureTable("https://services.example/FeatureServer/0")).timeInterval)
    }
}

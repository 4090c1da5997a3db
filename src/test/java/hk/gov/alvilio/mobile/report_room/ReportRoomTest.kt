/*
 * Tests of the Home tab's nearest report-room card, the room detail screen and the map screen, on
 * a tall screen so the card is laid out. home builds MainActivity and answers its permission
 * request; when permission is granted, it also builds the LocationService the app asked to start
 * and feeds it a GPS fix. card waits until the card shows a title. The detail and map screens are
 * built from the intents that the card's clicks start. The map tests poll the inner map view's
 * graphics overlays and callout, using the textView and tap helpers.
 */
package hk.gov.alvilio.mobile.report_room

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.view.GraphicsOverlay
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.location.core.LocationService
import hk.gov.alvilio.mobile.main.MainActivity
import hk.gov.alvilio.mobile.report_room.ui.detail.IxriRioDetailActivity
import hk.gov.alvilio.mobile.report_room.ui.map.MapActivity
import hk.gov.alvilio.mobile.report_room.ui.map.MapView
import hk.gov.alvilio.mobile.report_room.ui.map.layer.ReportListState
import hk.gov.alvilio.mobile.report_room.ui.map.layer.ReportMapViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The Home tab's nearest report room card, the room's details and the map of the rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ReportRoomTest : AppTest() {

    @Test
    fun cardShowsTheServedRoomNearestToTheDevice() {
        // A fix at Sha Tin, so the card must pick the Sha Tin room from the served list as the
        // nearest.
        val card = card(home(22.3819, 114.1895))
        assertEquals("Sha Tin Report Room", card.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("4 Sample Road, Sha Tin", card.findViewById<TextView>(R.id.address).text.toString())
    }

    @Test
    fun withLocationDeniedTheCardShowsTheDefaultRoom() {
        // When permission is denied, no service is built and no fix is sent, so the coordinates go
        // unused and the card shows its default room.
        val card = card(home(0.0, 0.0, granted = false))
        assertEquals("Wan Chai Division", card.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun detailShowsTheAddressAndOffersTheCall() {
        val main = home(22.3819, 114.1895)
        card(main).findViewById<View>(R.id.view).performClick()
        // Robolectric only records started activities, so the detail screen is built here from the
        // intent that the card's click started.
        val detail = Robolectric.buildActivity(IxriRioDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("4 Sample Road, Sha Tin", detail.findViewById<TextView>(R.id.room_address).text.toString())

        detail.findViewById<View>(R.id.call).performClick()
        val dial = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel: URI keeps the space inside the number.
        assertEquals("tel:3000 0004", dial.data.toString())

        detail.findViewById<View>(R.id.copy).performClick()
        val clip = detail.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("4 Sample Road, Sha Tin", clip.getItemAt(0).text.toString())
    }

    @Test
    fun mapShowsAMarkerPerServedRoom_aTapShowsItsCallout() {
        val main = home(22.3819, 114.1895)
        card(main).findViewById<View>(R.id.map_view).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val mapView = map.findViewById<MapView>(R.id.map_view).arcgisMapView
        // The rooms' overlay is told apart from the map's other overlays by a graphic that carries
        // a "titleEN" attribute.
        val rooms = await { mapView.graphicsOverlays.firstOrNull { overlay -> overlay.graphics.any { "titleEN" in it.attributes } } }
        // Five served rooms must give five graphics in that overlay.
        await { rooms.graphics.size.takeIf { it == 5 } }

        // the map then opens the callout of the room the card showed (on its own, after a delay)
        await { textView(mapView, "Sha Tin Report Room")?.takeIf { it.isShown && mapView.callout.isVisible } }

        // Point takes x then y, so these are the Sha Tin room's longitude and latitude in WGS84.
        val room = Point(114.189456, 22.381874, SpatialReference.wgs84())
        // Converts the room to screen pixels so that the tap lands on its marker wherever the
        // viewpoint currently is.
        val place = mapView.locationToScreen(room)
        tap(mapView, place.x.toFloat(), place.y.toFloat())
        // Lets the main looper run 500 ms of pending work, such as recentring, before anything is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the tapped room is centred and its callout shown
        val centre = mapView.locationToScreen(room)
        // A tolerance of one pixel absorbs rounding in the screen conversion.
        assertEquals(mapView.width / 2.0, centre.x, 1.0)
        assertEquals(mapView.height / 2.0, centre.y, 1.0)
        assertTrue(mapView.callout.isVisible)
        assertTrue(textView(mapView, "Sha Tin Report Room")!!.isShown)
    }

    @Test
    fun aRotatedMapShowsItsMapAndRoomsAgain() {
        val main = home(22.3819, 114.1895)
        card(main).findViewById<View>(R.id.map_view).performClick()
        // recreate() destroys and rebuilds the activity the way a rotation does, so the new
        // instance must load the map and all five room graphics again.
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().recreate().get()
        val mapView = map.findViewById<MapView>(R.id.map_view).arcgisMapView
        await { mapView.map }
        await { mapView.graphicsOverlays.firstOrNull { overlay -> overlay.graphics.count { "titleEN" in it.attributes } == 5 } }
    }

    /** Both pin layers of the map ask for the device's place as the map opens; the one fix answers both. */
    @Test
    fun mapPinLayersBothGetThePointsNearTheDevice() {
        val main = home(22.3819, 114.1895)
        card(main).findViewById<View>(R.id.map_view).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Two service start requests are expected, one from each pin layer; the second is only
        // drained, since building the service from the first one and sending a single fix must
        // answer both layers.
        val request = await { shadowOf(main.application).nextStartedService }
        await { shadowOf(main.application).nextStartedService }
        val service = Robolectric.buildService(LocationService::class.java, request).create().get()
        shadowOf(service.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.3819; longitude = 114.1895; time = System.currentTimeMillis() })
        for (layer in 1..2) {
            // ViewModelProvider returns the model already stored under this key in the activity's
            // store, and creates a new one only when there is none.
            val model = ViewModelProvider(map, ReportMapViewModel.createFactory(layer))[layer.toString(), ReportMapViewModel::class.java]
            // Waits until each layer's search result has become a ReportListState.Update.
            await { model.uiState.value.searchResult as? ReportListState.Update }
        }
    }

    @Test
    fun searchSuggestsEveryMatchingRoom_aSingleMatchShowsItsCallout() {
        val main = home(22.3819, 114.1895)
        card(main).findViewById<View>(R.id.map_view).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val mapView = map.findViewById<MapView>(R.id.map_view).arcgisMapView
        fun search(query: String) {
            map.findViewById<android.widget.EditText>(R.id.search_view).setText(query)
            map.findViewById<View>(R.id.go).performClick()
        }
        // a title part matches two rooms: both are suggested
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            .let { global -> global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*> }
        // Counts the windows before the search, so any window added afterwards is the popup.
        val shown = windows.size
        search("Sha")
        val popup = await { windows.takeIf { it.size > shown }?.last() as View? }
        val list = popup.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        await { list.takeIf { textView(it, "Tsim Sha Tsui Report Room") != null && textView(it, "Sha Tin Report Room") != null } }
        // Exactly the two rooms whose titles contain "Sha" are suggested.
        assertEquals(2, list.adapter!!.itemCount)
        // a telephone number matches one room: its callout shows at once
        search("3000 0002")
        await { textView(mapView, "Central Report Room")?.takeIf { it.isShown && mapView.callout.isVisible } }
    }

    /**
     * Depth-first search of the view tree for the first TextView whose whole text equals the given
     * text; returns null when there is none.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart, well under the long-press timeout, so
        // the pair reads as a single tap; the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The Home tab's map card once it shows a room. */
    private fun card(main: MainActivity): View {
        // The card is the parent of the map view container, which exists only after the Home tab
        // has been inflated.
        val card = await { main.findViewById<View>(R.id.map_view_container)?.parent as View? }
        // Waiting for a visible title means the card has filled in its room.
        await { card.findViewById<View>(R.id.title).takeIf { it.isShown } }
        return card
    }

    /** The main screen; the user answers its permission request and the device is at the place given. */
    private fun home(lat: Double, lng: Double, granted: Boolean = true): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the permission request that MainActivity makes when it starts.
        val request = await { shadowOf(main).lastRequestedPermission }
        // Grants the permissions on the shadow application as well, so later permission checks
        // agree with the answer sent below.
        if (granted) shadowOf(main.application).grantPermissions(*request.requestedPermissions)
        // Answers every requested permission the same way, all granted or all denied.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        if (granted) {
            // the host starts the location service the app asks for; the device then has a fix
            val service = Robolectric.buildService(LocationService::class.java, await { shadowOf(main.application).nextStartedService }).create().get()
            // simulateLocation hands the fix to the listeners that the service registered on this
            // LocationManager; its time is set to now.
            shadowOf(service.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
        }
        return main
    }
}

package app.service.dialog

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeLayoutState
import app.home.HomeViewModel
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.AppTest.Companion.await
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.location.core.LocationService
import hk.gov.alvilio.mobile.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opens the main screen (Home tab), the user having allowed what the home page asks for. */
fun openHome(): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The texts and picture descriptions shown under [view], in screen order. */
fun labels(view: View): List<String> =
    listOfNotNull(((view as? TextView)?.text ?: (view as? ImageView)?.contentDescription)?.toString()?.takeIf { it.isNotEmpty() }) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { labels(view.getChildAt(it)) } else emptyList()

/** The home page as the stand-in server's layout (home_1.json) lays it out. */
val servedHome = listOf("Anti-Deception", "Services", "e-Report", "Lost Property", "Crime Statistics", "Traffic",
    "Appointments", "Nearest report room", "Citizen Eye", "Social media platforms", "News", "Videos")

/** The shown part of [servedHome] under [activity]'s home list, once it shows the served-only section. */
fun homeSections(activity: Activity): List<String> = await {
    labels(activity.findViewById(R.id.list)).filter { it in servedHome }.takeIf { "Videos" in it }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HomeFragmentTest : AppTest() {

    @Test
    fun homeShowsTheSectionsOfTheServedLayout() {
        assertEquals(servedHome, homeSections(openHome()))
    }

    @Test
    fun weatherBannerShowsTheServedTemperatureOfTheNearestStation() {
        val home = openHome()
        // The device answers the location request with a fix in Sha Tin.
        val request = await { shadowOf(home.application).nextStartedService }
        val service = Robolectric.buildService(LocationService::class.java, request).create().get()
        shadowOf(service.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.4; longitude = 114.21; time = System.currentTimeMillis() })
        val temperature = await { home.findViewById<TextView>(R.id.temperature) }
        assertEquals("28°C", temperature.text.toString())
        assertEquals("78%", home.findViewById<TextView>(R.id.humidity).text.toString())
    }

    /** A layout update that moves the report room card above the services shows the sections in its order. */
    @Test
    fun aLayoutUpdateShowsTheSectionsInItsNewOrder() {
        val sections = sectionsAfterLayoutUpdate { served ->
            val map = served.first { it.styleString == "HOME_MAP" }
            served.toMutableList().apply {
                remove(map)
                add(indexOfFirst { it.styleString == "HOME_LIST_VERTICAL" }, map)
            }
        }
        assertEquals(listOf("Anti-Deception", "Nearest report room", "Services", "e-Report", "Lost Property", "Crime Statistics",
            "Traffic", "Appointments", "Citizen Eye", "Social media platforms", "News", "Videos"), sections)
    }

    /** A layout update whose head image section comes without a picture shows the other sections. */
    @Test
    fun aHeadImageSectionWithoutAPictureShowsTheOtherSections() {
        val sections = sectionsAfterLayoutUpdate { served ->
            served.map { if (it.styleString == "HOME_HEAD_IMAGE") LayoutItem<LayoutInfo>(it.styleString) else it }
        }
        assertEquals(servedHome, sections)
    }

    /**
     * The home tab's sections once the served layout, [change]d, is put in the home view model's layout state
     * (after the first load has ended), which the home list renders.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sectionsAfterLayoutUpdate(change: (List<LayoutItem<LayoutInfo>>) -> List<LayoutItem<LayoutInfo>>): List<String> {
        val home = openHome()
        homeSections(home)
        await { home.findViewById<SwipeRefreshLayout>(R.id.refresh).takeIf { !it.isRefreshing } }
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val layout = ViewModelProvider(fragment)[HomeViewModel::class.java].layoutState as MutableLiveData<HomeLayoutState>
        layout.value = HomeLayoutState.Succeed(change((layout.value as HomeLayoutState.Succeed).list))
        await { home.findViewById<RecyclerView>(R.id.list).takeIf { !it.hasPendingAdapterUpdates() && !it.isLayoutRequested } }
        return homeSections(home)
    }
}

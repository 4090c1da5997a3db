/*
 * Each test waits for the app start to finish writing home_1.json, deletes the stored home files,
 * writes its own, then loads the layout through LayoutRepository.loadLayout(false) or the opened
 * home screen and checks which section styles come out. The backend route for GET /json/home*
 * decides whether a fetch can succeed, and tearDown resets both the route and the files so nothing
 * carries into the next test.
 */
package layout

import app.directlogin.ResourcePaths
import backend.BackendServer
import app.layout.HomeLayoutType
import app.layout.getStyle
import app.service.dialog.homeSections
import app.service.dialog.openHome
import app.service.dialog.servedHome
import hk.gov.alvilio.mobile.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.TimeZone

/** The home layout sync: stored layout files against the versions of app_version.json (home: 1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class LayoutRepositoryTest : AppTest() {

    private val dir get() = File(ResourcePaths.paths.layoutDir)

    /** A stored home layout of [version] with the head image alone. */
    private fun store(version: String) {
        // The file name and both version fields carry the version, e.g. store("0") writes
        // home_0.json, which is older than the current version 1.
        File(dir, "home_$version.json").writeText("""{"version":"$version","layout":"home","data":[{"page":"home",
            "version":"$version","list":[{"style":"HOME_HEAD_IMAGE","dataList":[{"serviceId":"head"}]}]}]}""")
    }

    /**
     * The !! fails the test when loadLayout gives null, and getStyle turns each section into its
     * HomeLayoutType.
     */
    private fun loadedStyles() = runBlocking { LayoutRepository.getInstance().loadLayout(false) }!!.list.map { it.getStyle() }

    /** Waits until the start has synced the home layout (stored home_1.json). */
    private fun awaitStartSync() {
        await { File(dir, "home_1.json").takeIf { it.exists() && it.readText().trimEnd().endsWith("}") } }
    }

    private fun clearStored() {
        dir.listFiles { file -> file.name.startsWith("home") }?.forEach { it.delete() }
    }

    @After
    fun tearDown() {
        // Undoes the 500 route of the failed-server test, so later tests can fetch the served
        // layouts again.
        backend.route("GET /json/home*", backend.files("home", "/"))
        clearStored()
    }

    @Test
    fun olderStoredLayoutMakesTheHomeFetchAndShowTheNewerOne() {
        awaitStartSync()
        clearStored()
        store("0")
        // The stored version 0 is older than 1, so opening home must show the served sections and
        // store them as home_1.json, which the check finds by a style that store() never writes.
        assertEquals(servedHome, homeSections(openHome()))
        assertTrue(File(dir, "home_1.json").readText().contains("HOME_LIST_HORIZONTAL"))
    }

    @Test
    fun storedLayoutOfTheCurrentVersionIsUsedWithoutFetching() {
        awaitStartSync()
        clearStored()
        store("1")
        assertEquals(listOf(HomeLayoutType.HOME_HEAD_IMAGE), loadedStyles())
    }

    @Test
    fun aLayoutThatStartedAnHourAgoInHongKongIsShownOnADeviceInAnotherTimeZone() {
        awaitStartSync()
        clearStored()
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // start_date is written as Hong Kong wall time with no offset: at 12:00 UTC it reads
            // 19:00, which in the device's UTC zone would still lie seven hours ahead, so the
            // banner page is expected only if the date is read as UTC+8.
            val started = LocalDateTime.now(ZoneOffset.of("+8")).minusHours(1)
            File(dir, "home_1.json").writeText("""{"version":"1","layout":"home","data":[{"page":"home","version":"1",
                "list":[{"style":"HOME_HEAD_IMAGE","dataList":[{"serviceId":"head"}]}]},{"page":"home","version":"1",
                "start_date":"$started","list":[{"style":"HOME_BANNER","dataList":[{"serviceId":"banner"}]}]}]}""")
            assertEquals(listOf(HomeLayoutType.HOME_BANNER), loadedStyles())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun failedServerFallsBackToTheStoredThenTheBundledLayout() {
        awaitStartSync()
        backend.route("GET /json/home*") { BackendServer.json(it, 500, "{}") }
        clearStored()
        store("0")
        assertEquals(listOf(HomeLayoutType.HOME_HEAD_IMAGE), loadedStyles())
        clearStored()
        assertEquals(listOf(HomeLayoutType.HOME_HEAD_IMAGE, HomeLayoutType.HOME_BANNER, HomeLayoutType.HOME_HISTORY,
            HomeLayoutType.HOME_LIST_VERTICAL, HomeLayoutType.HOME_MAP, HomeLayoutType.CITIZEN_EYE), loadedStyles())
    }
}

package hk.gov.alvilio.mobile.common

import backend.BackendServer
import backend.LegacyRoutes
import hk.gov.alvilio.mobile.main.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The content update check that the first of the older screens starts. */
@RunWith(RobolectricTestRunner::class)
class ContentUpdaterTest : LegacyTest() {

    override val updateStarted = false

    @After
    fun restoreRoutes() {
        LegacyRoutes.register(backend)
    }

    @Test
    fun aNewerContentPackIsInstalledAndTheAppRestarts() {
        val screen = open("lono")
        val restart = await { shadowOf(screen).nextStartedActivity }
        assertEquals(LaunchActivity::class.java.name, restart.component!!.className)
        assertEquals("New content has been installed. The app will restart.", ShadowToast.getTextOfLatestToast())
        assertEquals("248", IOUtil.readInternalStorage(screen, "contentVersion.txt"))
        assertTrue(File(screen.filesDir, "www/highlights.html").isFile)
    }

    @Test
    fun aBlockedAppVersionIsToldToUpdate() {
        backend.route("GET /android/contentUpdateList.json") {
            BackendServer.json(it, 200, """{"blockAppVer":["0.9","1.0.0"],"contentPacks":[]}""")
        }
        val screen = open("lono")
        val dialog = await { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(FMA.content.getWord("$.misc.appNeedsUpdate"), shadowOf(dialog).message.toString())
        assertEquals("1.0.0", IOUtil.readPreference(screen, "blockApp"))
    }
}

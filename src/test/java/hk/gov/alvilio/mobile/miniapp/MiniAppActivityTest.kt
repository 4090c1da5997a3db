/*
 * Robolectric tests of the mini-app list screen, driven through the MiniAppPages helpers. One test
 * reads the names that the list's RecyclerView shows. The other presses the preview button, checks
 * that the scanner activity starts, and answers it with a scanned URL carrying appId and
 * publishId. It then checks that the list screen started the container activity with the version
 * that publishId names, and that the container serves the account page.
 */
package hk.gov.alvilio.mobile.miniapp

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.miniapp.MiniAppPages
import app.miniapp.MiniAppPages.ACCOUNT
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity as Container
import com.google.zxing.client.android.Intents
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mini-app list and QR-code preview screen. */
@RunWith(RobolectricTestRunner::class)
class MiniAppActivityTest : AppTest() {
    @Test
    fun theListShowsTheServersApps() {
        val list = MiniAppPages.listScreen()
        assertEquals(listOf("Hotline", "Account management"), MiniAppPages.names(list.findViewById<RecyclerView>(R.id.mini_list)))
    }

    @Test
    fun aScannedCodeOpensThePublishedVersionItNames() {
        val list = MiniAppPages.listScreen()
        list.findViewById<View>(R.id.preview).performClick()
        // The preview button has to start the scanner for a result. nextStartedActivityForResult
        // gives back that request, so its intent can be answered with receiveResult below.
        val scan = shadowOf(list).nextStartedActivityForResult
        assertEquals(AnyOrientationCaptureActivity::class.java.name, scan.intent.component!!.className)

        // Replays the scanner returning RESULT_OK with a URL in Intents.Scan.RESULT. The publishId
        // "preview-account" must lead to version 1.1.0-preview on the container's intent.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, "https://preview.example/?appId=$ACCOUNT&publishId=preview-account"))
        val opened = MiniAppPages.started(Container::class.java)
        assertEquals("1.1.0-preview", opened.getStringExtra("mini_app_version"))
        assertTrue(MiniAppPages.servedPage(MiniAppPages.webView(opened)).contains("<h1>Account management</h1>"))
    }
}

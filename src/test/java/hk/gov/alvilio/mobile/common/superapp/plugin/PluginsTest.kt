/*
 * Calls the app's JS-bridge plugins from a mini-app page and checks each answer. call returns a
 * pair: a success flag and the answer text, which most tests parse as JSON. Tests that touch files
 * rely on Robolectric's content resolver, storage and media shadows. One test lowers
 * Build.VERSION.SDK_INT for a single call and restores it in a finally block. The download test is
 * answered asynchronously: the page calls callPlugin with its own id, and answer() reads the reply
 * for that id once the folder picker has been cancelled.
 */
package hk.gov.alvilio.mobile.common.superapp.plugin

import android.Manifest
import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import app.miniapp.MiniAppPages.accountPage
import app.miniapp.MiniAppPages.answer
import app.miniapp.MiniAppPages.call
import app.miniapp.MiniAppPages.started
import hk.gov.alvilio.mobile.AppTest
import io.dcloud.feature.unimp.DCUniMPJSCallback
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File

/** The JS-bridge plugins the app registers, called from a mini-app page. */
@RunWith(RobolectricTestRunner::class)
class PluginsTest : AppTest() {
    /**
     * The getter reads the running test's Robolectric application on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theBridgePluginAnswersUserInfoWithTheAppSettings() {
        val (ok, result) = call(accountPage(), "SuperAppBridgePlugin", "userInfo", "{}")
        assertTrue(ok)
        val info = JSONObject(result)
        // userInfo reports language, font size and display mode, and these are the values the test
        // app starts with.
        assertEquals(listOf("en", "default", "auto"), listOf(info["language"], info["fontsize"], info["display"]))
    }

    @Test
    fun theBase64PdfPluginSavesTheDecodedFileInDownloads() {
        val web = accountPage()
        val saved = ByteArrayOutputStream()
        // Whatever the plugin writes to this downloads URI is captured in saved, so the file's
        // bytes can be compared below.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/downloads/1"), saved)
        val pdf = "%PDF-1.4\n".toByteArray()
        // NO_WRAP keeps the Base64 text on one line, so the plugin receives it without line
        // breaks.
        val params = JSONObject().put("base64String", Base64.encodeToString(pdf, Base64.NO_WRAP))
            .put("fileName", "report").put("fileExtension", "pdf")

        val (ok, result) = call(web, "CEPCRP_CustomBASE64PDF", "save", params.toString())
        assertTrue(ok)
        // msg is the path the plugin reports. It ends in fileName plus "." plus fileExtension,
        // here report.pdf.
        assertEquals("/external/downloads/report.pdf", JSONObject(result)["msg"])
        assertArrayEquals(pdf, saved.toByteArray())
        // single() also checks that the save made exactly one MediaStore insert.
        val file = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("report.pdf", file.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun onOlderAndroidThePdfIsSavedWithTheStoragePermissionsAlone() {
        val web = accountPage()
        // No output stream is registered here, so the bytes must reach a real file in the public
        // Downloads folder. Both storage permissions are granted for that path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val pdf = "%PDF-1.4\n".toByteArray()
        val params = JSONObject().put("base64String", Base64.encodeToString(pdf, Base64.NO_WRAP))
            .put("fileName", "older").put("fileExtension", "pdf")
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to Android 9 for this one call only, so the plugin takes its
        // older-Android path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        val (ok, result) = try {
            call(web, "CEPCRP_CustomBASE64PDF", "save", params.toString())
        } finally {
            // The real level is put back even if the call throws, because later tests read it.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // When ok is false, the plugin's answer text is shown as the failure message.
        assertTrue(result, ok)
        assertArrayEquals(pdf, File(downloads, "older.pdf").readBytes())
    }

    @Test
    fun aDownloadWhoseFolderPickerIsCancelledAnswersThePageWithAFailure() {
        val web = accountPage()
        // A fresh id for each run keeps this answer apart from any other answer the page holds.
        val id = "c" + System.nanoTime()
        web.callPlugin("SuperAppBridgePlugin", "downloadFile", JSONObject().put("url", System.getProperty("backend.url") + "/files/report.pdf").toString(), id)
        // started gives the intent that launched DownloadFilePluginActivity, so the screen is
        // built just as the plugin started it.
        val screen = Robolectric.buildActivity(DownloadFilePluginActivity::class.java, started(DownloadFilePluginActivity::class.java)).setup().get()
        val picker = await { shadowOf(screen).nextStartedActivityForResult }
        // The picker comes back with RESULT_CANCELED and no data, and the plugin answers the
        // page's id with a failure.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        val (ok, result) = answer(web, id)
        assertFalse(ok)
        assertEquals("No folder selected", JSONObject(result)["msg"])
    }

    @Test
    fun theVideoPluginAnswersTheInfoOfAVideoFile() {
        val web = accountPage()
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        // The shadow reports a duration of 2500 ms for this path, and the plugin answers it in
        // seconds: 2500 / 1000 = 2.5.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2500")

        val (ok, result) = call(web, "CEPCRP_CustomVideoCompress", "CEPCRP_CustomVideoInfo", JSONObject().put("path", video.path).toString())
        assertTrue(ok)
        val info = JSONObject(result)
        // size is the 2048 bytes written, and displaySize shows them as 2048 / 1024 = 2.00 KiB.
        assertEquals(listOf("clip.mp4", "mp4", 2.5, 2048, "2.00 KiB"),
            listOf(info["name"], info["extension"], info["duration"], info["size"], info["displaySize"]))
    }

    @Test
    fun theVideoUploadRefusesTheAppsPrivateFilesButSendsACachedVideo() {
        val web = accountPage()
        val url = System.getProperty("backend.url") + "/files/upload"
        // One file in the files folder and one in the databases folder stand for the app's private
        // storage. Each must be answered with PERMISSION_DENIED.
        for (file in listOf(File(app.filesDir, "notes.txt"), app.getDatabasePath("app.db"))) {
            file.parentFile!!.mkdirs()
            file.writeText("private")
            val upload = call(web, "CEPCRP_CustomVideoCompress", "CEPCRP_CustomVideoUpload", JSONObject().put("url", url).put("filePath", file.path).toString())
            assertEquals(false to "PERMISSION_DENIED", upload.first to JSONObject(upload.second)["msg"])
        }
        // A file in the cache folder is accepted, and the upload goes to the backend's
        // /files/upload route.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        assertTrue(call(web, "CEPCRP_CustomVideoCompress", "CEPCRP_CustomVideoUpload", JSONObject().put("url", url).put("filePath", video.path).toString()).first)
    }

    @Test
    fun theDalleTroPluginAnswersWithTheBusinessInfoFromTheServer() {
        // The business ID goes to the test backend. The answer wraps the HTTP code and the
        // response body, which arrives as a string and is parsed again below.
        val (ok, result) = call(accountPage(), "DalleTroApiPlugin", "getBusinessInfo", "{\"businessID\":\"BR-001\"}")
        assertTrue(ok)
        val answer = JSONObject(result)
        assertEquals(200, answer["code"])
        assertEquals("Example Trading Limited", JSONObject(answer.getString("body"))["name"])
    }

    @Test
    fun callsWithMissingOrMalformedArgumentsAnswerWithAnError() {
        val web = accountPage()
        // The url key is missing, and the upload answers with its own empty-url message.
        val upload = call(web, "CEPCRP_CustomVideoCompress", "CEPCRP_CustomVideoUpload", "{\"filePath\":\"/clip.mp4\"}")
        assertEquals(false to "url can not be empty", upload.first to JSONObject(upload.second)["msg"])

        // body must be JSON text, so a plain string gives a params error.
        val sign = call(web, "DalleTroApiPlugin", "v2_pdfSign", "{\"token\":\"t\",\"body\":\"not json\"}")
        assertFalse(sign.first)
        assertTrue(JSONObject(sign.second).getString("msg").startsWith("params error"))

        // The PDF plugin's failure answer is a quoted string rather than a JSON object, so only
        // its start is checked.
        val pdf = call(web, "CEPCRP_CustomBASE64PDF", "save", "not json")
        assertFalse(pdf.first)
        assertTrue(pdf.second.startsWith("\"The file not download successfully."))
    }

    @Test
    fun aUniMiniProgramIsAnsweredWhenItHidesItsLoadingBox() {
        // The page is opened for its set-up, but the plugin is created directly and called with a
        // uni app id instead of through the page.
        accountPage()
        val plugin = SuperAppBridgePlugin()
        val answers = mutableListOf<Any>()
        plugin.execute("__UNI__demo", "showLoadingBox", "{}", DCUniMPJSCallback { answers += it })
        plugin.execute("__UNI__demo", "hideLoadingBox", "{}", DCUniMPJSCallback { answers += it })
        // Each callback gets JSON text whose ret is success: one answer for showing the box and
        // one for hiding it.
        assertEquals(listOf("success", "success"), answers.map { JSONObject(it.toString())["ret"] })
    }
}

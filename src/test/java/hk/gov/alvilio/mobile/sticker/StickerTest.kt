/*
 * Robolectric tests of the sticker packs: the More sheet's entry to the packs list, a pack's
 * sticker grid and its share intent, and adding a pack to WhatsApp, including the result that
 * comes back. The Before hook links the folder the app computed once per process to this test's
 * files folder, and empties FileProvider's root cache, so files and content URIs resolve under the
 * current filesDir. openShapes, addToWhatsApp, install and open set up screens and a fake
 * installed package. itemOf and textView find list rows by their text.
 */
package hk.gov.alvilio.mobile.sticker

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.directlogin.ResourcePaths
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.main.MainActivity
import hk.gov.alvilio.mobile.sticker.ui.StickerPackDetailActivity
import hk.gov.alvilio.mobile.sticker.ui.StickerPacksActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stickerview.StickerPackNotAddedDialog
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class StickerTest : AppTest() {

    /**
     * The app works its file paths out once a process (so does FileProvider its roots), while each
     * Robolectric test has a files folder of its own: the folder the paths name leads to this one.
     */
    @Before
    fun followThisTestsFilesFolder() {
        // This test's own files folder, which is different in every Robolectric test.
        val files = RuntimeEnvironment.getApplication().filesDir
        // Two levels above stickerDir is the files folder that the app's paths were computed
        // against, earlier in the process.
        val kept = File(ResourcePaths.paths.stickerDir).parentFile!!.parentFile!!
        // an earlier test's app may still write there: retry until the link stands
        repeat(10) {
            // canonicalPath follows a link, so a link that already points here is left alone and
            // the loop does nothing.
            if (kept.canonicalPath != files.canonicalPath) {
                val link = kept.toPath()
                // Removes an old link, or a real folder together with its contents. Failures are
                // ignored so that a later pass can try again.
                runCatching { if (Files.isSymbolicLink(link)) Files.delete(link) else kept.deleteRecursively() }
                // Creation fails while something still stands at the path, so the outer repeat
                // retries up to ten times.
                runCatching { Files.createSymbolicLink(link, files.toPath()) }
            }
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun moreSheetListsTheServedPacks() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.more_tab).performClick()
        val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Clicks go to the list row, so the row holding the sticker label is tapped, not the label
        // itself.
        itemOf(await { textView(sheet.window!!.decorView, main.getString(R.string.more_sticker)) }).performClick()
        val packs = open<StickerPacksActivity>(shadowOf(main).nextStartedActivity)
        // the served list has a second pack the bundled one lacks
        val list = packs.findViewById<RecyclerView>(R.id.list)
        await { textView(list, "Shapes") }
        // The bundled pack plus the served "Shapes" pack make two rows.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun detailShowsThePacksStickers_shareSendsTheImageUri() {
        val detail = openShapes()
        // The title may be set on the support action bar or directly on the toolbar, so either one
        // is accepted.
        assertEquals("Shapes", detail.supportActionBar?.title ?: detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val grid = detail.findViewById<RecyclerView>(R.id.list)
        // Waits until three children exist, which means the grid has been laid out.
        await { grid.getChildAt(2) }
        assertEquals(3, grid.adapter!!.itemCount)

        grid.getChildAt(0).performClick()
        val preview = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        preview.findViewById<View>(R.id.share).performClick()
        // Share starts a chooser for a result; the ACTION_SEND intent is carried inside the
        // chooser's EXTRA_INTENT.
        val chooser = shadowOf(detail).nextStartedActivityForResult.intent
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // the URI hands out the sticker file the server served
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${detail.packageName}.provider", uri.authority)
        // The provider maps its "/files/" root onto filesDir, which is why the Before hook's link
        // has to point at this test's folder.
        val file = File(detail.filesDir, uri.path!!.removePrefix("/files/"))
        // Compares the shared file byte for byte with the first sticker of pack 2 in the backend
        // stub data.
        assertArrayEquals(File("stubs/backend/data/sticker/2/01.webp").readBytes(), file.readBytes())
    }

    @Test
    fun addToWhatsAppSendsThePackAndTheProviderAnswersForIt() {
        // WhatsApp has to look installed; without it, the add button only shows a toast, as the
        // last test checks.
        install("com.whatsapp")
        val detail = openShapes()
        val add = addToWhatsApp(detail)
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        assertEquals("com.whatsapp", add.`package`)
        assertEquals("2", add.getStringExtra("sticker_pack_id"))
        val authority = add.getStringExtra("sticker_pack_authority")

        // WhatsApp reads the pack back through that authority
        detail.contentResolver.query(Uri.parse("content://$authority/metadata/2"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Shapes", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
        }
        // The stickers query returns one row per sticker, three for Shapes.
        detail.contentResolver.query(Uri.parse("content://$authority/stickers/2"), null, null, null, null)!!.use {
            assertEquals(3, it.count)
        }
    }

    @Test
    fun aPackWhatsAppRefusesShowsTheNotAddedDialog_aCancelShowsNothing() {
        install("com.whatsapp")
        val detail = openShapes()
        val tag = "StickerPackNotAddedMessage"
        // A cancel without a validation_error extra must add no dialog fragment.
        shadowOf(detail).receiveResult(addToWhatsApp(detail), Activity.RESULT_CANCELED, Intent())
        await { true }
        assertNull(detail.supportFragmentManager.findFragmentByTag(tag))

        // A cancel that carries a validation_error must show the not-added dialog under its tag.
        shadowOf(detail).receiveResult(addToWhatsApp(detail), Activity.RESULT_CANCELED, Intent().putExtra("validation_error", "sticker too large"))
        await { detail.supportFragmentManager.findFragmentByTag(tag) as? StickerPackNotAddedDialog }
    }

    @Test
    fun withoutWhatsAppAddingTellsTheUserAndStartsNothing() {
        val detail = openShapes()
        detail.findViewById<View>(R.id.add_sticker).performClick()
        assertEquals(detail.getString(R.string.sticker_add_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast())
        // Only a toast is shown: no intent is started at all.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    /** The packs screen (as the More sheet starts it), then a tap on the served "Shapes" pack. */
    private fun openShapes(): StickerPackDetailActivity {
        // Built without an extra intent, as the More sheet starts it.
        val packs = Robolectric.buildActivity(StickerPacksActivity::class.java).setup().get()
        itemOf(await { textView(packs.findViewById(R.id.list), "Shapes") }).performClick()
        return open(shadowOf(packs).nextStartedActivity)
    }

    /** Taps "add to WhatsApp": the intent it starts for a result. */
    private fun addToWhatsApp(detail: StickerPackDetailActivity): Intent {
        detail.findViewById<View>(R.id.add_sticker).performClick()
        return shadowOf(detail).nextStartedActivityForResult.intent
    }

    /**
     * Registers a minimal enabled package so that package manager lookups for this name find it.
     */
    private fun install(name: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
    }

    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Walks up the parents to the view whose parent is the RecyclerView, which is the row item;
     * first throws NoSuchElementException if there is no such view.
     */
    private fun itemOf(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text, or null
     * when there is none.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}

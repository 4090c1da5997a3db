/*
 * Walks the app from LaunchActivity through the guide's skip button to MainActivity, building each
 * next screen from the Intent the last one started. It then grants the permissions the main screen
 * asks for and lets the screen's work settle. Finally it prints the texts of the visible TextViews
 * and draws the whole window into a PNG; native graphics mode lets the drawing produce real
 * pixels.
 */
package hk.gov.alvilio.mobile

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import hk.gov.alvilio.mobile.guide.GuideActivity
import hk.gov.alvilio.mobile.main.LaunchActivity
import hk.gov.alvilio.mobile.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): runs the app under Robolectric with the backend stand-in, from the launcher
 * through the first-run tour to the main screen, prints the main screen's visible texts and saves
 * it as target/main-screen.png. Not a test: `mvn -B test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart : AppTest() {
    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val guide = open<GuideActivity>(shadowOf(launcher).nextStartedActivity)
        guide.findViewById<View>(R.id.skip).performClick()
        val main = open<MainActivity>(shadowOf(guide).nextStartedActivity)
        // The window must be laid out with a width, since save creates a bitmap of the view's
        // size.
        await { main.window.decorView.takeIf { it.width > 0 } }
        // The user allows what the home page asks for (location, notifications).
        val request = await { shadowOf(main).lastRequestedPermission }
        // Granted first, so checks made after the callback also find the permissions held.
        shadowOf(main.application).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // 1.5 s of real time for background work, then await { true } runs the main looper once to
        // apply what that work posted.
        Thread.sleep(1500)
        await { true }
        println("Main screen:")
        texts(main.window.decorView).forEach { println("  $it") }
        save(main.window.decorView, File("target/main-screen.png"))
    }

    private inline fun <reified T : Activity> open(intent: android.content.Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun texts(view: View): List<String> = when {
        // A view that is not shown, or has no part on screen, is skipped along with all its
        // children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Texts are trimmed, and blank or null ones are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates target if it is missing; the path names a directory, so parentFile is not null.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}

package app.layout.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hk.gov.alvilio.mobile.AppTest.Companion.await
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the main screen and its e-Report tab; gives the services list once it shows the e-Report group. */
fun openServices(): Pair<MainActivity, RecyclerView> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(R.id.e_report_bg).performClick()
    val page = await { main.supportFragmentManager.fragments.filterIsInstance<HotServicesFragment>().firstOrNull()?.view }
    val list = page.findViewById<RecyclerView>(R.id.list)
    await { shown(list).takeIf { "Lost Property" in it && "Traffic" !in it } }
    return main to list
}

/** The texts shown under [view], in screen order (lists are laid out in full first). */
fun shown(view: View): List<String> {
    if (view is RecyclerView) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }
    return when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The row of [list] that shows [text]. */
fun row(list: RecyclerView, text: String): View = await {
    shown(list)
    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in shown(it) }
}

/** The next activity started (from any screen) that [matches]; others started before it are passed over. */
fun started(matches: (Intent) -> Boolean): Intent = await {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    generateSequence { app.nextStartedActivity }.firstOrNull(matches)
}

fun startedScreen(name: String): Intent = started { it.component?.shortClassName?.endsWith(name) == true }

fun signOut() = runBlocking { UserDataSource.logout() }

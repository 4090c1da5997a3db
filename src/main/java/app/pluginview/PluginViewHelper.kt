package app.pluginview

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import hk.gov.alvilio.mobile.common.superapp.loading.ui.LoadingView

/**
 * Shows the loading box over a mini app page: in [container], or else in the parent of [anchor]
 * (the page's web view), or else over the activity's content.
 */
class PluginViewHelper(
    private val context: Context,
    private val anchor: View?,
    private val container: ViewGroup?,
) {
    private var loadingView: LoadingView? = null

    fun isVisible(): Boolean = loadingView?.parent != null

    fun show() {
        val parent = container
            ?: anchor?.parent as? ViewGroup
            ?: (context as? Activity)?.findViewById(android.R.id.content)
            ?: return
        val view = LoadingView(context)
        // Swallows touches so the page can't be used while it loads.
        view.isClickable = true
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loadingView = view
    }

    fun hide() {
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingView = null
    }
}

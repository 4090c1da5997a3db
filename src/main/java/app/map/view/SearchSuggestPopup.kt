/*
 * Shows search suggestions in a PopupWindow that drops down under an anchor view, and keeps a
 * reference to the latest popup only. showSuggestions closes any open popup, inflates a list and
 * fills it through setupSuggestionList. It then posts the show call to the main handler. Picking
 * an item closes the popup and passes that item's origin, cast to T, to the caller's listener.
 */
package app.map.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.foreground.AppContext
import app.util2.DimensionUtils
import hk.gov.alvilio.mobile.R
import map.SearchResultItem

class SearchSuggestPopup {

    /**
     * Replaced on each showSuggestions and never reset to null, so isPopupShowing reads the
     * isShowing state of the latest popup.
     */
    private var popup: PopupWindow? = null

    fun dismissPopup() {
        popup?.dismiss()
    }

    fun isPopupShowing(): Boolean {
        return popup?.isShowing ?: false
    }

    /**
     * A new ItemListAdapter is created on every call, and its click handler routes through
     * selectSuggestion, so a pick also closes the popup.
     */
    fun <T> setupSuggestionList(
        context: Context,
        recyclerView: RecyclerView,
        suggestionList: List<SearchResultItem>,
        onSuggestionSelected: (T) -> Unit
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = ItemListAdapter()
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(
            { item ->
                selectSuggestion(item, onSuggestionSelected)
            }
        )

        adapter.setItems(suggestionList)
    }

    fun <T> showSuggestions(
        context: Context,
        parent: ViewGroup,
        anchorView: View,
        mapper: () -> List<SearchResultItem>,
        listener: (T) -> Unit
    ) {
        // Keeps at most one popup open at a time.
        if (isPopupShowing()) {
            dismissPopup()
        }
        // Inflate the layout for the popup menu
        val popupView: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_map_search_suggest_result_pop_up, parent, false)

        // Set up the RecyclerView
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.list)
        // The mapper runs once here, so the list is fixed for the life of this popup.
        setupSuggestionList(context, recyclerView, mapper.invoke(), listener)


        val popupWidth = anchorView.width
        // The height is fixed at six 40dp rows (240dp) whatever the number of suggestions.
        val popupHeight = 6 * DimensionUtils.dpToPx(40f)

        // Create the PopupWindow
        val popupWindow = PopupWindow(popupView, popupWidth, popupHeight)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Show the popup from the main handler
        AppContext.mainHandler.post {
            showPopupIfAlive(context, popupWindow, anchorView)
        }
        popup = popupWindow
    }

    private fun <T> selectSuggestion(item: SearchResultItem, onSuggestionSelected: (T) -> Unit) {
        // The popup closes before the callback runs, and the callback gets the item's `origin`,
        // not the item itself.
        dismissPopup()
        @Suppress("UNCHECKED_CAST")
        onSuggestionSelected.invoke(item.origin as T)
    }

    private fun showPopupIfAlive(context: Context, popup: PopupWindow, anchorView: View) {
        // The context must be an Activity or a ClassCastException follows. The check skips showing
        // if the activity is ending by the time the post runs.
        val activity = context as Activity
        if (!activity.isDestroyed && !activity.isFinishing) {
            // horizontalOffset and verticalOffset are set to adjust the position of the popup
            popup.showAsDropDown(anchorView, 0, DimensionUtils.dpToPx(6f))
        }
    }
}

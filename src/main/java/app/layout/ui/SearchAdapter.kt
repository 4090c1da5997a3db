/*
 * Provides a single search row whose buttons open the search, bookmark and history screens or show
 * a filter popup. Click listeners are attached once per holder in onCreateViewHolder, so
 * onBindViewHolder has nothing to do. The filter popup is built on the first filter tap from the
 * lifecycle, view model and filter list given to the constructor. Later taps reuse the same
 * instance and show it anchored at the row's root view.
 */
package app.layout.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryViewModel
import app.databinding.ItemServiceSearchBinding
import app.util2.disableEditing
import app.util2.dp
import app.util2.expandTouchArea
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.services.ui.bookmark.BookmarkActivity
import hk.gov.alvilio.mobile.services.ui.history.HistoryActivity
import hk.gov.alvilio.mobile.services.ui.search.SearchServicesActivity

class SearchAdapter(
    private val context : Context,
    private val lifecycleOwner : LifecycleOwner,
    private val viewModel : CategoryViewModel,
    private val filterList : List<LayoutInfo>
): RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    /**
     * Stays null until the first filter tap and is then kept for the adapter's lifetime. It is
     * constructed with the root view of the holder that first opened it.
     */
    private var searchPopup : ServiceFilterPopup? = null

    override fun getItemCount() : Int {
        return 1
    }

    override fun getItemViewType(position: Int) : Int {
        // The layout resource id doubles as the view type, so this row never matches the group and
        // list types that ServiceItemDecoration checks for.
        return R.layout.item_service_search
    }

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : SearchViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemServiceSearchBinding.inflate(
            inflater,
            parent,
            false
        )

        return SearchViewHolder(binding).also {
            it.binding.search.setOnClickListener { view ->
                openSearch(view)
            }
            it.binding.bookmark.setOnClickListener { view ->
                openBookmark(view)
            }
            it.binding.history.setOnClickListener { view ->
                openHistory(view)
            }
            // The holder is captured when it is created, because the popup needs that holder's
            // binding root both to construct it and as the anchor for showAt.
            it.binding.filter.setOnClickListener { view ->
                togglePopup(
                    it,
                    view
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder : SearchViewHolder,
        position : Int
    ) {
        // The search row has no per-position data to bind.
    }

    private fun openSearch(view : View) {
        SearchServicesActivity.launch(context)
    }

    private fun openBookmark(view : View) {
        BookmarkActivity.start(context)
    }

    private fun openHistory(view : View) {
        HistoryActivity.start(context)
    }

    private fun togglePopup(
        holder : SearchViewHolder,
        view : View
    ) {
        // The popup is created only while searchPopup is null; every tap, including the first,
        // then calls showAt on the same instance.
        if (searchPopup == null) {
            searchPopup = ServiceFilterPopup(
                context,
                lifecycleOwner.lifecycle,
                holder.binding.root,
                viewModel,
                filterList
            )
        }
        searchPopup?.showAt(holder.binding.root)
    }

    class SearchViewHolder(
        val binding : ItemServiceSearchBinding,
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        init {
            // Runs once per holder rather than on each bind. The search view is made non-editable,
            // since searching happens on the screen that the search button opens. The history,
            // bookmark and filter icons get larger hit areas using the 8dp and 12dp values.
            binding.searchView.disableEditing()
            binding.history.expandTouchArea(8f.dp, 12f.dp)
            binding.bookmark.expandTouchArea(8f.dp, 12f.dp)
            binding.filter.expandTouchArea(8f.dp, 12f.dp)
        }
    }
}

/*
 * Keeps the concatAdapter inherited from HomeAdapterBase in step with a list of page sections: one
 * child adapter per section, followed by a spacing adapter. buildAdapters walks the sections in
 * order. For each one, createAdapter reuses the child already at that index when its class
 * matches, otherwise inserts a new one there, and then feeds it the section's data. Afterwards
 * every child not produced by this pass is removed and a fresh HomeSpacingAdapter is appended.
 * Clicks from service lists are routed by view id to an info dialog or to DirectLoginRouter, and
 * list changes are passed back to the view model.
 */
package app.layout.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryViewModel
import app.directlogin.DirectLoginRouter
import app.home.base.HomeAdapterBase
import app.home.base.HomeSpacingAdapter
import app.layout.section.SectionItem
import app.report.ReportManager
import app.serviceinfo.ServiceInfoDialog
import entry.ServiceEntry
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class LayoutAdapterBuilder(
    private val fragment: Fragment,
    private val viewModel: CategoryViewModel
): HomeAdapterBase() {

    /**
     * Dispatches on the clicked view's id: R.id.info opens the service info dialog, and
     * R.id.content hands the item to DirectLoginRouter with ReportManager::report as its reporting
     * callback; any other id is ignored.
     */
    private fun onItemAction(view: View, item: LayoutInfo) {
        when (view.id) {
            R.id.info -> {
                ServiceInfoDialog.show(fragment.childFragmentManager, item)
            }
            R.id.content -> {
                DirectLoginRouter.routeLayoutInfo(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    item,
                    ReportManager::report
                )
            }
        }
    }

    /**
     * Registered as the list listener of each newly created ServiceListAdapter, so that adapter's
     * list changes reach viewModel.onCategoriesChanged.
     */
    private fun onItemsChanged(items: List<ServiceEntry>) {
        viewModel.onCategoriesChanged(items)
    }

    /**
     * Returns the adapter for one section. It reuses one already in `concatAdapter` only when the
     * same class sits at this index; otherwise it inserts a new one at this index.
     */
    private fun createAdapter(sectionItem: SectionItem, index: Int): RecyclerView.Adapter<*> {
        return when (sectionItem) {
            is SectionItem.Header -> {
                // Reuse an adapter of the same class already placed at this position
                val existing = concatAdapter.adapters.filterIndexed { i, adapter ->
                    "${adapter::class}$i" == "${HeaderAdapter::class}$index"
                }
                val headerAdapter: HeaderAdapter
                if (existing.isNotEmpty()) {
                    headerAdapter = existing[0] as HeaderAdapter
                } else {
                    headerAdapter = HeaderAdapter(fragment.requireContext())
                    // Inserting shifts later children one place, so later lookups see them at new
                    // indices. For example, with children [ServiceListAdapter, HomeSpacingAdapter]
                    // and sections [Header, Services], the header goes in at 0, and the list
                    // adapter, now at 1, is reused for index 1.
                    concatAdapter.addAdapter(index, headerAdapter)
                }
                // The title is set on every build, whether the adapter was reused or new.
                headerAdapter.title = sectionItem.title
                headerAdapter
            }

            is SectionItem.Services -> {
                val existing = concatAdapter.adapters.filterIndexed { i, adapter ->
                    "${adapter::class}$i" == "${ServiceListAdapter::class}$index"
                }
                val serviceAdapter: ServiceListAdapter
                if (existing.isNotEmpty()) {
                    serviceAdapter = existing[0] as ServiceListAdapter
                } else {
                    serviceAdapter = ServiceListAdapter(fragment.requireActivity())
                    // The click and list listeners are set only when the adapter is created; a
                    // reused one keeps them, while submitList below runs on every build.
                    serviceAdapter.setItemClickListener(::onItemAction)
                    serviceAdapter.setListListener(::onItemsChanged)
                    concatAdapter.addAdapter(index, serviceAdapter)
                }
                serviceAdapter.submitList(sectionItem.services)
                serviceAdapter
            }

            is SectionItem.Search -> {
                val existing = concatAdapter.adapters.filterIndexed { i, adapter ->
                    "${adapter::class}$i" == "${SearchAdapter::class}$index"
                }
                val searchAdapter: SearchAdapter
                if (existing.isNotEmpty()) {
                    searchAdapter = existing[0] as SearchAdapter
                } else {
                    // sectionItem.filters reach only a newly created SearchAdapter; a reused one
                    // is returned unchanged.
                    searchAdapter = SearchAdapter(
                        fragment.requireContext(),
                        fragment.viewLifecycleOwner,
                        viewModel,
                        sectionItem.filters
                    )
                    concatAdapter.addAdapter(index, searchAdapter)
                }
                searchAdapter
            }
        }
    }

    fun buildAdapters(sections: List<SectionItem>, each: (RecyclerView.Adapter<*>) -> Unit) {
        val newAdapters = sections.mapIndexed { index, sectionItem ->
            val adapter = createAdapter(sectionItem, index)
            // Called once per section, in section order, right after that section's adapter is
            // found or created.
            each(adapter)
            adapter
        }
        // Removes children from earlier builds that no section reused. This includes the previous
        // HomeSpacingAdapter, which is never in newAdapters, so after the append below the spacing
        // adapter sits last.
        concatAdapter.adapters.subtract(newAdapters.toSet()).forEach {
            concatAdapter.removeAdapter(it)
        }
        concatAdapter.addAdapter(HomeSpacingAdapter())
    }

    fun updateServices(items: List<ServiceEntry>) {
        concatAdapter.adapters.forEach {
            // `return` leaves `updateServices` itself, so only the first ServiceListAdapter gets
            // the list.
            if (it is ServiceListAdapter) {
                it.submitList(items)
                return
            }
        }
    }

    fun updateSpacing(spacing: Int) {
        // Only the first HomeSpacingAdapter gets the value; if concatAdapter holds none, the call
        // has no effect.
        concatAdapter.adapters.forEach {
            if (it is HomeSpacingAdapter) {
                it.setSpacing(spacing)
                return
            }
        }
    }

}

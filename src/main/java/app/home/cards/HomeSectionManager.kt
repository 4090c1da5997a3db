/*
 * Turns a list of layout sections into adapters held in the inherited concatAdapter, and reuses an
 * existing adapter when one of the same class sits at the same position. updateAdapters walks the
 * sections in order. For each one it calls getOrCreateAdapter, which creates or reuses the adapter
 * for the section's style and pushes the section's data into it. It then removes every adapter
 * that was not used and appends a fresh spacing adapter. Click listeners set when an adapter is
 * created send taps to DirectLoginRouter or to mainViewModel's grouping load. bottomSpacing
 * carries the last spacing height from setBottomSpacing into spacing adapters created later.
 */
package app.home.cards

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.directlogin.DirectLoginRouter
import app.home.HomeViewModel
import app.home.base.HomeAdapterBase
import app.home.base.HomeSpacingAdapter
import app.layout.HomeLayoutType
import app.layout.getStyle
import app.report.ReportManager
import historyui.LayoutRowAdapter
import home.banner.BannerAdapter2
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.home.ui.adapters.list.horizontal.HomeListHorizontalAdapter
import hk.gov.alvilio.mobile.home.ui.adapters.list.vertical.HomeListVerticalAdapter
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.main.MainViewModel

class HomeSectionManager(
    private val fragment: Fragment,
    private val mainViewModel: MainViewModel,
    private val homeViewModel: HomeViewModel
) : HomeAdapterBase() {

    /**
     * Holds the height passed to setBottomSpacing; -1 means none was set, so new spacing adapters
     * keep their default.
     */
    private var bottomSpacing = -1

    /**
     * Used by banner taps; routes the LayoutInfo without a report callback.
     */
    private fun openLayoutDetail(info: LayoutInfo) {
        DirectLoginRouter.routeLayoutInfo(
            fragment.requireActivity(),
            fragment.childFragmentManager,
            info
        )
    }


    private fun openLayoutDetailAndReport(
        view: View,
        position: Int,
        item: LayoutInfo
    ) {
        // Same routing as openLayoutDetail, but ReportManager::report is also handed to the
        // router.
        DirectLoginRouter.routeLayoutInfo(
            fragment.requireActivity(),
            fragment.childFragmentManager,
            item,
            ReportManager::report
        )
    }

    /**
     * Handles category / grouping clicks
     * - view_all => "All" grouping
     * - popup => routed with reporting
     * - otherwise => load the item's grouping
     */
    private fun onItemClick(
        view: View,
        position: Int,
        info: LayoutInfo?
    ) {
        // View all always loads the "All" grouping
        if (view.id == R.id.view_all) {
            // Checked before the null test, so the view-all control works even when no LayoutInfo
            // comes with the click.
            mainViewModel.loadServicesByGrouping("All")
            return
        }

        if (info == null) return

        when {
            // Only the exact value 1 counts as a popup; any other value, including 0, loads the
            // item's grouping.
            info.isPopup == 1 -> {
                DirectLoginRouter.routeLayoutInfo(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    info,
                    ReportManager::report
                )
            }

            else -> {
                mainViewModel.loadServicesByGrouping(
                    info.grouping
                )
            }
        }
    }

    private fun openItem(view: View, position: Int, item: LayoutInfo) {
        // Horizontal-list taps open the item through openLayoutInfo rather than routeLayoutInfo.
        DirectLoginRouter.openLayoutInfo(fragment.requireActivity(), item)
    }

    /* =========================
       Factory
       ========================= */

    // Reuses the adapter of the same class at the same position, creating it if missing
    fun getOrCreateAdapter(
        item: LayoutItem<LayoutInfo>,
        index: Int
    ): RecyclerView.Adapter<*>? {

        // Each branch returns the adapter for that style. A newly created adapter has already been
        // inserted at index. Null means no adapter, and updateAdapters then does not advance the
        // position.
        return when (item.getStyle()) {

            HomeLayoutType.HOME_HEAD_IMAGE -> {
                // The cache key is class plus position in concatAdapter.adapters, so an adapter
                // is reused only when one of this class sits exactly at index. Example: a
                // HeadImageAdapter cached at adapters[1] is not reused for index 0 after the
                // section before it disappears; a new one is created, and updateAdapters drops the
                // old one.
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${HeadImageAdapter::class}$index"
                        }
                        .firstOrNull() as HeadImageAdapter? ?: run {
                        // The new adapter gets the data in its constructor and again through
                        // setItems below; setItems returns early when the two lists are equal.
                        HeadImageAdapter(item.dataList).also {
                            concatAdapter.addAdapter(index, it)
                        }
                    }

                adapter.setItems(item.dataList)
                adapter
            }

            HomeLayoutType.HOME_BANNER -> {
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${BannerAdapter2::class}$index"
                        }
                        .firstOrNull() as BannerAdapter2? ?: run {
                        // Banner taps go to openLayoutDetail with the tapped LayoutInfo.
                        BannerAdapter2(fragment.requireActivity()).apply {
                            setOnBannerClickListener {
                                openLayoutDetail(it)
                            }
                        }.also {
                            concatAdapter.addAdapter(index, it)
                        }
                    }

                // Data is pushed on every call, whether the adapter was reused or just created.
                adapter.setData(item.dataList)
                adapter
            }

            HomeLayoutType.HOME_HISTORY -> {
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${LayoutRowAdapter::class}$index"
                        }
                        .firstOrNull() as LayoutRowAdapter? ?: run {
                        LayoutRowAdapter(
                            fragment.requireActivity()
                        ).apply {
                            // History taps are routed with reporting through
                            // openLayoutDetailAndReport.
                            setListener { view, position, item ->
                                openLayoutDetailAndReport(view, position, item)
                            }
                        }.also {
                            concatAdapter.addAdapter(index, it)
                        }
                    }
                adapter
            }

            HomeLayoutType.HOME_LIST_VERTICAL -> {
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${HomeListVerticalAdapter::class}$index"
                        }
                        .firstOrNull() as HomeListVerticalAdapter? ?: run {
                        HomeListVerticalAdapter(fragment.requireActivity())
                            .apply {
                                // Vertical-list clicks go through onItemClick, which handles the
                                // view-all control, popups and grouping loads.
                                setOnItemClickListener { view, position, info ->
                                    onItemClick(view, position, info)
                                }
                            }
                            .also {
                                concatAdapter.addAdapter(index, it)
                            }
                    }

                adapter.setItems(item.dataList)
                adapter
            }

            HomeLayoutType.CITIZEN_EYE -> {
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${CitizenEyeAdapter::class}$index"
                        }
                        .firstOrNull() as CitizenEyeAdapter? ?: run {
                        CitizenEyeAdapter(
                            fragment.requireActivity()
                        ).also {
                            concatAdapter.addAdapter(index, it)
                        }
                    }
                // Only the first entry is used; an empty dataList leaves a reused adapter showing
                // its previous info.
                item.dataList.firstOrNull()?.let { adapter.updateLayoutInfo(it) }
                adapter
            }

            HomeLayoutType.HOME_MAP -> {
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${IxriRioAdapter::class}$index"
                        }
                        .firstOrNull() as IxriRioAdapter? ?: run {
                        // Receives the fragment's view lifecycle rather than the fragment's own.
                        IxriRioAdapter(
                            fragment.requireActivity(),
                            fragment.viewLifecycleOwner.lifecycle
                        ).also {
                            concatAdapter.addAdapter(index, it)
                        }
                    }
                adapter
            }

            HomeLayoutType.HOME_LIST_HORIZONTAL -> {
                val adapter =
                    concatAdapter.adapters
                        .filterIndexed { adapterIndex, cached ->
                            "${cached::class}$adapterIndex" == "${HomeListHorizontalAdapter::class}$index"
                        }
                        .firstOrNull() as HomeListHorizontalAdapter? ?: run {
                        HomeListHorizontalAdapter(
                            fragment.requireActivity(), item.dataList
                        ).apply {
                            // A null item returns from the lambda, so the tap does nothing.
                            setOnItemClickListener { view, position, item ->
                                openItem(view, position, item ?: return@setOnItemClickListener)
                            }
                        }.also {
                            concatAdapter.addAdapter(index, it)
                        }
                    }
                adapter.setItems(item.dataList)
                adapter
            }

            else -> null // unknown layout types are ignored
        }
    }


    /* =========================
       Public entry point
       ========================= */

    fun updateAdapters(
        items: List<LayoutItem<LayoutInfo>>,
        onAdapterReady: (RecyclerView.Adapter<*>) -> Unit
    ) {
        // Collects every adapter that belongs to the new layout; anything else in concatAdapter is
        // removed after the loop.
        val usedAdapters = mutableListOf<RecyclerView.Adapter<*>>()

        // Only sections that produced an adapter advance the position
        var index = 0
        // Worked example: the adapters are [HeadImage, Banner, Spacing] and the new items hold
        // only a banner. At index 0 the cached adapter is HeadImage, so no Banner matches there
        // and a new Banner is inserted at 0. The list becomes [Banner', HeadImage, Banner,
        // Spacing], and usedAdapters is [Banner'].
        items.forEach { item ->
            val adapter = getOrCreateAdapter(item, index)
            adapter?.let {
                index++
                usedAdapters.add(it)
                // Called in layout order for each adapter in use, whether it was reused or just
                // created.
                onAdapterReady(it)
            }
        }

        /*
         * Only remove adapters that are NOT part of current layout.
         */
        concatAdapter.adapters.subtract(usedAdapters.toSet())
            .forEach { concatAdapter.removeAdapter(it) }

        /*
         * Spacing is always added last
         */
        concatAdapter.addAdapter(
            HomeSpacingAdapter().apply {
                // The previous spacing adapter was not in usedAdapters, so it has already been
                // removed. Adding a new one here leaves exactly one spacing adapter, at the end.
                if (bottomSpacing != -1) setSpacing(bottomSpacing)
            }
        )
    }


    fun setBottomSpacing(height: Int) {
        // Stored so that spacing adapters created by later updateAdapters calls get the same
        // height.
        bottomSpacing = height

        concatAdapter.adapters.forEach { adapter ->
            when (adapter) {
                is HomeSpacingAdapter -> {
                    // Only the first HomeSpacingAdapter found is updated.
                    adapter.setSpacing(height)
                    // Non-local return: exits setBottomSpacing after the first match, not just
                    // this lambda call.
                    return
                }
            }
        }
    }
}

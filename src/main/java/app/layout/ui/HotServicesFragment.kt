/*
 * Hosts the services screen: it inflates a list with pull-to-refresh, collects the category view
 * model's UI state and rebuilds the section adapters on each loaded result, and keeps list spacing
 * in sync with the main view model's status-bar height and bottom padding. The adapter builder
 * must be created after the list has its layout manager and before either state flow is collected,
 * because both collectors call into it. Every Loaded state clears and re-adds the padding
 * observers, so repeated loads don't stack listeners. The emergency icon opens a call dialog and
 * is shown only on devices that report telephony.
 */
package app.layout.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryViewModel
import app.category.CategoryViewModelFactory
import app.category.ServicesUiState
import app.databinding.FragmentServicesBinding
import app.flow.collectWithLifecycle
import app.service.dialog.EmergencyCallDialog
import app.util2.DimensionUtils
import hk.gov.alvilio.mobile.base.BaseActivity
import app.layout.section.SectionItem
import hk.gov.alvilio.mobile.main.MainViewModel
import hk.gov.alvilio.mobile.services.ui.hot.HotServicesActivity

/**
 * Fragment whose view model scope is its own, while MainViewModel is shared with the host
 * activity.
 */
class HotServicesFragment : Fragment() {

    private val mainViewModel by activityViewModels<MainViewModel>()
    private val serviceViewModel by viewModels<CategoryViewModel> {
        CategoryViewModelFactory()
    }
    private lateinit var binding: FragmentServicesBinding
    /**
     * The adapter is created for each view in onViewCreated because attachTo needs binding.list,
     * which exists only after onCreateView.
     */
    private lateinit var adapter: LayoutAdapterBuilder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val sysIns = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (binding.emergencyIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin = sysIns.top
            // Reassigning the same params object requests a new layout, so the changed top margin
            // takes effect; without it the icon would stay under the system bar.
            binding.emergencyIcon.layoutParams = binding.emergencyIcon.layoutParams
            insets
        }
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // The spinner shows from the start and is cleared only when a Loaded state arrives.
        binding.refreshLayout.isRefreshing = true

        // With no item animator, rebuilt or updated sections appear at once without change
        // animations.
        binding.servicesList.itemAnimator = null
        binding.servicesList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.servicesList.addItemDecoration(ServiceItemDecoration())
        // Created after the layout manager is set and before the collectors below, which call
        // adapter methods.
        adapter = createAdapter()

        binding.emergencyIcon.setOnClickListener(::showEmergencyDialog)

        serviceViewModel.uiState.collectWithLifecycle(viewLifecycleOwner.lifecycle) {
            when (it) {
                is ServicesUiState.Loading -> binding.refreshLayout.isRefreshing = true
                is ServicesUiState.Loaded -> {
                    binding.refreshLayout.isRefreshing = false
                    // Called again on every Loaded state, so the section adapters are rebuilt from
                    // the latest items.
                    observeLists(mainViewModel, it.items)
                }
            }
        }
        serviceViewModel.firstCategoryServices.collectWithLifecycle(viewLifecycleOwner.lifecycle) {
            adapter.updateServices(it)
        }
        serviceViewModel.setOnHotListener {
            startHotServicesActivity()
        }
        binding.emergencyIcon.visibility =
            if (!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun createAdapter(): LayoutAdapterBuilder {
        return LayoutAdapterBuilder(this, serviceViewModel).apply {
            attachTo(binding.servicesList, false)
        }
    }

    /**
     * Observe layout data mapping to appropriate type
     */
    private fun observeLists(mainViewModel: MainViewModel, list: List<SectionItem>) {
        // Header adapters add a statusBarHeight observer in bindItemEvents on each rebuild, so old
        // observers are removed first to avoid duplicates.
        mainViewModel.statusBarHeight.removeObservers(viewLifecycleOwner)
        adapter.buildAdapters(list) {
            bindItemEvents(mainViewModel, this@HotServicesFragment, it)
        }
        // Removed before re-adding so that only one padding observer exists however many times the
        // list loads.
        mainViewModel.bottomPadding.removeObservers(viewLifecycleOwner)
        mainViewModel.bottomPadding.observe(viewLifecycleOwner, ::adjustListPadding)
    }

    private fun adjustListPadding(padding: Int) {
        // Adds a fixed 6dp gap, converted to pixels, to the padding from the main view model; for
        // example 48px padding at density 2 gives 48 + 12 = 60px.
        val additionalPadding = DimensionUtils.dpToPx(6F)
        adapter.updateSpacing(padding + additionalPadding)
    }

    private fun bindItemEvents(
        mainViewModel: MainViewModel,
        fragment: HotServicesFragment,
        item: RecyclerView.Adapter<*>
    ) {
        // Only HeaderAdapter needs extra handling: its top padding follows the status-bar height;
        // other adapter types are left as built.
        when (item) {
            is HeaderAdapter -> {
                mainViewModel.statusBarHeight.observe(fragment.viewLifecycleOwner) {
                    item.paddingTop = it
                }
            }
        }
    }

    private fun showEmergencyDialog(view: View) {
        val dialog = EmergencyCallDialog()
        val act = requireActivity() as? BaseActivity
        // A BaseActivity host queues the dialog through its own dialog queue; any other host shows
        // it directly on the child fragment manager.
        if (act != null) {
            act.enqueueDialog(dialog, EmergencyCallDialog.TAG)
        } else {
            dialog.show(childFragmentManager, EmergencyCallDialog.TAG)
        }
    }

    private fun refreshData() {
        serviceViewModel.refresh()
    }

    private fun startHotServicesActivity() {
        HotServicesActivity.start(requireContext())
    }
}

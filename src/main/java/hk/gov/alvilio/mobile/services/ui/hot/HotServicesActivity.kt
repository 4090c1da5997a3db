/*
 * Shows a vertical list of hot services taken from ServiceListViewModel. It collects the view
 * model's items state while the activity is at least CREATED. Loaded states replace the adapter's
 * items, and Loading states leave the list untouched. Taps are routed the same way as on the
 * history screen, except that the info dialog gets no page argument.
 */
package hk.gov.alvilio.mobile.services.ui.hot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.HotServicesState
import app.category.ServiceListViewModel
import app.category.ServiceListViewModelFactory
import app.directlogin.DirectLoginRouter
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.ActivityHotServicesBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.serviceinfo.ServiceInfoDialog
import app.serviceinfo.ServiceListAdapter
import app.util2.viewBinding

class HotServicesActivity : BaseActivity() {

    val binding by viewBinding(ActivityHotServicesBinding::inflate)
    val viewModel by viewModels<ServiceListViewModel> { ServiceListViewModelFactory() }

    override fun contentView(): View {
        return binding.root
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Unlike the history list, this list keeps the default item animator and adds no spacing
        // decoration.
        binding.list
            .also { list ->
                list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
            .adapter = ServiceListAdapter(this).apply {
            setOnItemClickListener { view, item ->
                when (view.id) {
                    R.id.content -> {
                        DirectLoginRouter.routeLayoutInfo(
                            context = this@HotServicesActivity,
                            fragmentManager = supportFragmentManager,
                            info = item,
                        )
                    }
                    R.id.info -> {
                        // Opened without a page, unlike the history screen.
                        ServiceInfoDialog.show(
                            fragmentManager = supportFragmentManager,
                            info = item,
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collection restarts each time the lifecycle reaches CREATED and is cancelled when it
            // drops below it. In effect it runs from creation until destruction, including while
            // the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // HotServicesState is matched as Loading or Loaded. Loading shows no progress
                // indicator, so the previous items stay visible until the next Loaded state.
                viewModel.items.collectLatest { state ->
                    when (state) {
                        is HotServicesState.Loading -> {
                        }
                        is HotServicesState.Loaded -> {
                            (binding.list.adapter as? ServiceListAdapter)?.setItems(state.items)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The activity is started with an intent that carries no extras.
         */
        fun start(
            context: Context,
        ) {
            val intent = Intent(context, HotServicesActivity::class.java)
            context.startActivity(intent)
        }
    }
}

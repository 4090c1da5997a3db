/*
 * Shows the signed-in user's history entries as a vertically spaced list of services. It builds
 * the toolbar, list and click handling in onCreate and then collects historyFlow from
 * ServiceDetailViewModel. A successful result replaces the adapter's items. A MissingUserException
 * switches the root to its login layout instead. A tap on an item's content row goes to
 * DirectLoginRouter, and a tap on its info icon opens ServiceInfoDialog.
 */
package hk.gov.alvilio.mobile.services.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.ServiceDetailViewModel
import app.category.ServiceDetailViewModelFactory
import decoration.SpacingDecoration
import app.directlogin.DirectLoginRouter
import error.MissingUserException
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.ActivityHistoryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.serviceinfo.ServiceInfoDialog
import app.serviceinfo.ServiceListAdapter
import app.util2.dp
import app.util2.showLoginLayout
import app.util2.viewBinding
import app.util2.Logger.warnObj

class HistoryActivity : BaseActivity() {

    /**
     * Both properties are lazy delegates, so the binding is inflated and the view model created on
     * first access, which here happens inside contentView and onCreate.
     */
    val binding by viewBinding(ActivityHistoryBinding::inflate)
    val viewModel by viewModels<ServiceDetailViewModel> { ServiceDetailViewModelFactory() }

    override fun contentView(): ConstraintLayout {
        return binding.root
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        setStyle(binding.toolbar) {
            it.attachActivity(this@HistoryActivity)
            it.navIcon(R.drawable.ic_back)
            it.titleRes = R.string.main_history
        }

        // Item animations are turned off, and each row gets 16dp padding and an 8dp offset through
        // SpacingDecoration.
        binding.list
            .also { layout ->
                layout.itemAnimator = null
                layout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                layout.addItemDecoration(
                    SpacingDecoration.Builder()
                        .setPadding(16f.dp, 16f.dp)
                        .setOffset(8f.dp, 0)
                        .build(),
                )
            }
            .adapter = ServiceListAdapter(this).apply {
            // Only content and info clicks act; other view ids are ignored.
            setOnItemClickListener { view, item ->
                when (view.id) {
                    // The tapped item is passed to DirectLoginRouter together with this activity
                    // and its fragment manager.
                    R.id.content -> {
                        DirectLoginRouter.routeLayoutInfo(
                            context = this@HistoryActivity,
                            fragmentManager = supportFragmentManager,
                            info = item,
                        )
                    }
                    R.id.info -> {
                        ServiceInfoDialog.show(
                            fragmentManager = supportFragmentManager,
                            info = item,
                            page = "page_bookmarks",
                        )
                    }
                }
            }
        }

        // The coroutine is tied to lifecycleScope without repeatOnLifecycle, so it keeps
        // collecting while the activity is stopped and ends only when it is destroyed.
        // collectLatest drops the handling of an older result once a newer one arrives.
        lifecycleScope.launch {
            viewModel.historyFlow.collectLatest { result ->
                try {
                    // The login layout is hidden before getOrThrow, so a failed result that is a
                    // MissingUserException shows it again in the catch below.
                    binding.root.showLoginLayout(false)
                    (binding.list.adapter as? ServiceListAdapter)?.setItems(result.getOrThrow())
                } catch (e: MissingUserException) {
                    binding.root.showLoginLayout(true)
                } catch (e: Exception) {
                    // Any other failure is only logged, and the list keeps the items it already
                    // had.
                    warnObj("get history list", e)
                }
            }
        }
    }

    companion object {

        /**
         * The launch intent carries no extras, so the screen rebuilds its data from the view model
         * alone.
         */
        fun start(
            context: Context,
        ) {
            val intent = Intent(context, HistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}

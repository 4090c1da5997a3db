/*
 * Shows the user's bookmarked services in a vertical list and reacts to taps on each row. The view
 * model, built by ServiceBookmarkViewModelFactory, exposes bookmarks as a flow of Result lists.
 * onCreate sets up the adapter first and then collects that flow while the lifecycle allows. Each
 * emission either fills the adapter or, on MissingUserException, swaps in the login layout.
 */
package hk.gov.alvilio.mobile.services.ui.bookmark

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.ServiceBookmarkViewModel
import app.category.ServiceBookmarkViewModelFactory
import app.directlogin.DirectLoginRouter
import error.MissingUserException
import app.flow.collectWithLifecycle
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.BookmarkActivityBinding
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import app.report.ReportManager
import app.serviceinfo.ServiceInfoDialog
import app.serviceinfo.ServiceListAdapter
import app.util2.showLoginLayout
import app.util2.viewBinding
import app.util2.Logger.warnObj

class BookmarkActivity : BaseActivity() {
    private val binding: BookmarkActivityBinding by viewBinding(BookmarkActivityBinding::inflate)
    private val viewModel: ServiceBookmarkViewModel by viewModels { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return ServiceBookmarkViewModelFactory()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BookmarkActivity::class.java))
        }
    }

    override fun contentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.list.apply {
            // With no item animator, list updates from setItems appear without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@BookmarkActivity, LinearLayoutManager.VERTICAL, false)
            adapter = ServiceListAdapter(this@BookmarkActivity).apply {
                // The clicked view's id picks the action: the row body opens the service through
                // DirectLoginRouter, reporting through ReportManager, and the info view opens
                // ServiceInfoDialog tagged page_bookmarks; any other id does nothing.
                setOnItemClickListener { view: View, info: LayoutInfo ->
                    when (view.id) {
                        R.id.content -> {
                            DirectLoginRouter.routeLayoutInfo(
                                this@BookmarkActivity, supportFragmentManager, info, ReportManager::report
                            )
                        }

                        R.id.info -> ServiceInfoDialog.show(supportFragmentManager, info, "page_bookmarks")
                    }
                }
            }
        }
        viewModel.bookmarks.collectWithLifecycle(lifecycle) { result: Result<List<LayoutInfo>> ->
            try {
                // The login layout is hidden before getOrThrow runs, so a failed result brings it
                // back only for MissingUserException; other failures are just logged, and the
                // adapter keeps its previous list.
                binding.content.showLoginLayout(false)
                (binding.list.adapter as? ServiceListAdapter)?.setItems(result.getOrThrow())
            } catch (e: MissingUserException) {
                binding.content.showLoginLayout(true)
            } catch (e: Exception) {
                warnObj("get bookmark list", e)
            }
        }
    }
}

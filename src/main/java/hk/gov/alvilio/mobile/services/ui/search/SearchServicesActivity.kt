/*
 * Runs a service search screen. Each edit of the search field sends the text to the view model.
 * The keyboard's search action also saves the query to history and hides the keyboard. While the
 * activity is at least created, two view model flows are collected: results fill the list adapter,
 * and history becomes clickable chips added to the search-history layout and referenced by a flow
 * helper. That history area's visibility is recomputed both when results arrive and when history
 * arrives. It stays hidden while results exist or no chips exist.
 */
package hk.gov.alvilio.mobile.services.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.ServiceSearchViewModel
import app.category.ServiceSearchViewModelFactory
import app.databinding.ActivitySearchServicesBinding
import app.directlogin.DirectLoginRouter
import app.serviceinfo.ServiceInfoDialog
import app.serviceinfo.ServiceListAdapter
import app.util2.KeyboardHelper
import app.util2.AccessibilityUtils.markAsButton
import app.util2.resolveAttributeData
import app.util2.viewBinding
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import label.labelText

class SearchServicesActivity : BaseActivity() {
    val binding by viewBinding(ActivitySearchServicesBinding::inflate)
    val viewModel: ServiceSearchViewModel by viewModels {
        ServiceSearchViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        edgeAdaption(resolveAttributeData(com.google.android.material.R.attr.colorSurfaceVariant))

        binding.cancel.apply { setOnClickListener { finish() } }.also { it.markAsButton() }
        binding.searchHistories.searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.search(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Only the search action is consumed by returning true. Every other editor action returns
        // false and gets the default handling.
        binding.searchHistories.searchView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.searchHistories.searchView.text?.toString()
                viewModel.search(query)
                viewModel.saveSearchHistory(query)
                KeyboardHelper.hideKeyboard(this, currentFocus)
                true
            } else {
                false
            }
        }

        with(binding.list) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@SearchServicesActivity)
            adapter = ServiceListAdapter(this@SearchServicesActivity).apply {
                setOnItemClickListener { view, info -> onItemClicked(view, info) }
            }
        }

        // Search histories are only shown while there are no results and at least one history chip exists
        viewModel.results
            .onEach {
                (binding.list.adapter as? ServiceListAdapter)?.setItems(it)
                binding.searchHistoriesLayout.isGone =
                    it.isNotEmpty() || binding.historiesFlow.referencedIds.isEmpty()
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)

        viewModel.history
            .onEach { showHistories(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
    }

    override fun contentView(): View = binding.root

    override fun fitStatusBar() = false

    private fun onItemClicked(view: View, info: LayoutInfo) {
        // The adapter reports which child view was clicked. The content view routes the layout
        // info onward, the info view opens a details dialog, and any other id is ignored.
        when (view.id) {
            R.id.content -> DirectLoginRouter.routeLayoutInfo(
                this@SearchServicesActivity,
                supportFragmentManager,
                info
            )
            R.id.info -> ServiceInfoDialog.show(supportFragmentManager, info)
        }
    }

    fun showHistories(data: List<String>) {
        // Chips from the previous history list are removed before the new ones are added, so
        // repeated emissions replace the chips instead of piling them up.
        binding.historiesFlow.referencedIds.forEach {
            binding.searchHistoriesLayout.removeView(binding.searchHistoriesLayout.getViewById(it))
        }
        // The list only counts as having items when the adapter is a ServiceListAdapter that
        // reports non-empty. A missing adapter therefore never hides the histories.
        binding.searchHistoriesLayout.isGone =
            data.isEmpty() || (binding.list.adapter as? ServiceListAdapter)?.isEmpty() == false
        // Chip ids restart at 1 on each call; three histories get ids 1, 2 and 3. Reusing ids is
        // possible because the old chips were removed above.
        binding.historiesFlow.setReferencedIds(
            data.mapIndexed { index, history -> addHistoryChip(this, index + 1, history).id }
                .toIntArray()
        )
    }

    /**
     * Builds a label view with the given id, text and click action, then attaches it to the
     * history layout with wrap-content size. The view is returned so its id can be referenced.
     */
    fun addHistoryChip(context: Context, id: Int, history: String) = labelText {
        attachContext(context)
        viewId(id)
        text(history)
        // Tapping a chip puts its text into the search field and searches for it directly.
        onClick { this@SearchServicesActivity.binding.searchHistories.searchView.setText(history); viewModel.search(history) }
    }.apply {
        binding.searchHistoriesLayout.addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * Starts the screen with an intent that carries no extras.
         */
        fun launch(context: Context) = with(context) {
            startActivity(Intent(this, SearchServicesActivity::class.java))
        }
    }
}

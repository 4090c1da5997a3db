/*
 * Base screen for single-choice settings. A subclass supplies the rows, the title and what a
 * selection does, and this class shows the rows in a vertical list and wires up the adapter's two
 * callbacks. A switch change goes to onToggled and a row click goes to applySetting. Either way,
 * the MainViewModel is then asked to refresh and the screen closes, so each visit handles one
 * choice.
 */
package hk.gov.alvilio.mobile.setting.ui.toggle

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.ActivitySettingSwitchBinding
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import settings.ui.SettingAdapter
import app.util2.viewBinding
import viewmodel.MainViewModel
import viewmodel.MainViewModelFactory

abstract class SettingSwitchActivity : BaseActivity() {

    val binding by viewBinding(ActivitySettingSwitchBinding::inflate)
    val viewModel by viewModels<MainViewModel> { MainViewModelFactory() }

    abstract fun getSwitchItems(): List<SettingItem>

    /**
     * Does nothing by default, so subclasses without a switch row need not override it.
     */
    open fun onToggled(item: SettingItem, toggle: Boolean) = Unit

    abstract fun applySetting(item: SettingItem)

    abstract val titleRes: Int

    /**
     * The subclass hook runs before refreshData and finish, so whatever the hook changes is in
     * place before the view model reloads.
     */
    private fun onToggleChanged(item: SettingItem, isChecked: Boolean) {
        onToggled(item, isChecked)
        viewModel.refreshData()
        finish()
    }

    private fun onItemClicked(view: View, position: Int, item: SettingItem) {
        applySetting(item)
        viewModel.refreshData()
        finish()
    }

    override fun contentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setTitle(titleRes)

        with(binding.list) {
            layoutManager = LinearLayoutManager(
                this@SettingSwitchActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = SettingAdapter(this@SettingSwitchActivity, getSwitchItems()).apply {
                setSwitchListener { item, isChecked -> onToggleChanged(item, isChecked) }
                setItemClickListener { view, position, item -> onItemClicked(view, position, item) }
            }
            scrollToPosition(0)
        }
    }
}

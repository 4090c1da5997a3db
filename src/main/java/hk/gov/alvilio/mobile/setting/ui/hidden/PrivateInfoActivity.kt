/*
 * Shows a vertical list of profile details: it sets a linear layout on the list, then builds a new
 * PrivateInfoAdapter around each value that the ProfileViewModel's liveData emits.
 */
package hk.gov.alvilio.mobile.setting.ui.hidden

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.PrivateInfoBinding as ActivityPrivateInfoBinding
import privateinfo.PrivateInfoAdapter
import app.util2.viewBinding
import viewmodel.ProfileViewModel
import viewmodel.ProfileViewModelFactory

class PrivateInfoActivity : BaseActivity() {

    companion object {

        fun start(context: Context) = context.startActivity(Intent(context, PrivateInfoActivity::class.java))
    }

    val binding by viewBinding(ActivityPrivateInfoBinding::inflate)
    val viewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

    override fun contentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(this)

        // Each emission replaces the whole adapter instead of updating the old one, so the list
        // shows the most recent value. The observer is tied to this activity's lifecycle.
        viewModel.liveData.observe(this) { binding.list.adapter = PrivateInfoAdapter(this, it!!) }
    }
}

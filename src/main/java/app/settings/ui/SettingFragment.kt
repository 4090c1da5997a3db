/*
 * Shows the settings list and routes each tapped row to its screen, dialog or action.
 * onViewCreated builds the list from a RecyclerView with a trailing spacer and fills it from
 * settingViewModel.state; onResume calls refreshData(), so the list is reloaded whenever the user
 * returns from another screen. Web and logout rows are chosen by their SettingType. Every other
 * row is chosen in handleItemClick by its displayed name. The biometric row leads through a chain
 * of list dialogs, and enabling or disabling biometrics calls refreshData() again so the row shows
 * its new status.
 */
package app.settings.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.base.HomeSpacingAdapter
import app.databinding.FragmentSettingBinding
import app.miniapp.MiniAppLauncher
import app.auth.AuthStateManager
import app.directlogin.DirectLoginRouter
import app.util2.IntentUtils
import auth.biometric.BiometricCryptography
import auth.enrollment.BiometricEnrollment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.main.Destination
import hk.gov.alvilio.mobile.main.MainViewModel as HomeMainViewModel
import hk.gov.alvilio.mobile.miniapp.MiniAppActivity
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType
import hk.gov.alvilio.mobile.setting.ui.hidden.PrivateInfoActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchFontSizeActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchLangActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchThemeModeActivity
import hk.gov.alvilio.mobile.web.WebActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodel.MainViewModel
import viewmodel.MainViewModelFactory

class SettingFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated and the click handlers, so it must not be
     * touched before the view is created.
     */
    private lateinit var binding: FragmentSettingBinding

    /**
     * Scoped to the host activity, so it is shared with the activity and its other fragments; it
     * supplies the tab bar padding and the navigation target.
     */
    private val mainViewModel: HomeMainViewModel by activityViewModels()
    /**
     * Scoped to this fragment; the factory lambda runs only when the ViewModel does not yet exist
     * in the fragment's store.
     */
    private val settingViewModel: MainViewModel by viewModels { MainViewModelFactory() }

    /**
     * Created once per fragment instance, so the same spacer is reused when the view is created
     * again.
     */
    private val spacingAdapter = HomeSpacingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Running the refresh on every resume picks up changes made in the language, text size,
        // theme or biometric screens after they close.
        settingViewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = configureAdapter(SettingsAdapter(requireContext()))

        binding.settingList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // spacingAdapter, a space as tall as the tab bar, comes after the settings rows so
            // the last row is not hidden under the bar.
            this.adapter = ConcatAdapter(adapter, spacingAdapter)
        }

        // flowWithLifecycle stops collecting when the view's lifecycle drops below STARTED and
        // restarts it when the view is visible again. Every emission replaces the whole list.
        settingViewModel.state
            .onEach {
                adapter.submitList(it)
                // Scrolling happens on each emission, including the refresh from onResume, so
                // returning from a sub-screen puts the list back at the top.
                binding.settingList.scrollToPosition(0)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The LiveData value is the bottom inset height; each new value resizes the trailing
        // spacer row.
        mainViewModel.bottomPadding.observe(viewLifecycleOwner) {
            spacingAdapter.setSpacing(it)
        }
    }

    /**
     * The click listener receives the view, the position and the item, but only the item decides
     * what happens.
     */
    @Suppress("UNUSED_PARAMETER")
    fun configureAdapter(adapter: SettingsAdapter): SettingsAdapter {
        return adapter.apply {
            setOnItemClickListener { view, position, item ->
                if (item.type is SettingType.Web) {
                    // The is-check smart-casts item.type to SettingType.Web, which makes its data
                    // field available as the page to load. The row's display name becomes the page
                    // title.
                    WebActivity.actionStart(requireContext(), item.type.data, item.name(requireContext()), "data", "html/css/setting.css")
                } else if (item.type is SettingType.Logout) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.setting_logout_confirm)
                        .setPositiveButton(R.string.app_confirm) { _, _ ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                // logout() finishes before navigation to home. Both run in
                                // the view's scope, so they are cancelled if the view is destroyed
                                // first.
                                settingViewModel.logout()
                                mainViewModel.navigateTo(Destination.HomeDestination())
                            }
                        }
                        .setNegativeButton(R.string.app_cancel, null)
                        .show()
                } else {
                    // Rows whose type is neither Web nor Logout are routed by name.
                    handleItemClick(item)
                }
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    fun handleItemClick(item: SettingItem) {
        // Routing compares the row's name for the current locale with each string resource in
        // order. A row is handled only when the two match exactly. A name that matches no branch
        // does nothing, because this when has no else.
        when (item.name(requireContext())) {
            getString(R.string.app_version) -> {
                // The version row opens PrivateInfoActivity only when isTenthTap() is true.
                // Otherwise the tap is ignored.
                if (settingViewModel.isTenthTap()) {
                    PrivateInfoActivity.start(requireContext())
                }
            }
            getString(R.string.setting_account_management) -> {
                // This runs in the fragment's lifecycleScope rather than the view's, so it keeps
                // going after the view is destroyed as long as the fragment lives.
                // requireContext() would throw if the fragment had been detached by then.
                lifecycleScope.launch {
                    if (settingViewModel.hasSignedInUser()) {
                        // Users who are signed in go straight to the default mini app, and no
                        // login is requested.
                        MiniAppLauncher.openDefaultMiniApp(requireContext())
                    } else {
                        // Set the request type to accountManagement
                        requireContext()
                            .getSharedPreferences("AuthRequest", Context.MODE_PRIVATE)
                            .edit {
                                // This is written before startLogin() runs. edit{} applies
                                // asynchronously, but the in-memory preference updates at once.
                                putString("authRequest", "accountManagement")
                            }
                        DirectLoginRouter.startLogin(requireContext())
                    }
                }

            }
            getString(R.string.setting_language) -> {
                // Each of these screens stores its own choice. The new setting shows in this list
                // through the refresh in onResume.
                SwitchLangActivity.Launcher.start(requireContext())
            }
            getString(R.string.setting_text_size) -> {
                SwitchFontSizeActivity.Launcher.start(requireContext())
            }
            getString(R.string.setting_display) -> {
                SwitchThemeModeActivity.Launcher.start(requireContext())
            }
            getString(R.string.message_manage_push_notifications) -> {
                // with(IntentUtils) brings openNotificationSettings into scope as an extension on
                // Context.
                with(IntentUtils) { requireContext().openNotificationSettings() }
            }
            getString(R.string.setting_miniapp) -> {
                MiniAppActivity.start(requireContext())
            }
            getString(R.string.dsl_setting_biometric) -> {
                // Only the status that equals R.string.dsl_setting_biometric_enabled is treated as
                // enrolled. Any other status offers enrollment.
                when(BiometricCryptography.getInstance(requireContext()).getStatusStringRes()) {
                    R.string.dsl_setting_biometric_enabled -> {
                        // get the user id of the enrolled biometric key
                        val userId = BiometricCryptography.getInstance(requireContext()).getUserId()
                        // get the current user id
                        val currentUserId = AuthStateManager
                            .getInstance(requireContext())
                            .getCurrent()
                            .parsedIdToken
                            ?.subject

                        // if the user id of enrolled biometric key is same as the current user
                        if (userId == currentUserId) {
                            // show the disable dialog
                            showBiometricDisableDialog(item.name(requireContext()))
                        } else {
                            // show the old biometric enrolled message
                            showEnrolledMessage()
                        }
                    }
                    else -> {
                        // show the enable dialog
                        showBiometricEnableDialog(item.name(requireContext()))
                    }
                }
            }
        }
    }

    /**
     * Shows a one-item list titled with the row name. Picking the item removes the stored
     * biometric key.
     */
    fun showBiometricDisableDialog(title: String) {
        showListDialog(
            title,
            arrayOf(getString(R.string.dsl_setting_biometric_disable))
        ) { _, which ->
            if (which == 0) { // disable selected
                BiometricCryptography.getInstance(requireContext()).clear()
                // The refresh redraws the biometric row with its cleared status.
                settingViewModel.refreshData()
            }
        }
    }

    /**
     * Enabling takes two steps: the user picks Enable from a one-item list, then answers a second
     * list that holds the alert text and Yes and No.
     */
    fun showBiometricEnableDialog(title: String) {
        showListDialog(
            title,
            arrayOf(getString(R.string.dsl_btnEnable))
        ) { _, which ->
            if (which == 0) { // enable selected
                // ask user for confirmation
                showOptionsDialog(
                    arrayOf(
                        getString(R.string.dsl_enrollment_alert),
                        getString(R.string.dsl_btnYes),
                        getString(R.string.dsl_btnNo)
                    ), { dialog, answerIndex ->
                        if (answerIndex == 1) { // yes selected
                            // The overlay covers the screen while enrollment runs. The callback
                            // hides it again with isInvisible, which keeps its layout space, and
                            // then refreshes the list.
                            binding.overlay.root.isVisible = true
                            BiometricEnrollment.enroll(requireContext()) {
                                binding.overlay.root.isInvisible = true
                                settingViewModel.refreshData()
                            }
                        } else { // any other item selected
                            // Index 0 is the alert text itself and index 2 is No. Tapping either
                            // of them closes the dialog without enrolling.
                            dialog.dismiss()
                        }
                    })
            }
        }
    }
    /**
     * Shown when the enrolled key's user id differs from the signed-in user's subject. Disabling
     * is not offered in that case.
     */
    fun showEnrolledMessage() {
        showMessageDialog(getString(R.string.dsl_enrolled_message))
    }

    /**
     * setItems passes the index of the tapped entry to the listener as which, so callers match
     * positions in items.
     */
    fun showListDialog(title: String, items: Array<String>, listener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setItems(items, listener)
            .create()
            .show()
    }
    /**
     * The dialog has no buttons; it is closed by back or an outside tap.
     */
    fun showMessageDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .create()
            .show()
    }

    /**
     * Like showListDialog but without a title, so the first item can carry the question text.
     */
    private fun showOptionsDialog(items: Array<String>, listener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(requireContext())
            .setItems(items, listener)
            .create()
            .show()
    }
}

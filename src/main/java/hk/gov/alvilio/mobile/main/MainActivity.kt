/*
 * Hosts the app's main screen: a ViewPager whose page follows the view model's uiState, and a tab
 * bar whose clicks are routed back to the view model. onCreate wires the tabs and observers, then
 * reads the launch intent: notification extras first, then direct login, then clears its data.
 * onNewIntent repeats that sequence for later intents. Dialogs coming from view model flows (app
 * update, promotion, logout notice, permission hint) are queued through enqueueDialog. Each
 * onResume re-runs a sign-in check, and onDestroy clears CacheManager.
 */
package hk.gov.alvilio.mobile.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.AuthRequestFactory
import cache.CacheManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dialog.NoticeDisplay
import dialogs.SettingsPermissionDialog
import app.directlogin.DirectLoginRouter
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity
import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.base.EdgeModeAware
import app.databinding.ActivityMainBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import login.AuthRequestHandler
import mainpage.MainPagerAdapter
import mainpage.MainViewModelFactory
import app.miniapp.MiniAppLauncher
import org.json.JSONObject
import promotion.PromotionFragment
import app.services.ServicesDialogFragment
import update.AppUpdateDialog
import app.util2.IntentFactory
import app.util2.awaitMeasuredHeight
import app.util2.Logger.infoObj as info
import app.util2.AccessibilityUtils.markAsButton
import app.util2.viewBinding
import app.util2.Logger.warnObj as warn

class MainActivity : BaseActivity(), EdgeModeAware {
    /**
     * Forwards straight to the edgeModeRegistry field, so that object holds whatever registration
     * state exists.
     */
    override fun registerEdgeMode(activity: BaseActivity) {
        edgeModeRegistry.registerEdgeMode(activity)
    }

    private val edgeModeRegistry: NoticeDisplay = NoticeDisplay()
    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::inflate)
    private val viewModel: MainViewModel by viewModels { MainViewModelFactory() }

    public override fun contentView(): View {
        return binding.root
    }

    /**
     * Only the top system-bar inset is kept, and it is stored in the view model. The view's top
     * padding is then forced to 0 after the base call, so content can draw under the status bar
     * and pages read the height instead.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        super.onApplyWindowInsets(v, insets)
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        viewModel.setStatusBarHeight(statusBars.top)
        v.updatePadding(top = 0)
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        observeViewModel()
        // Up to four pages on each side stay alive. Swiping is disabled, so pages change only
        // through showPage driven by uiState.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = MainPagerAdapter(this)
        binding.tabBar.homeTab.bindTab(Destination.HomeDestination())
        binding.tabBar.homeTab.markAsButton()
        binding.tabBar.settingTab.bindTab(Destination.SettingDestination())
        binding.tabBar.settingTab.markAsButton()
        with(binding.tabBar.eReportBg) {
            setContentDescription(getString(R.string.main_tab_e_report))
            bindTab(Destination.EReportDestination())
            markAsButton()
        }
        binding.tabBar.messageTab.bindTab(Destination.MessageDestination())
        binding.tabBar.messageTab.markAsButton()
        binding.tabBar.moreTab.setOnClickListener {
            ServicesDialogFragment
                .newInstance()
                .show(supportFragmentManager, "More")
        }
        binding.tabBar.moreTab.markAsButton()
        // The steps run in order. Notification extras are handled first, then a 300 ms pause, then
        // direct-login routing. Clearing comes last so both handlers see the same intent data.
        lifecycleScope.launch {
            handleNotificationIntent(intent)
            delay(300)
            DirectLoginRouter.handleIntent(
                context = this@MainActivity,
                intent = intent
            )
            IntentFactory.clearIntentData(intent)
        }
        lifecycleScope.launch {
            // Uses the measured height of the e-Report background view as the tab bar height
            // shared through the view model.
            viewModel.setTabBarHeight(binding.tabBar.eReportBg.awaitMeasuredHeight())
        }
        lifecycleScope.launch {
            // This goes through the same click listener as a user tap, so Home is selected by
            // navigateTo, unless a tapped notification has already opened the message page.
            if (viewModel.uiState.value !is Destination.MessageDestination) binding.tabBar.homeTab.callOnClick()
        }
    }

    private fun observeViewModel() {
        // Each page switch waits 50 ms. Because flowWithLifecycle defaults to STARTED, no page
        // changes are collected while the activity is stopped.
        viewModel.uiState.onEach {
            delay(50)
            showPage(it)
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        // Collected only while RESUMED, so update and promotion dialogs are never enqueued while
        // the screen is paused.
        viewModel.appUpdate.onEach {
            enqueueDialog(
                AppUpdateDialog.newInstance(requireAppUpdate = it),
                "AppUpdateDialog"
            )
        }.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).launchIn(lifecycleScope)
        viewModel.promotions.onEach {
            if (it != null) {
                enqueueDialog(
                    PromotionFragment.newInstance(promotion = it),
                    "PromotionFragment"
                )
            }
        }.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).launchIn(lifecycleScope)
        // LoadingState and LoadedState are the only two cases handled. The e-Report tab's service
        // loading is what shows and hides the spinner.
        viewModel.servicesLoadState.onEach {
            when (it) {
                is LoadState.LoadingState -> showLoading()
                is LoadState.LoadedState -> dismissLoading()
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        // Tab highlighting follows screenState, while the visible page follows uiState. The two
        // are observed separately.
        viewModel.screenState.observe(this) { updateTabSelection(it) }
        // A count of 0 or below hides the badge and leaves the plain tab label. For example, a
        // count of 3 shows the badge and appends the unread phrase to the description. The badge
        // view may be absent, hence the safe call.
        viewModel.unreadCountLiveData.observe(this) { count ->
            binding.tabBar.badgeImage?.isInvisible = count <= 0
            binding.tabBar.messageTab.setContentDescription(
                if (count > 0) {
                    getString(R.string.main_tab_message) + ", " +
                            getString(R.string.message_content_description_unread)
                } else {
                    getString(R.string.main_tab_message)
                }
            )
        }
        // Collected from CREATED onward, so this fires even while stopped. Only a positive number
        // of minutes enqueues the notice; 0 or negative values are ignored.
        viewModel.sessionMinutesLeft.onEach {
            if (it > 0) {
                enqueueDialog(
                    LogoutNoticeDialog.newInstance(it),
                    LogoutNoticeDialog.TAG
                )
            }
        }.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).launchIn(lifecycleScope)
        // Content that was already taken comes back as null and is skipped, and an empty list does
        // nothing.
        viewModel.deniedPermissionsState.observe(this) { deniedPermissions ->
            deniedPermissions.getContentIfNotHandled()?.let {
                if (it.isNotEmpty()) handleDeniedPermissions(it)
            }
        }
    }

    private fun handleDeniedPermissions(deniedList: List<String>) {
        // Both location permissions must be in the list. For example, a list holding only FINE
        // shows no dialog.
        if (
            deniedList.containsAll(
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        ) {
            enqueueDialog(
                SettingsPermissionDialog.newInstance(R.string.app_message_location_permissions_denied),
                "ForwardToSettingsDialog"
            )
        }
    }

    private fun showPage(destination: Destination) {
        // The destination's type is used directly as the page index, and the jump is made without
        // smooth scrolling.
        binding.viewPager.setCurrentItem(destination.type, false)
    }

    /**
     * Each destination selects at most one tab. The e-Report tab has two views that are both
     * toggled. The More tab is never marked selected, since it only opens a dialog.
     */
    private fun updateTabSelection(destination: Destination) = with(binding) {
        tabBar.homeTab.isSelected = destination is Destination.HomeDestination
        tabBar.messageTab.isSelected = destination is Destination.MessageDestination
        with(tabBar.eReportTabReal) {
            isSelected = destination is Destination.EReportDestination
        }
        with(tabBar.eReportBg) {
            isSelected = destination is Destination.EReportDestination
        }
        tabBar.settingTab.isSelected = destination is Destination.SettingDestination
    }

    private fun View.bindTab(target: Destination) {
        // The e-Report tab does not navigate directly. It asks the view model to load the
        // "e-Report" service group, and every other tab calls navigateTo.
        setOnClickListener {
            if (target is Destination.EReportDestination) {
                viewModel.loadServicesByGrouping("e-Report")
            } else {
                viewModel.navigateTo(target)
            }
        }
    }

    /**
     * Launched on every onResume, and the returned Job is not kept. hasSignedInUser is called
     * twice; the first result is only logged. Nothing happens unless a user is signed in.
     */
    private fun startAuthorizationCheck(): Job {
        return lifecycleScope.launch {
            val isAuthorized = viewModel.hasSignedInUser()
            info("handleAuthenticator check mViewModel isAuthorized():$isAuthorized")
            if (viewModel.hasSignedInUser()) {
                // Whenever a signed-in user is found, the LoginFormType preferences are wiped
                // before the session is checked.
                val preferences = getSharedPreferences("LoginFormType", Context.MODE_PRIVATE)
                preferences.edit().clear().apply()
                val authPrefs = getSharedPreferences("AuthRequest", MODE_PRIVATE)
                val authRequest = authPrefs.getString("authRequest", null)
                // An unauthorized session shows a signed-out alert. Pressing OK logs out, clears
                // the stored auth request factory, and then either opens AuthenticatorActivity or
                // falls back to the Home tab.
                if (!AuthRequestHandler.session.isAuthorized()!!) {
                    MaterialAlertDialogBuilder(this@MainActivity)
                        .setTitle(R.string.dsl_alert_signed_out_title)
                        .setMessage(R.string.dsl_alert_signed_out)
                        .setPositiveButton(getString(R.string.dsl_btnOk)) { _, _ ->
                            binding.overlay.root.visibility = View.VISIBLE
                            viewModel.logout()
                            AuthRequestFactory.get(applicationContext).clear()
                            // A saved authRequest string becomes the data URI of the
                            // AuthenticatorActivity intent. Without one, Home is selected through
                            // the same click path a user tap uses.
                            if (authRequest != null) {
                                val uri = authRequest.toUri()
                                val intent = Intent(this@MainActivity, AuthenticatorActivity::class.java)
                                intent.setData(uri)
                                startActivity(intent)
                            } else {
                                binding.tabBar.homeTab.callOnClick()
                            }
                            // This runs in the same click handler right after the calls above, so
                            // the overlay is visible only during that handler.
                            binding.overlay.root.visibility = View.GONE
                        }
                        .show()
                } else {
                    if (authRequest != null) {
                        binding.overlay.root.visibility = View.VISIBLE
                        // Only the "accountManagement" value is consumed. It clears the
                        // AuthRequest preferences and opens the default mini app; any other value
                        // stays stored and only toggles the overlay.
                        if (authRequest == "accountManagement") {
                            authPrefs.edit().clear().apply()
                            binding.overlay.root.visibility = View.GONE
                            MiniAppLauncher.openDefaultMiniApp(this@MainActivity)
                        } else {
                            binding.overlay.root.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Starts the activity from the given context with a plain intent and no extra flags.
         */
        fun start(context: Context) = context.run {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        startAuthorizationCheck()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same order as in onCreate, but without the 300 ms pause between notification and
        // direct-login handling.
        handleNotificationIntent(intent)
        DirectLoginRouter.handleIntent(this, intent)
        IntentFactory.clearIntentData(intent)
    }

    /**
     * Expects a "detail" string extra holding JSON with a "custom" field. "0" and "1" open the
     * message page with that index, "2" goes Home, and any other value is ignored. An empty value
     * becomes null and does nothing. A missing field or malformed JSON throws inside the try and
     * is only logged.
     */
    private fun handleNotificationIntent(intent: Intent) {
        intent.extras?.let {
            val detailJson = it.getString("detail")
            if (detailJson != null) {
                try {
                    val detail = JSONObject(detailJson)
                    val custom = detail.getString("custom")?.ifEmpty { null }
                    custom?.let { value ->
                        when (value) {
                            "0" -> viewModel.openMessage(0)
                            "1" -> viewModel.openMessage(1)
                            "2" -> viewModel.navigateTo(Destination.HomeDestination())
                        }
                    }
                } catch (e: Exception) {
                    detailJson.warn("handle notification failed", e)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including ones followed by recreation after a configuration
        // change.
        CacheManager.get(applicationContext).clear()
    }
}

/*
 * Drives a home screen by wiring toolbar, pull-to-refresh, list and chat-button views to a
 * fragment-scoped home view model and an activity-scoped main view model. onViewCreated runs a
 * fixed order: it builds the section manager on the list, registers observers, sets up views, and
 * then asks for permissions. The permission result starts the data refresh and the mobile-services
 * check. Layout results go to the section manager, which calls back once per section adapter so
 * each adapter can be fed its own live source. Pull-to-refresh repeats the permission request with
 * force set.
 */
package app.service.dialog

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.home.HomeLayoutState
import app.home.Result2
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.main.MainViewModel
import app.miniapp.MiniAppLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.home.cards.HeadImageAdapter
import app.home.cards.HomeSectionManager
import app.home.cards.IxriRioAdapter
import home.banner.BannerAdapter2
import historyui.LayoutRowAdapter
import app.databinding.FragmentHomeBinding
import app.directlogin.DirectLoginRouter
import app.settings.AppSettings
import app.util2.AccessibilityUtils.markAsButton
import app.util2.setGrayscale
import app.image.GlidePreloader
import uc.collectWithLifecycle
import com.permissionx.guolindev.PermissionX

/**
 * 首页Fragment
 *
 * 主要功能：
 * 1. 处理登录状态的UI展示逻辑
 * 2. 监听ViewModel中的数据变化
 * 3. 处理状态栏高度变化
 * 4. 监听特殊模式配置变化
 * 5. 初始化首页列表的适配器
 */
class HomeFragment : Fragment() {
    // ViewBinding useable after view created
    private lateinit var binding: FragmentHomeBinding

    // 列表适配器，每次创建视图时创建
    private lateinit var listAdapter: HomeSectionManager

    /**
     * Holds the coroutine that streams history into the history-row adapter, so a later render can
     * cancel the old collector before starting a new one.
     */
    private var historyJob: Job? = null

    /**
     * Scoped to the host activity, so this state is shared with other fragments of that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Created lazily on first access through the factory and scoped to this fragment.
     */
    private val homeViewModel: HomeViewModel by viewModels { createViewModelFactory() }
    /**
     * Inflate the view binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 页面创建完成时的初始化
     * 设置ViewModel观察，初始化UI，请求权限并刷新数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModels, because LiveData observers can fire at once with a
        // current value, and bindBottomPadding and renderLayout both use listAdapter.
        listAdapter = createListAdapter(this)
        observeViewModels()
        setupViews()
        // Runs last because its result triggers the refresh, so every observer is already
        // registered when data arrives.
        requestLocationPermission()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only when the view is first created.
        homeViewModel.updateGreeting()
    }
    /**
     * 初始化视图和事件监听
     */
    private fun setupViews() {
        // system bar insets as toolbar padding
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar.root) { v, insets ->
            val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Applies all four system-bar insets as padding and returns the insets unconsumed, so
            // child views still receive them.
            v.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            insets
        }
        // home page top tool bar username & login button click event
        binding.toolbar.username.markAsButton()
        binding.toolbar.login.setOnClickListener(::onLoginClick)
        binding.refresh.setOnRefreshListener(::onRefresh)
        binding.list.apply {
            // Tells the list that changes to its content never change its own size, so it can skip
            // a full relayout.
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Image requests pause while the list is dragging or settling and resume once
                    // it is idle, which cuts work during scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        GlidePreloader.resumeRequests(requireContext())
                    } else {
                        GlidePreloader.pauseRequests(requireContext())
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Moves the toolbar up by exactly the list's scroll offset, so it scrolls with
                    // the content. After 120 px of scrolling, translationY is -120.
                    binding.toolbar.root.translationY = -recyclerView.computeVerticalScrollOffset().toFloat()
                }
            })
            scrollToPosition(0)
        }
        // home page top tool bar username click event
        binding.toolbar.username.setOnClickListener(::onRetryClick)
        // Username taps go to onRetryClick, set just above, and chat-button taps go to
        // onChatBotClick.
        binding.chatBot.setOnClickListener(::onChatBotClick)

    }

    /**
     * onViewCreated runs this and reads binding.list, so it must come after
     * onCreateView.
     */
    private fun createListAdapter(fragment: HomeFragment): HomeSectionManager {
        // Gives the manager both view models so its sections can read shared and home state.
        return HomeSectionManager(fragment, mainViewModel, homeViewModel).apply {
            // 将RecyclerView与SectionManager绑定
            attachTo(binding.list)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeViewModelFactory()
    }

    /**
     * 观察ViewModel中的数据变化
     */
    private fun observeViewModels() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again with the new binding when it is recreated.
        homeViewModel.layoutState.observe(viewLifecycleOwner, ::onLayoutStateChanged)
        homeViewModel.userGreeting.observe(viewLifecycleOwner, ::bindLoginState)
        homeViewModel.greetingText.observe(viewLifecycleOwner, ::bindTitle)
        homeViewModel.chatBotVisible.collectWithLifecycle(viewLifecycleOwner.lifecycle) {
            // INVISIBLE keeps the button's space in the layout when it is hidden.
            binding.chatBot.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        // 观察ViewModel中的底部填充
        mainViewModel.bottomPadding.observe(viewLifecycleOwner, ::bindBottomPadding)
        // 观察特殊模式配置变化
        AppSettings.specialMode.observe(viewLifecycleOwner, ::applySpecialMode)
        // Only MobileServicesNotAvailable results that isNewEvent accepts enqueue the dialog. If
        // the host is not a BaseActivity, the safe cast yields null and no dialog is shown.
        homeViewModel.serviceAvailabilityEvents.collectWithLifecycle(viewLifecycleOwner.lifecycle) { result ->
            if (result is ServiceAvailability.MobileServicesNotAvailable && homeViewModel.isNewEvent(result)) {
                val baseActivity = requireContext() as? BaseActivity
                baseActivity?.enqueueDialog(MobileServicesNotAvailableDialog(), MobileServicesNotAvailableDialog.getTag())
            }
        }
    }

    /**
     * 布局状态变化处理函数
     * @param state 加载状态对象，成功时包含布局项列表
     */
    private fun onLayoutStateChanged(state: HomeLayoutState) {
        // The spinner stays on only for Loading, so any other state, including a failure, clears
        // it. Only Succeed renders items.
        binding.refresh.isRefreshing = state is HomeLayoutState.Loading
        if (state is HomeLayoutState.Succeed) {
            // The element type is not checked at runtime, so a wrong item type would only show up
            // later, when an item is read.
            @Suppress("UNCHECKED_CAST")
            renderLayout(state.list as List<LayoutItem<LayoutInfo>>)
        }
    }

    /**
     * 绑定登录状态UI
     * @param state 登录状态对象，控制用户名和登录按钮的显示状态
     */
    private fun bindLoginState(state: Result2<String>) {
        // While Loading, the login button is shown and the username hidden. Every other state does
        // the reverse.
        val showLoading = state is Result2.Loading
        binding.toolbar.login.visibility = if (showLoading) View.VISIBLE else View.INVISIBLE
        binding.toolbar.username.visibility = if (showLoading) View.INVISIBLE else View.VISIBLE
        val id = if (showLoading) binding.toolbar.login.id else binding.toolbar.username.id
        // Accessibility traversal reads the list after whichever toolbar view is currently
        // visible.
        binding.list.setAccessibilityTraversalAfter(id)
        // Failed shows its data with the open-eye icon and Succeed masks the text with four
        // asterisks and the closed-eye icon, both at drawable position 2. Loading leaves the text
        // unchanged.
        if (state is Result2.Failed) {
            binding.toolbar.username.text = state.data
            binding.toolbar.username.setDrawableResource(2, R.drawable.ic_eye_open)
        } else if (state is Result2.Succeed) {
            binding.toolbar.username.text = "****"
            binding.toolbar.username.setDrawableResource(2, R.drawable.ic_eye_close)
        }
    }

    /**
     * The title is a string resource id, which setText(Int) resolves.
     */
    private fun bindTitle(title: Int) {
        binding.toolbar.greeting.setText(title)
    }

    /**
     * 绑定底部填充设置
     * @param padding 底部填充高度，用于调整列表底部间距
     */
    private fun bindBottomPadding(padding: Int) {
        // The same padding goes to both the list's bottom spacing and the chat button, so they
        // stay aligned.
        listAdapter.setBottomSpacing(padding)
        binding.chatBot.boundPaddingBottom = padding
    }

    private fun applySpecialMode(mode: Int) {
        // view is null when no view exists, and the safe call then skips the change. The mode is
        // passed through unchanged.
        view?.setGrayscale(mode)
    }

    /**
     * 渲染布局列表
     * @param list 布局项列表，用于初始化主页内容
     */
    private fun renderLayout(list: List<LayoutItem<LayoutInfo>>) {
        // The callback runs for each section adapter and attaches the data source that adapter
        // type needs.
        listAdapter.updateAdapters(list) { adapter ->
            observeItemType(adapter)
        }
    }

    private fun observeItemType(adapter: RecyclerView.Adapter<*>) {
        // Adapter types not listed here get no extra data source.
        when (adapter) {
            is HeadImageAdapter -> {
                mainViewModel.statusBarHeight.observe(viewLifecycleOwner) {
                    adapter.setTopPadding(it)
                }
            }
            is BannerAdapter2 -> {
                // A null weather value returns early, so the adapter keeps its previous weather.
                homeViewModel.weatherDisplay.observe(viewLifecycleOwner) { weatherDisplay ->
                    adapter.updateWeather(weatherDisplay ?: return@observe)
                }
            }
            is LayoutRowAdapter -> {
                // Cancelling first keeps a single collector feeding the rows. The new one runs in
                // the view's lifecycle scope, so it also ends when the view is destroyed.
                historyJob?.cancel()
                historyJob = viewLifecycleOwner.lifecycleScope.launch {
                    homeViewModel.historyFlow.collect { result ->
                        val historyList = result.getOrNull() ?: emptyList()
                        // A failed result or a null value both become an empty list, which clears
                        // the rows.
                        adapter.setItems(historyList)
                    }
                }
            }
            is IxriRioAdapter -> {
                // The adapter's items follow the nearby report rooms data.
                homeViewModel.nearbyReportRooms.observe(viewLifecycleOwner) { items ->
                    adapter.setItems(items)
                }
            }
        }
    }

    /** Request location permissions, plus notifications on API 33+. */
    private fun requestLocationPermission(force: Boolean = false) {
        // The spinner is shown at once and is cleared only by a later layoutState change that is
        // not Loading.
        binding.refresh.isRefreshing = true
        // Notification permission is a runtime permission only from API 33, so it is requested
        // only there.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // onForwardToSettings receives permissions that can no longer be asked in a dialog. The
        // request callback receives the final granted and denied lists.
        PermissionX.init(this)
            .permissions(*permissions)
            .onForwardToSettings { _, deniedList -> onPermissionDenied(deniedList) }
            .request { _, grantedList, deniedList -> onPermissionResult(force, grantedList, deniedList) }
    }

    private fun onPermissionDenied(deniedList: List<String>) {
        notifyDeniedLocation(deniedList)
    }

    private fun onPermissionResult(
        force: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Location counts as granted only when both coarse and fine are granted. Granting only
        // coarse gives false.
        val locationGranted = grantedList.containsAll(listOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION))
        // The refresh runs whatever the user chose. force is true only from pull-to-refresh.
        homeViewModel.refresh(force, locationGranted)
        notifyDeniedLocation(deniedList)
        // The outcome of this check arrives later through serviceAvailabilityEvents, which
        // observeViewModels handles.
        homeViewModel.checkMobileServices(requireContext())
    }

    private fun notifyDeniedLocation(deniedList: List<String>) {
        // Denial is reported only when both location permissions are denied. A denied list of FINE
        // alone gives false, and nothing is stored.
        val isDeniedLocation = deniedList.containsAll(listOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION))
        if (isDeniedLocation) {
            mainViewModel.setDeniedPermissions(deniedList)
        }
    }

    private fun onLoginClick(view: View) {
        // Both named preference files are cleared before the login flow starts, so it begins with
        // no stored values from them.
        requireContext().getSharedPreferences("AuthRequest", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        requireContext().getSharedPreferences("DirectLogin", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        DirectLoginRouter.startLogin(requireContext())
    }

    private fun onRefresh() {
        // Reloads counts, then repeats the permission request with force true, which shows the
        // spinner again.
        mainViewModel.loadCounts()
        requestLocationPermission(true)
    }

    private fun onRetryClick(view: View) {
        // A username tap reloads bookmarks.
        homeViewModel.loadBookmarks()
    }

    private fun onChatBotClick(view: View) {
        // Opens a mini app by a fixed identifier.
        MiniAppLauncher.openMiniApp(requireContext(), "1511849695770875154432")
    }
}

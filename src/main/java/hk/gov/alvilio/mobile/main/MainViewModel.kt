package hk.gov.alvilio.mobile.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import api.EncryptedJsonBody
import api.VprApi
import app.auth.config.AuthConfigProvider
import app.bookmark.ServiceRegistry
import app.dialog.ErrorHandlingViewModel
import app.layout.repository.LayoutRepository
import app.locale.Language
import app.network.AppApiClient
import app.session.ApiRepository
import auth.AuthRepository
import hk.gov.alvilio.mobile.app_update.data.model.AppUpdate
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import network.AppUpdateRepository
import org.json.JSONObject

/**
 * The main screen's state, shared with its pages: the page shown and the selected tab, the
 * one-time pop-ups (app update, promotion, session-expiry notice, denied location permission),
 * the unread-message badge, the More sheet's services, and the system-bar and tab-bar heights the
 * pages pad themselves by.
 */
class MainViewModel(
    private val servicesRepository: ServiceRegistry,
    private val moreRepository: LayoutRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val promotionRepository: AuthConfigProvider,
    private val sessionRepository: ApiRepository,
    private val userRepository: AuthRepository,
) : ErrorHandlingViewModel() {

    private val _uiState = MutableStateFlow<Destination>(Destination.HomeDestination())
    private val _screenState = MutableLiveData<Destination>()
    private val _servicesLoadState = MutableStateFlow<LoadState>(LoadState.LoadedState.INSTANCE)
    private val _appUpdate = Channel<AppUpdate>(Channel.BUFFERED)
    private val _promotions = Channel<LayoutInfo?>(Channel.BUFFERED)
    private val _unreadCount = MutableLiveData(0)
    private val _deniedPermissions = MutableLiveData<Event<List<String>>>()
    private val _messagePage = MutableLiveData<Int>()
    private val _statusBarHeight = MutableLiveData<Int>()
    private val _tabBarHeight = MutableLiveData<Int>()

    /** The page to show; the pager index is the destination's type. */
    val uiState: StateFlow<Destination> = _uiState

    /** The tab shown as selected. */
    val screenState: LiveData<Destination> = _screenState

    /** Loading while a service grouping loads for the e-Report page. */
    val servicesLoadState: StateFlow<LoadState> = _servicesLoadState

    /** Each soft or hard update the version file announces, once. */
    val appUpdate: Flow<AppUpdate> = _appUpdate.receiveAsFlow()

    /** The promotion to pop up, once per main screen. */
    val promotions: Flow<LayoutInfo?> = _promotions.receiveAsFlow()

    /** Minutes left in the signed-in session when it is published; -1 without a session. */
    val sessionMinutesLeft: Flow<Long> = userRepository.observeExpiryMinutes().filterNotNull()

    val unreadCountLiveData: LiveData<Int> = _unreadCount

    val deniedPermissionsState: LiveData<Event<List<String>>> = _deniedPermissions

    /** The tab of the message page to show (0 announcements, 1 my messages). */
    val messagePage: LiveData<Int> = _messagePage

    /** The status-bar height. */
    val flags: LiveData<Int> = _statusBarHeight
    val statusBarHeight: LiveData<Int> = _statusBarHeight

    /** The height of the tab bar's raised e-Report button, the bottom padding of the pages. */
    val currentTab: LiveData<Int> = _tabBarHeight
    val bottomPadding: LiveData<Int> = _tabBarHeight

    @JvmName("currentTabLiveData")
    fun getCurrentTab(): LiveData<Int> = _tabBarHeight

    /** The entries of the More sheet. */
    val servicesLiveData: LiveData<List<LayoutInfo>> = liveData {
        runCatching { moreRepository.loadMoreItems() }.onSuccess { emit(it) }
    }

    init {
        launchSafely {
            appUpdateRepository.flow().collect {
                if (it !is AppUpdate.None) _appUpdate.send(it)
            }
        }
        launchSafely {
            promotionRepository.promotionFlow().filterIsInstance<LayoutInfo>().collect {
                _promotions.send(it)
            }
        }
    }

    fun setStatusBarHeight(statusBarHeight: Int) {
        _statusBarHeight.value = statusBarHeight
    }

    fun setTabBarHeight(tabBarHeight: Int) {
        _tabBarHeight.value = tabBarHeight
    }

    fun navigateTo(destination: Destination) {
        _uiState.value = destination
        _screenState.value = destination
    }

    /** Shows the message page on the given tab. */
    fun openMessage(page: Int) {
        _messagePage.value = page
        navigateTo(Destination.MessageDestination())
    }

    /** Filters the services page by the grouping and shows it. */
    fun loadServicesByGrouping(grouping: String) {
        launchSafely {
            _servicesLoadState.value = LoadState.LoadingState.INSTANCE
            try {
                servicesRepository.fetchServices(false, grouping)
            } finally {
                _servicesLoadState.value = LoadState.LoadedState.INSTANCE
                navigateTo(Destination.EReportDestination())
            }
        }
    }

    fun setDeniedPermissions(deniedPermissions: List<String>) {
        _deniedPermissions.value = Event(deniedPermissions)
    }

    fun updateUnreadCount(count: Int) {
        _unreadCount.value = count
    }

    /** Reloads the signed-in user's unread-message count. */
    fun loadCounts() {
        launchSafely {
            val user = userRepository.currentUser() ?: return@launchSafely
            val body = JSONObject()
                .put("userId", user.userId)
                .put("oldUserId", user.oldUserId)
                .put("accessToken", user.accessToken)
                .put("lang", Language.current())
            val result = AppApiClient.getService(VprApi::class.java)
                .countUnreadOnLogin(EncryptedJsonBody.encryptToBody(body))
            if (result is ApiResult.Success && result.data.statusCode == "0") {
                _unreadCount.value = result.data.data?.unRead ?: 0
            }
        }
    }

    /** Whether the app holds a signed-in user. */
    suspend fun hasSignedInUser(): Boolean = sessionRepository.hasUser()

    fun logout() {
        launchSafely {
            sessionRepository.logout(false)
        }
    }
}

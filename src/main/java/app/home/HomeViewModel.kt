/*
 * Drives the home screen: it loads the layout, then, depending on which sections that layout
 * contains, fetches location-based weather and nearby rooms, and it also refreshes bookmarks,
 * history and a silent background sync. Results go into LiveData, StateFlow and SharedFlow fields
 * that the screen observes, and each asynchronous step runs inside launchSafely from
 * ErrorHandlingViewModel. SessionManager's session flow feeds the user greeting, while
 * updateGreeting picks a time-of-day string resource. The usual entry is refresh, which chains
 * loadLayout, then refreshLocation, then loadWeather and loadNearbyReportRooms; those loaders can
 * also be called directly with coordinates.
 */
package app.home

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.bookmark.ConfigService
import app.bookmark.ProfileService
import app.dialog.ErrorHandlingViewModel
import app.layout.HomeLayoutType
import layout.LayoutRepository
import app.layout.getStyle
import app.location.BackendApi
import app.version.VersionRepository
import app.push.PushService
import app.ixririo.IxriRioDataSource
import app.service.dialog.ServiceAvailability
import counter.SessionManager
import counter.SessionState
import dedupe.EventDeduplicator
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.weather.data.model.WeatherDisplay
import sync.PreloadManager
import weather.WeatherProvider

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeViewModel(
    private val layoutVersionRepository: VersionRepository,
    private val homeLayoutRepository: LayoutRepository,
    private val locationRepository: BackendApi,
    private val ixriRioRepository: IxriRioDataSource,
    private val weatherRepository: WeatherProvider,
    private val bookmarkRepository: ConfigService,
    private val historyRepository: ProfileService,
    private val homeFetchSilentUseCase: PreloadManager

): ErrorHandlingViewModel() {

    private val _layoutState = MutableLiveData<HomeLayoutState>()
    val layoutState: LiveData<HomeLayoutState>
        get() = _layoutState

    private val _nearbyReportRooms = MutableLiveData<List<IxriRioLayoutInfo>>()
    val nearbyReportRooms: LiveData<List<IxriRioLayoutInfo>>
        get() = _nearbyReportRooms

    private val _weatherDisplay = MutableLiveData<WeatherDisplay?>()
    val weatherDisplay: LiveData<WeatherDisplay?>
        get() = _weatherDisplay

    private val _userGreeting = MutableLiveData<Result2<String>>()

    val userGreeting: LiveData<Result2<String>>
        get() = _userGreeting

    private val _greetingText = MutableLiveData<Int>()
    val greetingText: LiveData<Int>
        get() = _greetingText

    /**
     * Obtained once when the view model is built; loadHistory only asks the repository to refresh,
     * and the screen reads the result through this flow.
     */
    val historyFlow: Flow<Result<List<LayoutInfo>>> = historyRepository.historyFlow()

    /**
     * Starts false and holds that value until the feature check in init emits.
     */
    private val _chatBotVisible = MutableStateFlow(false)

    val chatBotVisible: StateFlow<Boolean> = _chatBotVisible.asStateFlow()

    private val eventDeduplicator = EventDeduplicator()

    /**
     * With replay 1, a subscriber that arrives later still receives the most recent event. The 10
     * extra slots let emit return without waiting while slow collectors catch up.
     */
    private val _serviceAvailabilityEvents = MutableSharedFlow<ServiceAvailability>(
        replay = 1,
        extraBufferCapacity = 10
    )

    val serviceAvailabilityEvents: SharedFlow<ServiceAvailability> =
        _serviceAvailabilityEvents.asSharedFlow()

    /**
     * Both coroutines start when the view model is created, so neither depends on any call from
     * the screen.
     */
    init {
        launchSafely {
            SessionManager.sessionFlow().collect { state ->

                when(state) {
                    is SessionState.LoggedIn -> {
                        // A logged-in session publishes the first name wrapped in Result2.Failed.
                        // Any other session state resets the greeting to Loading, which
                        // toggleUserGreeting leaves unchanged.
                        _userGreeting.value = Result2.Failed(state.user.firstName)
                    }
                    else -> {
                        _userGreeting.value = Result2.Loading
                    }
                }

            }
        }

        launchSafely {
            // The fetched Boolean is published as chatBotVisible unchanged.
            val isChatBotVisible = layoutVersionRepository.isFeatureVisible("chatbot")
            _chatBotVisible.emit(isChatBotVisible)
        }
    }
    fun checkMobileServices(context: Context) {
        launchSafely {
            val isMobileServicesAvailable = PushService.checkMobileServices(context)
            // Only an explicit false emits the event. A true result sends nothing.
            if (isMobileServicesAvailable == false) {
                _serviceAvailabilityEvents.emit(ServiceAvailability.MobileServicesNotAvailable)
            }
        }
    }

    /**
     * Returns whatever recordEvent reports for this event. The deduplicator belongs to this
     * instance, so its record lasts only as long as the view model does.
     */
    fun isNewEvent(event: ServiceAvailability): Boolean {
        return eventDeduplicator.recordEvent(event)
    }

    // Switches the greeting between its two states that carry the user's first name
    fun toggleUserGreeting() {
        val currentValue = _userGreeting.value
        when (currentValue) {
            is Result2.Failed -> {
                _userGreeting.value = Result2.Succeed(
                    data = currentValue.data
                )
            }
            is Result2.Succeed -> {
                _userGreeting.value = Result2.Failed(
                    data = currentValue.data
                )
            }
            else -> {
            }

        }
    }

    fun refreshLocation(
        locationGranted: Boolean,
        loadWeather: Boolean,
        loadNearbyReportRooms: Boolean
    ) {
        launchSafely {
            // The permission flag is passed through to currentLocation, and the pair is split so
            // that one position feeds both loaders below.
            val (lat, lng) = locationRepository.currentLocation(locationGranted).let { it.latitude to it.longitude }
            if (loadWeather) {
                loadWeather(lat, lng)
            }
            if (loadNearbyReportRooms) {
                loadNearbyReportRooms(lat, lng)
            }
        }
    }

    fun loadNearbyReportRooms(
        lat: Double,
        lng: Double
    ) {
        launchSafely {
            // Any exception becomes an empty list, so observers always receive a value for this
            // call instead of being left with an earlier result.
            val nearbyRooms = try {
                ixriRioRepository.getNearestRoomsOrDefault(lat, lng)
            } catch (e: Exception) {
                emptyList()
            }
            _nearbyReportRooms.value = nearbyRooms
        }
    }

    fun loadWeather(
        lat: Double,
        lng: Double
    ) {
        launchSafely {
            val weather = weatherRepository.fetchWeather(
                lat = lat,
                lon = lng
            )

            // A null result returns early, so the previous weather stays on screen.
            _weatherDisplay.value = weather ?: return@launchSafely

        }
    }

    /**
     * Each call below starts its own coroutine and returns at once, so the four tasks run without
     * any fixed order among them.
     */
    fun refresh(
        forceLayout: Boolean,
        locationGranted: Boolean
    ) {
        loadLayout(forceLayout, locationGranted)
        loadBookmarks()
        loadHistory()
        launchSafely {
            homeFetchSilentUseCase.sync(forceLayout)
        }
    }

    fun loadBookmarks() {
        launchSafely {
            bookmarkRepository.refreshBookmarks()
        }
    }

    fun updateGreeting() {
        // Hours 0 to 5 fall to the else branch. For example, 5 gives night, 12 gives afternoon and
        // 23 gives evening.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        _greetingText.value = when (hour) {
            in 6..11 -> R.string.main_greeting_morning
            in 12..17 -> R.string.main_greeting_afternoon
            in 18..23 -> R.string.main_greeting_evening
            else -> R.string.main_greeting_night
        }
    }

    fun loadHistory() {
        launchSafely {
            historyRepository.refreshHistory()
        }
    }

    fun loadLayout(
        forceLayout: Boolean,
        locationGranted: Boolean
    ) {
        launchSafely {
            // Loading is published first, so observers see it before this load ends in Failed or
            // Succeed.
            _layoutState.value = HomeLayoutState.Loading
            val data = homeLayoutRepository.loadLayout(forceLayout)
            _layoutState.value = when (data) {
                null -> {
                    HomeLayoutState.Failed
                }
                else -> {
                    val list: List<LayoutItem<LayoutInfo>> = data.list
                    // associateBy keeps the last item for each style. If two items share a style,
                    // only the later one is checked below.
                    val itemsByStyle = list
                        .associateBy {
                            it.getStyle()
                        }
                    // This is true only if a HOME_BANNER item exists and one of its entries has
                    // bannerType "weather". A missing banner or an empty dataList gives false.
                    val hasWeather = itemsByStyle[HomeLayoutType.HOME_BANNER]?.dataList?.any {
                            layoutInfo ->
                        layoutInfo.bannerType == "weather"
                    } ?: false

                    // This is called before Succeed is published and starts its own coroutine.
                    // Weather is fetched only when the layout has a weather banner, and nearby
                    // rooms only when it has a HOME_MAP item.
                    refreshLocation(
                        locationGranted,
                        hasWeather,
                        loadNearbyReportRooms = itemsByStyle.containsKey(HomeLayoutType.HOME_MAP)
                    )

                    HomeLayoutState.Succeed(
                        list = list
                    )
                }
            }
        }
    }

}

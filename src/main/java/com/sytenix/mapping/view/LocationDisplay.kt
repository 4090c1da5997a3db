package com.sytenix.mapping.view

import android.content.Context
import com.sytenix.ArcGISEnvironment
import com.sytenix.R
import com.sytenix.checkApplicationContext
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreAutoPanModeChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplay
import com.sytenix.internal.jni.CoreLocationDisplayLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplayStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.location.LocationDataSource
import com.sytenix.location.LocationDisplayAutoPanMode
import com.sytenix.location.SystemLocationDataSource
import com.sytenix.mapping.symbology.Symbol
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Displays the device's location on a [MapView][com.sytenix.mapping.view.MapView] or
 * [SceneView][com.sytenix.mapping.view.SceneView].
 */
public class LocationDisplay internal constructor(
  internal val coreLocationDisplay: CoreLocationDisplay,
  addToCache: Boolean
) {

  /**
   * Uses the application context from ArcGISEnvironment and a new core display, so the defaults
   * below are applied and this wrapper is cached.
   */
  public constructor() : this(
    ArcGISEnvironment.checkApplicationContext(),
    CoreLocationDisplay()
  )

  /**
   * The primary constructor, including its init block, runs first. So this wrapper is cached and
   * its callbacks are registered before any default symbol or data source is assigned.
   */
  public constructor(
    context: Context,
    coreLocationDisplay: CoreLocationDisplay
  ) : this(coreLocationDisplay, true) {
    // Accuracy and ping symbols are not set here. Their getters fall back to whatever the core
    // display already holds.
    courseSymbol =
      loadDrawableAsSymbol(
        context, R.drawable.com_sytenix_location_display_course_symbol
      )
    defaultSymbol =
      loadDrawableAsSymbol(
        context, R.drawable.com_sytenix_location_display_default_symbol
      )
    headingSymbol =
      loadDrawableAsSymbol(
        context, R.drawable.com_sytenix_location_display_compass_symbol
      )
    acquiringSymbol =
      loadDrawableAsSymbol(
        context, R.drawable.com_sytenix_location_display_acquiring_symbol
      )
    dataSource = SystemLocationDataSource(context)
  }

  /**
   * Seeded from the core's current mode so collectors see a value before the first change
   * callback.
   */
  private val _autoPanMode =
    MutableStateFlow(LocationDisplayAutoPanMode.Factory.convertToPublic(coreLocationDisplay.autoPanMode))

  /** Which mode to use during a pan operation. */
  public val autoPanMode: StateFlow<LocationDisplayAutoPanMode> = _autoPanMode.asStateFlow()

  /**
   * Expects the core to pass a non-null mode; a null value makes the !! throw.
   */
  private val autoPanModeChangedCallbackListener = CoreAutoPanModeChangedCallbackListener { autoPanMode ->
    _autoPanMode.value = LocationDisplayAutoPanMode.Factory.convertToPublic(autoPanMode!!)
  }

  private val _location =
    MutableStateFlow(Location.Factory.convertToPublic(coreLocationDisplay.location))

  /** The location of the location display. */
  public val location: StateFlow<Location?> = _location.asStateFlow()

  private val locationChangedCallbackListener = CoreLocationDisplayLocationChangedCallbackListener { coreLocation ->
    _location.value = Location.Factory.convertToPublic(coreLocation)
  }

  /**
   * With replay 0, late collectors get no past statuses, and a status emitted while nobody
   * collects is lost. The unbounded buffer means a slow collector does not block the emitter, so
   * DROP_OLDEST effectively never discards.
   */
  private val _statusChanged =
    MutableSharedFlow<Boolean>(
      replay = 0,
      extraBufferCapacity = Int.Companion.MAX_VALUE,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  /** Emits the status of the location display each time it changes. */
  public val statusChanged: SharedFlow<Boolean> = _statusChanged.asSharedFlow()

  /**
   * tryEmit never suspends on the callback's thread; with the buffer above it does not fail while
   * collectors exist.
   */
  private val statusChangedCallbackListener =
    CoreLocationDisplayStatusChangedCallbackListener { isStarted ->
      _statusChanged.tryEmit(isStarted)
    }

  /**
   * Must stay below the flow and listener properties. Initializers run in declaration order, so a
   * callback registered earlier could fire into an uninitialized flow.
   */
  init {
    if (addToCache) {
      // When addToCache is false, Factory.cache is not called for this instance.
      Factory.cache(coreLocationDisplay, this)
    }
    coreLocationDisplay.setAutoPanModeChangedCallback(autoPanModeChangedCallbackListener)
    coreLocationDisplay.setLocationChangedCallback(locationChangedCallbackListener)
    coreLocationDisplay.setStatusChangedCallback(statusChangedCallbackListener)
  }

  private var _accuracySymbol: Symbol? = null
  /** The symbol that represents the accuracy of the returned location. */
  public var accuracySymbol: Symbol
    get() {
      // The core symbol is wrapped on first read only; later reads return the same wrapper unless
      // the setter replaces it.
      if (_accuracySymbol == null) {
        _accuracySymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.accuracySymbol)
      }
      return _accuracySymbol!!
    }
    set(value) {
      // Keeps the given instance so the getter returns it as-is instead of wrapping the core
      // symbol again.
      _accuracySymbol = value
      coreLocationDisplay.accuracySymbol = value.coreSymbol
    }

  private var _acquiringSymbol: Symbol? = null
  /** The symbol used while the location is being acquired. */
  public var acquiringSymbol: Symbol
    get() {
      if (_acquiringSymbol == null) {
        _acquiringSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.acquiringSymbol)
      }
      return _acquiringSymbol!!
    }
    set(value) {
      _acquiringSymbol = value
      coreLocationDisplay.acquiringSymbol = value.coreSymbol
    }

  /**
   * Sets the [autoPanMode].
   *
   * @param autoPanMode The new value for [autoPanMode].
   */
  public fun setAutoPanMode(autoPanMode: LocationDisplayAutoPanMode) {
    // Only the core is updated here. autoPanMode changes when the core reports the new mode
    // through its callback.
    coreLocationDisplay.setAutoPanMode(autoPanMode.coreLocationDisplayAutoPanMode)
  }

  private var _courseSymbol: Symbol? = null
  /** The symbol used to show the device's location along with its course. */
  public var courseSymbol: Symbol
    get() {
      if (_courseSymbol == null) {
        _courseSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.courseSymbol)
      }
      return _courseSymbol!!
    }
    set(value) {
      _courseSymbol = value
      coreLocationDisplay.courseSymbol = value.coreSymbol
    }

  private var _dataSource: LocationDataSource? = null
  /** The source for the location data. */
  public var dataSource: LocationDataSource
    get() {
      // Wrapped on first read, then reused. Setting a source stores that instance and passes its
      // core source to the display.
      if (_dataSource == null) {
        _dataSource = LocationDataSource.Factory.convertToPublic(coreLocationDisplay.dataSource)
      }
      return _dataSource!!
    }
    set(value) {
      _dataSource = value
      coreLocationDisplay.dataSource = value.coreLocationDataSource
    }

  private var _defaultSymbol: Symbol? = null
  /** The symbol used to show the current location. */
  public var defaultSymbol: Symbol
    get() {
      if (_defaultSymbol == null) {
        _defaultSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.defaultSymbol)
      }
      return _defaultSymbol!!
    }
    set(value) {
      _defaultSymbol = value
      coreLocationDisplay.defaultSymbol = value.coreSymbol
    }

  /** The current heading of the location display. */
  public val heading: Double
    get() = coreLocationDisplay.heading

  private var _headingSymbol: Symbol? = null
  /** The symbol used to show the device's location along with its heading. */
  public var headingSymbol: Symbol
    get() {
      if (_headingSymbol == null) {
        _headingSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.headingSymbol)
      }
      return _headingSymbol!!
    }
    set(value) {
      _headingSymbol = value
      coreLocationDisplay.headingSymbol = value.coreSymbol
    }

  /** The zoom scale used for the initial zoom. */
  public var initialZoomScale: Double
    get() = coreLocationDisplay.initialZoomScale
    set(value) {
      coreLocationDisplay.initialZoomScale = value
    }

  private var _mapLocation: Point? = null
  /** The device's location in reference to the map view. */
  public val mapLocation: Point?
    get() {
      _mapLocation = Point.Factory.convertToPublic(coreLocationDisplay.mapLocation)
      return _mapLocation
    }

  /** The height factor of the navigation point. */
  public var navigationPointHeightFactor: Float
    get() = coreLocationDisplay.navigationPointHeightFactor
    set(value) {
      coreLocationDisplay.navigationPointHeightFactor = value
    }

  /** The opacity of the location display. */
  public var opacity: Float
    get() = coreLocationDisplay.opacity
    set(value) {
      coreLocationDisplay.opacity = value
    }

  private var _pingAnimationSymbol: Symbol? = null

  /** The symbol used to show the device's location with a ping. */
  public var pingAnimationSymbol: Symbol
    get() {
      if (_pingAnimationSymbol == null) {
        _pingAnimationSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.pingAnimationSymbol)
      }
      return _pingAnimationSymbol!!
    }
    set(value) {
      _pingAnimationSymbol = value
      coreLocationDisplay.pingAnimationSymbol = value.coreSymbol
    }

  /** Whether to display the [pingAnimationSymbol]. */
  public var showPingAnimationSymbol: Boolean
    get() = coreLocationDisplay.showPingAnimationSymbol
    set(value) {
      coreLocationDisplay.showPingAnimationSymbol = value
    }

  /** Whether to display the accuracy of the returned location. */
  public var showAccuracy: Boolean
    get() = coreLocationDisplay.showAccuracy
    set(value) {
      coreLocationDisplay.showAccuracy = value
    }

  /** Whether to display the current location indicator. */
  public var showLocation: Boolean
    get() = coreLocationDisplay.showLocation
    set(value) {
      coreLocationDisplay.showLocation = value
    }

  /** The wander extent factor of the location display. */
  public var wanderExtentFactor: Float
    get() = coreLocationDisplay.wanderExtentFactor
    set(value) {
      coreLocationDisplay.wanderExtentFactor = value
    }

  /** Whether to use [courseSymbol] when the location is moving. */
  public var useCourseSymbolOnMovement: Boolean
    get() = coreLocationDisplay.useCourseSymbolOnMovement
    set(value) {
      coreLocationDisplay.useCourseSymbolOnMovement = value
    }

  public companion object Factory :
    WrapperCachingFactory<CoreLocationDisplay, LocationDisplay>(::LocationDisplay)
}

package com.sytenix.analysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.Distance
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreMeasurementChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Represents the common traits for a distance measurement between two locations.
 *
 * Measures the distance between two locations. It provides static distances:
 * direct, horizontal and vertical. According to the endpoints movement,
 * measurementChanged is fired with the updated distances.
 * Each measurement is expressed in default units, that may be defined by a [UnitSystem].
 *
 * @property startLocation The start location of the measurement
 * @property endLocation The end location of the measurement
 * @property unitSystem The unit system used to express the distances. This will determine which unit is used to display distance values.
 */
public class LocationDistanceMeasurement internal constructor(
    internal val coreLocationDistanceMeasurement: CoreLocationDistanceMeasurement,
    addToCache: Boolean
) : Analysis(coreLocationDistanceMeasurement) {

    /** Creates a static distance measurement between the [startLocation] and [endLocation] Points.*/
    public constructor(startLocation: Point, endLocation: Point) : this(CoreLocationDistanceMeasurement(startLocation.corePoint, endLocation.corePoint), true) {
        // Seeds the cached locations with the caller's own Point instances, so the getters return
        // them without asking the core.
        _startLocation = startLocation
        _endLocation = endLocation
    }

    /** A Factory object that creates and caches core objects*/
    internal object Factory :
        WrapperCachingFactory<CoreLocationDistanceMeasurement, LocationDistanceMeasurement>(
            ::LocationDistanceMeasurement
        )

    /**
     * Holds the most recent distance read. Each read asks the core again, so the value follows
     * endpoint and unit changes.
     */
    private var _directDistance: Distance? = null
    /** Gets a Distance object that expresses the direct distance value between [startLocation], [endLocation] and the result is expressed by a Distance object. */
    public val directDistance: Distance?
        get() {
            val distance = Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.getDirectDistance())
            _directDistance = distance
            return distance
        }

    private var _endLocation: Point? = null
    /** Sets/Gets the end point of the measurement. */
    public var endLocation: Point
        get() {
            // Throws NullPointerException if conversion yields null. The converted point is kept
            // for later reads.
            val point = _endLocation ?: Point.Factory.convertToPublic(coreLocationDistanceMeasurement.getEndLocation())!!
            _endLocation = point
            return point
        }
        set(value) {
            // The cache is updated before the core, so the getter returns this same instance.
            _endLocation = value
            coreLocationDistanceMeasurement.setEndLocation(value.corePoint)
        }

    private var _horizontalDistance: Distance? = null
    /** Gets the horizontal distance between [startLocation] and [endLocation]. The result is expressed as a Distance object. */
    public val horizontalDistance: Distance?
        get() {
            val distance = Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.getHorizontalDistance())
            _horizontalDistance = distance
            return distance
        }

    private var _startLocation: Point? = null
    /** Sets/Gets the start point of the measurement. */
    public var startLocation: Point
        get() {
            val point = _startLocation ?: Point.Factory.convertToPublic(coreLocationDistanceMeasurement.getStartLocation())!!
            _startLocation = point
            return point
        }
        set(value) {
            // The cache is updated before the core, so the getter returns this same instance.
            _startLocation = value
            coreLocationDistanceMeasurement.setStartLocation(value.corePoint)
        }

    /** Sets/Gets the unit system in which the distances are expressed. */
    public var unitSystem: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreLocationDistanceMeasurement.getUnitSystem())
        set(value) = value.coreUnitSystem.let { coreUnitSystem ->
            coreLocationDistanceMeasurement.setUnitSystem(coreUnitSystem)
        }

    private var _verticalDistance: Distance? = null
    /** Gets the vertical distance between [startLocation] and [endLocation] and the result is expressed by a Distance object. */
    public val verticalDistance: Distance?
        get() {
            val distance = Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.getVerticalDistance())
            _verticalDistance = distance
            return distance
        }

    /**
     * With a buffer of Int.MAX_VALUE, tryEmit never fails and the core callback never blocks. If
     * the buffer ever fills, the oldest event is dropped. There is no replay, so an event emitted
     * while nobody collects is lost.
     */
    private val _measurementChanged = MutableSharedFlow<LocationDistanceMeasurementChanged>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /** emits a [LocationDistanceMeasurementChanged] when there is a change to the measurement object. */
    public val measurementChanged: SharedFlow<LocationDistanceMeasurementChanged> = _measurementChanged.asSharedFlow()

    /**
     * All three distances must convert to non-null, or the callback throws. tryEmit is used
     * because the callback cannot suspend.
     */
    private val measurementChangedCallbackListener = CoreMeasurementChangedCallbackListener { coreDirectDistance, coreHorizontalDistance, coreVerticalDistance ->
        _measurementChanged.tryEmit(
            LocationDistanceMeasurementChanged(
                Distance.Factory.convertToPublic(coreDirectDistance)!!,
                Distance.Factory.convertToPublic(coreHorizontalDistance)!!,
                Distance.Factory.convertToPublic(coreVerticalDistance)!!
            )
        )
    }

    init {
        // Only instances built with addToCache set are registered, so the Factory can map this
        // core object back to this wrapper.
        if (addToCache) {
            Factory.cache(coreLocationDistanceMeasurement, this)
        }

        // Registered last, after the flow and listener fields are initialized, so no callback can
        // reach an uninitialized field.
        coreLocationDistanceMeasurement.setMeasurementChangedCallback(measurementChangedCallbackListener)
    }
}

package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreSimulationParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A wrapper for simulation inputs including the start time,
 * velocity, horizontal accuracy and vertical accuracy of the simulated locations.
 *
 * @param startTime the time for the start of the simulation.
 * @param velocity the speed used when generating simulated locations.
 * @param horizontalAccuracy the horizontal accuracy of the simulated locations.
 * @param verticalAccuracy the vertical accuracy of the simulated locations.
 * @see SimulatedLocationDataSource.setLocationsWithPolyline
 */
public class SimulationParameters
/**
 * Wraps an existing core object. _startTime is left uninitialized and is read lazily from the core
 * object on first access.
 */
internal constructor(internal val coreSimulationParameters: CoreSimulationParameters){

    /**
     * Creates simulation parameters from the given start time, velocity and accuracies.
     */
    public constructor(
        startTime: Instant = Instant.now(),
        velocity: Double = 10.0,
        horizontalAccuracy: Double = 0.0,
        verticalAccuracy: Double = 0.0
    ) : this(CoreSimulationParameters(
        startTime.coreDateTime,
        velocity,
        horizontalAccuracy,
        verticalAccuracy
    )) {
        // Keeps the caller's Instant, so startTime returns that object rather than a value
        // converted back from core. The Instant.now() default is evaluated on each constructor
        // call.
        _startTime = startTime
    }

    /**
     * The horizontal accuracy used to create simulated locations.
     */
    public var horizontalAccuracy: Double
        get() = coreSimulationParameters.getHorizontalAccuracy()
        set(value) {
            coreSimulationParameters.setHorizontalAccuracy(value)
        }

    // Uninitialized when created through Factory or the internal constructor.
    private lateinit var _startTime: Instant

    /**
     * The start time of the simulation.
     */
    public var startTime: Instant
        get() {
            // The first read converts the core start time, and later reads reuse that cached
            // Instant.
            if (!::_startTime.isInitialized) {
                _startTime = coreSimulationParameters.getStartTime().instant
            }
            return _startTime
        }
        set(value) {
            // The local cache is updated before the core value, and the getter never rereads core
            // once the cache is set.
            _startTime = value
            coreSimulationParameters.setStartTime(_startTime.coreDateTime)
        }

    /**
     * The velocity used to create simulated locations.
     */
    public var velocity: Double
        get() = coreSimulationParameters.getVelocity()
        set(value) {
            coreSimulationParameters.setVelocity(value)
        }

    /**
     * The vertical accuracy used to create simulated locations.
     */
    public var verticalAccuracy: Double
        get() = coreSimulationParameters.getVerticalAccuracy()
        set(value) {
            coreSimulationParameters.setVerticalAccuracy(value)
        }

    // Builds wrappers through the internal constructor, so startTime comes from the core object.
    internal object Factory : WrappingFactory<CoreSimulationParameters, SimulationParameters>(
        ::SimulationParameters
    )
}

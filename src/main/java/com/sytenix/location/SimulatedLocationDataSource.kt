package com.sytenix.location

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A class for supplying simulated location information.
 * The simulated location data source can simulate location changes based on preset location
 * information, or based on a polyline and simulation parameters.
 */
public class SimulatedLocationDataSource internal constructor(
    /**
     * The internal [CoreSimulatedLocationDataSource] instance associated with this
     * [SimulatedLocationDataSource].
     */
    internal val coreSimulatedLocationDataSource: CoreSimulatedLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreSimulatedLocationDataSource) {

    /**
     * The public constructors always pass true, so each wrapper they create is registered in
     * Factory's cache against its core instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSimulatedLocationDataSource, this)
        }
    }

    /**
     * Creates a simulated location data source.
     * Add locations to play back by calling [setLocationsWithPolyline] on this
     * simulated location data source.
     */
    public constructor() : this(CoreSimulatedLocationDataSource(), true)

    /**
     * Creates a simulated location data source with a list of predefined locations.
     * The locations are used to simulate motion.
     *
     * @param locations a list of predefined locations to be used for simulated playback.
     */
    public constructor(locations: Iterable<Location>) : this() {
        // Runs after this() has created and cached the core source. Adding goes through the
        // locations getter, which builds the list from the core locations on first access.
        this.locations.addAll(locations)
    }

    /**
     * Creates a simulated location data source whose locations are based on a polyline.
     *
     * @param polyline a polyline on which the simulated locations will be based
     * @param parameters the simulation parameters to use, or null to use none
     */
    public constructor(
        polyline: Polyline,
        parameters: SimulationParameters? = null
    ) : this() {
        // A null argument selects the polyline-only overload, so no start time, velocity or
        // accuracy is supplied. Passing SimulationParameters() instead would supply the current
        // time, velocity 10.0 and accuracies of 0.0.
        if (parameters == null) setLocationsWithPolyline(polyline)
        else setLocationsWithPolyline(polyline, parameters)
    }

    /**
     * Stays uninitialized until locations is first read. It is never assigned anywhere else in
     * this class.
     */
    private lateinit var _locations: MutableListImpl<Location>

    /**
     * Returns the list of the preset locations.
     * The locations used to simulate motion. The locations can be set on the object
     * at construction or updated after a simulated location data source is constructed
     * by calling [setLocationsWithPolyline] with the simulated location data source.
     * You may also add new locations to the simulator by accessing the location property
     * and using a method to append to the compatible collection, such as `add()`.
     */
    public val locations: MutableList<Location>
        get() {
            // created lazily from the core locations on first access
            if (!::_locations.isInitialized) {
                // Built only once. Every later read returns this same list instance rather than
                // querying the core source again.
                _locations = coreSimulatedLocationDataSource.getLocations().convertToPublic()
            }
            return _locations
        }

    /**
     * The index of the current location of the simulator.
     */
    public var currentLocationIndex: Int
        get() = coreSimulatedLocationDataSource.getCurrentLocationIndex()
        set(value) {
            // No range check is done here. Any value is passed straight to the core source.
            coreSimulatedLocationDataSource.setCurrentLocationIndex(value)
        }

    /**
     * The speed at which the simulator is moving. For example, a value of 2.0 runs
     * location simulation at twice the rate. A negative value moves backwards. A zero value
     * stops movement.
     */
    public var iterationRate: Double
        get() = coreSimulatedLocationDataSource.getIterationRate()
        set(value) {
            // Forwarded unchecked. Per the property doc, 2.0 runs at twice the rate, a negative
            // value moves backwards and 0.0 stops movement.
            coreSimulatedLocationDataSource.setIterationRate(value)
        }

    /**
     * Sets a polyline and simulation parameters for the simulator. The locations along
     * the polyline will be used as positions for the simulated locations. The parameters will
     * be used to set the simulation's start time, velocity, and accuracy values.
     *
     * @param polyline a polyline on which the simulated locations will be based
     * @param simulationParameters the simulation parameters to use
     */
    public fun setLocationsWithPolyline(
        polyline: Polyline,
        simulationParameters: SimulationParameters
    ) {
        // Only the core handles of the polyline and parameters are passed. Later changes to the
        // parameters object do not call back into this source.
        coreSimulatedLocationDataSource.setLocationsWithPolylineAndParameters(
            polyline.corePolyline,
            simulationParameters.coreSimulationParameters
        )
    }

    /**
     * Sets a polyline for the simulator. The vertices along the polyline will be
     * turned into a series of locations to be used in the simulation.
     *
     * @param polyline a polyline on which the simulated locations will be based
     */
    public fun setLocationsWithPolyline(polyline: Polyline) {
        // Uses the core overload without parameters, so the locations are derived from the
        // polyline's vertices alone.
        coreSimulatedLocationDataSource.setLocationsWithPolyline(polyline.corePolyline)
    }

    /**
     * Called when this simulated location data source is started.
     */
    override suspend fun onStart(): Result<Unit> {
        // nothing to do here
        return Result.success(Unit)
    }

    /**
     * Called when this simulated location data source is stopped.
     */
    override suspend fun onStop() {
        // nothing to do here
    }

    /**
     * The object that manages instances of SimulatedLocationDataSource.
     */
    internal object Factory : WrapperCachingFactory
    <CoreSimulatedLocationDataSource, SimulatedLocationDataSource>(
            ::SimulatedLocationDataSource
    )
}

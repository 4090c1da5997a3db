/*
 * Wraps a core location geotrigger feed and keeps Kotlin-side caches of its filter and location
 * data source. Setters write the cache and the core object together. Getters return the cache, or
 * on a miss convert the core value and cache a non-null result.
 */
package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.LocationDataSource

/**
 * A location-based geotrigger feed. It provides an optional arcade filter
 * and an optional location data source.
 */
public class LocationGeotriggerFeed internal constructor(
    internal val coreLocationGeotriggerFeed: CoreLocationGeotriggerFeed
) : GeotriggerFeed(coreLocationGeotriggerFeed) {

    /**
     * A null source selects the no-argument core constructor; otherwise the source's core object
     * is passed in.
     */
    public constructor (locationDataSource: LocationDataSource? = null) :
            this(locationDataSource?.let { CoreLocationGeotriggerFeed(it.coreLocationDataSource) }
                ?: CoreLocationGeotriggerFeed()) {
        // Caching the given source lets the getter return this same instance without converting
        // from core.
        _locationDataSource = locationDataSource
    }

    private var _filter: ArcadeExpression? = null
    private var _locationDataSource: LocationDataSource? = null

    /**
     * An [ArcadeExpression] used as a filter for the feed.
     */
    public var filter: ArcadeExpression?
        get() {
            // When nothing is cached, the core filter is converted; a null result is not cached,
            // so the next read asks core again.
            return _filter ?:
            ArcadeExpression.Factory.convertToPublic(
                coreLocationGeotriggerFeed.filter)?.also {
                _filter = it
            }
        }
        set(value) {
            // Setting null clears the cache and passes null to core, so later reads fall back to
            // converting the core value.
            _filter = value
            coreLocationGeotriggerFeed.filter = value?.coreArcadeExpression
        }

    /**
     * The [LocationDataSource] used as the input of the feed.
     */
    public var locationDataSource: LocationDataSource?
        get() {
            return _locationDataSource ?:
            LocationDataSource.Factory.convertToPublic(
                coreLocationGeotriggerFeed.locationDataSource)?.also {
                _locationDataSource = it
            }
        }
        set(value) {
            _locationDataSource = value
            coreLocationGeotriggerFeed.locationDataSource = value?.coreLocationDataSource
        }

    internal object Factory : WrappingFactory<CoreLocationGeotriggerFeed,
            LocationGeotriggerFeed>(::LocationGeotriggerFeed)
}

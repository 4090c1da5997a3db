package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A line of sight from an observer to a target location in the 3D space,
 * with the line of sight's visibility result as one of its properties.
 */
public class LocationLineOfSight : LineOfSight {
    /**
     * Creates a LocationLineOfSight with the specified observer and target location..
     *
     * @param observerLocation The observer Location
     * @param targetLocation The target Location
     */
    public constructor(observerLocation: Point, targetLocation: Point) : this(
        CoreLocationLineOfSight(
            observerLocation.corePoint,
            targetLocation.corePoint
        ),
        true
    ) {
        // Seeds the caches with the caller's Points, so the getters return these same instances
        // instead of converting from the core object.
        _observerLocation = observerLocation
        _targetLocation = targetLocation
    }

    /**
     * Null until a setter or the constructor fills it. The first read converts the core observer
     * location and keeps the result.
     */
    private var _observerLocation: Point? = null

    /**
     * Gets the observer location of the line of sight
     */
    public var observerLocation: Point
        get() = _observerLocation
            ?: Point.Factory.convertToPublic(this.coreLocationLineOfSight.observerLocation)!!.also {
                _observerLocation = it
            }
        /**
         * Sets the observer location of the line of sight
         */
        set(value) {
            _observerLocation = value
            // Keeps the cached Point and the core object in step. Both must change together, or
            // the getter returns a value the core no longer holds.
            this.coreLocationLineOfSight.setObserverLocation(value.corePoint)
        }

    private var _targetLocation: Point? = null

    /**
     * Gets the target location of the line of sight
     */
    public var targetLocation: Point
        get() = _targetLocation
            ?: Point.Factory.convertToPublic(this.coreLocationLineOfSight.targetLocation)!!.also {
                _targetLocation = it
            }
        /**
         * Sets the target location of the line of sight
         */
        set(value) {
            _targetLocation = value
            this.coreLocationLineOfSight.setTargetLocation(value.corePoint)
        }

    /**
     * With addToCache true, this wrapper is registered with Factory under its core object, so
     * later conversions of that core object return this instance.
     */
    internal constructor(coreLocationLineOfSight: CoreLocationLineOfSight, addToCache: Boolean) : super(
        coreLocationLineOfSight
    ) {
        this.coreLocationLineOfSight = coreLocationLineOfSight
        if (addToCache) {
            Factory.cache(coreLocationLineOfSight, this)
        }
    }

    /**
     * internal CoreLocationLineOfSight property to handle the lifetime of its object
     */
    internal val coreLocationLineOfSight: CoreLocationLineOfSight

    /**
     * Builds wrappers through the internal constructor and reuses cached ones for the same core
     * object.
     */
    internal object Factory :
        WrapperCachingFactory<CoreLocationLineOfSight, LocationLineOfSight>((::LocationLineOfSight))
}

package com.sytenix.tasks.geocode

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Geocode results from a geocode operation.
 */
public class GeocodeResult internal constructor(internal val coreGeocodeResult: CoreGeocodeResult) {

    /**
     * This class has no setters, so each wrapper is built once on first read and kept for the life
     * of this object.
     */
    private lateinit var _attributes: MutableDictionaryImpl<String, Any>

    /**
     * Null means either not read yet or absent in the core, and an absent location is converted
     * again on every read.
     */
    private var _displayLocation: Point? = null

    private var _extent: Envelope? = null

    private var _inputLocation: Point? = null

    private var _routeLocation: Point? = null

    /**
     * The attributes returned by the locator for this geocode result.
     */
    public val attributes: Map<String, Any>
        get() {
            // A lateinit property cannot hold null, so isInitialized marks that the core
            // attributes have been wrapped. Later reads return the same map.
            if (!::_attributes.isInitialized) {
                _attributes = coreGeocodeResult.attributes.convertToPublic()
            }
            return _attributes
        }

    /**
     * The display location that should be used to represent this geocode result when
     * visualized on a map.
     */
    public val displayLocation: Point?
        get() {
            if (_displayLocation == null) {
                _displayLocation = Point.Factory.convertToPublic(coreGeocodeResult.displayLocation)
            }
            return _displayLocation
        }

    /**
     * The approximate spatial extent of this geocoded result.
     */
    public val extent: Envelope?
        get() {
            if (_extent == null) {
                _extent = Envelope.Factory.convertToPublic(coreGeocodeResult.extent)
            }
            return _extent
        }

    /**
     * The input location that was used to create this result.
     */
    public val inputLocation: Point?
        get() {
            if (_inputLocation == null) {
                _inputLocation = Point.Factory.convertToPublic(coreGeocodeResult.inputLocation)
            }
            return _inputLocation
        }

    /**
     * The label (description) of this geocode result.
     */
    public val label: String
        get() = coreGeocodeResult.label

    /**
     * The location used for route calculation.
     */
    public val routeLocation: Point?
        get() {
            if (_routeLocation == null) {
                _routeLocation = Point.Factory.convertToPublic(coreGeocodeResult.routeLocation)
            }
            return _routeLocation
        }

    /**
     * The score of the match between the search string and this result.
     */
    public val score: Double
        get() = coreGeocodeResult.score

    /**
     * The GeocodeResult Factory. It enables hiding the GeocodeResult constructor.
     */
    public companion object Factory : WrappingFactory<CoreGeocodeResult, GeocodeResult>(::GeocodeResult)
}

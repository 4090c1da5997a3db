package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the creation parameters for the GeocodeResults.
 */
public class GeocodeParameters internal constructor(internal val coreGeocodeParameters: CoreGeocodeParameters) {

    /**
     * The wrapper list is built on first read and reused afterwards, so every read of categories
     * returns the same list object.
     */
    private lateinit var _categories: MutableListImpl<String>

    /**
     * Null here also means "not cached yet", so a null from the core is converted again on every
     * read.
     */
    private var _outputSpatialReference: SpatialReference? = null

    private var _preferredSearchLocation: Point? = null

    private lateinit var _resultAttributeNames: MutableListImpl<String>

    private var _searchArea: Geometry? = null

    /**
     * Initialize a new empty geocode parameters object.
     */
    public constructor() : this(CoreGeocodeParameters())

    /**
     * Returns the categories for the input filter.
     */
    public val categories: MutableList<String>
        get() {
            // A lateinit property cannot hold null, so isInitialized is the marker that the core
            // list has already been wrapped.
            if (!::_categories.isInitialized) {
                _categories = coreGeocodeParameters.categories.convertToPublic()
            }
            return _categories
        }

    /**
     * Returns or sets the country code for the input filter.
     */
    public var countryCode: String
        get() = coreGeocodeParameters.countryCode
        set(value) { coreGeocodeParameters.countryCode = value }

    /**
     * Returns or sets whether the geocode results can be stored or not.
     */
    public var forStorage: Boolean
        get() = coreGeocodeParameters.forStorage
        set(value) { coreGeocodeParameters.forStorage = value }

    /**
     * Returns or sets the maximum number of matching candidates to return.
     */
    public var maxResults: Int
        get() = coreGeocodeParameters.maxResults
        set(value) { coreGeocodeParameters.maxResults = value }

    /**
     * Returns or sets the minimum score for a matching geocode result to be returned.
     */
    public var minScore: Double
        get() = coreGeocodeParameters.minScore
        set(value) { coreGeocodeParameters.minScore = value }

    /**
     * Returns or sets the language code of the geocode results.
     */
    public var outputLanguageCode: String
        get() = coreGeocodeParameters.outputLanguageCode
        set(value) { coreGeocodeParameters.outputLanguageCode = value }

    /**
     * Returns or sets the output spatial reference of the [GeocodeResult]s.
     */
    public var outputSpatialReference: SpatialReference?
        get() {
            // Wraps the core value on first read. If a value was set through this property, that
            // same object is returned instead of a new wrapper.
            if (_outputSpatialReference == null) {
                _outputSpatialReference = SpatialReference.Factory.convertToPublic(coreGeocodeParameters.outputSpatialReference)
            }
            return _outputSpatialReference
        }
        set(value) {
            // The cache and the core must change together. Updating only the core would leave the
            // getter returning the old cached object. Setting null clears the cache, so the next
            // read asks the core again.
            _outputSpatialReference = value
            coreGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * Returns or sets the location where the search results should be preferred.
     */
    public var preferredSearchLocation: Point?
        get() {
            if (_preferredSearchLocation == null) {
                _preferredSearchLocation = Point.Factory.convertToPublic(coreGeocodeParameters.preferredSearchLocation)
            }
            return _preferredSearchLocation
        }
        set(value) {
            // This is the same pairing as outputSpatialReference, so the Point set here is the
            // object later reads return.
            _preferredSearchLocation = value
            coreGeocodeParameters.preferredSearchLocation = value?.corePoint
        }

    /**
     * Returns the result attribute names that should be included in results.
     */
    public val resultAttributeNames: MutableList<String>
        get() {
            if (!::_resultAttributeNames.isInitialized) {
                _resultAttributeNames = coreGeocodeParameters.resultAttributeNames.convertToPublic()
            }
            return _resultAttributeNames
        }

    /**
     * Returns or sets the region where the search results should be preferred.
     */
    public var searchArea: Geometry?
        get() {
            if (_searchArea == null) {
                _searchArea = Geometry.Factory.convertToPublic(coreGeocodeParameters.searchArea)
            }
            return _searchArea
        }
        set(value) {
            // This is the same pairing again; a null area empties both the cache and the core
            // value.
            _searchArea = value
            coreGeocodeParameters.searchArea = value?.coreGeometry
        }

    /**
     * The GeocodeParameters companion. It wraps core geocode parameters into GeocodeParameters.
     */
    public companion object Factory : WrappingFactory<CoreGeocodeParameters, GeocodeParameters>(::GeocodeParameters)
}

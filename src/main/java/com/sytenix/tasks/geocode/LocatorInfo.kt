package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLocatorInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information describing a locator.
 */
public class LocatorInfo internal constructor(internal val coreLocatorInfo: CoreLocatorInfo) {

    /**
     * Only properties and spatialReference are cached. The attribute lists call convertToPublic
     * again on every read.
     */
    private lateinit var _properties: MutableDictionaryImpl<String, String>

    /**
     * A null from the core is not cached, so the conversion repeats on each read until the core
     * returns a value.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The description of the locator.
     */
    public val description: String
        get() = coreLocatorInfo.description

    /**
     * The intersection result attributes of this locator.
     */
    public val intersectionResultAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.intersectionResultAttributes.convertToPublic()

    /**
     * The name of the locator.
     */
    public val name: String
        get() = coreLocatorInfo.name

    /**
     * The properties of the locator.
     */
    public val properties: Map<String, String>
        get() {
            // A lateinit property cannot hold null, so isInitialized marks that the core map has
            // been wrapped. Later reads return the same map.
            if (!::_properties.isInitialized) {
                _properties = coreLocatorInfo.properties.convertToPublic()
            }
            return _properties
        }

    /**
     * The result attributes of this locator.
     */
    public val resultAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.resultAttributes.convertToPublic()

    /**
     * The search attributes of this locator.
     */
    public val searchAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.searchAttributes.convertToPublic()

    /**
     * The spatial reference of the locator.
     */
    public val spatialReference: SpatialReference?
        get() {
            // The value is converted once and reused while non-null. Only this getter assigns it,
            // so it stays the first non-null value read.
            if (_spatialReference == null) {
                _spatialReference = SpatialReference.Factory.convertToPublic(coreLocatorInfo.spatialReference)
            }
            return _spatialReference
        }

    /**
     * Determines if this locator supports addresses used for forward geocoding.
     *
     * True if the locator supports addresses used for forward geocoding, false otherwise.
     */
    public val supportsAddresses: Boolean
        get() = coreLocatorInfo.supportsAddresses

    /**
     * Determines if this locator supports intersections.
     */
    public val supportsIntersections: Boolean
        get() = coreLocatorInfo.supportsIntersections

    /**
     * Determines if the locator supports Points of Interests used for forward geocoding.
     *
     * True if the locator supports POI geocoding, false otherwise.
     */
    public val supportsPoi: Boolean
        get() = coreLocatorInfo.supportsPOI

    /**
     * Determines if the locator supports suggestions used for autocompletion of user provided
     * search text.
     */
    public val supportsSuggestions: Boolean
        get() = coreLocatorInfo.supportsSuggestions

    /**
     * The version of this locator.
     */
    public val version: String
        get() = coreLocatorInfo.version

    /**
     * The LocatorInfo Factory. It enables hiding the LocatorInfo constructor.
     */
    public companion object Factory : WrappingFactory<CoreLocatorInfo, LocatorInfo>(::LocatorInfo)
}

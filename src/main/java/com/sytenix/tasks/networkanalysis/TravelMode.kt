package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTravelMode
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the travel mode to use when computing the results for a network analysis task, such
 * as find best sequence, closest facilities, or service area.
 *
 * Most often, you'll create a TravelMode object using a preset from your server, set
 * it on the parameters, and use it to pass your desired setup from a client application.
 */
public class TravelMode internal constructor(internal val coreTravelMode: CoreTravelMode) {
    /**
     * Creates a new core travel mode. Every property below reads and writes that core object
     * directly, so the wrapper keeps no copy of the scalar values.
     */
    public constructor() : this(CoreTravelMode())

    // Wrapped lists are created on first access and reused afterwards.
    private lateinit var _attributeParameterValues: MutableListImpl<AttributeParameterValue>
    /**
     * lateinit rather than nullable because the lists are never null once set. isInitialized
     * separates the first access from later ones.
     */
    private lateinit var _restrictionAttributeNames: MutableListImpl<String>

    /**
     * Gets or sets the attribute for measuring the distance during the
     * network analysis that will be used when computing the results.
     */
    public var distanceAttributeName: String
        get() = coreTravelMode.distanceAttributeName
        set(value) {
            // Written straight to the core object. The getter reads back from it, not from a local
            // field.
            coreTravelMode.distanceAttributeName = value
        }

    /**
     * Gets or sets the description.
     */
    public var description: String
        get() = coreTravelMode.description
        set(value) {
            coreTravelMode.description = value
        }

    /**
     * Gets or sets the attribute to measure the impedance in the
     * network analysis that will be used when computing the results.
     */
    public var impedanceAttributeName: String
        get() = coreTravelMode.impedanceAttributeName
        set(value) {
            coreTravelMode.impedanceAttributeName = value
        }

    /**
     * Gets or sets the name of the travel mode that will be used when computing the results from
     * a client application.
     */
    public var name: String
        get() = coreTravelMode.name
        set(value) {
            coreTravelMode.name = value
        }

    /**
     * Gets or sets the output geometry precision.
     */
    public var outputGeometryPrecision: Double
        get() = coreTravelMode.outputGeometryPrecision
        set(value) {
            coreTravelMode.outputGeometryPrecision = value
        }

    /**
     * Gets the restriction attribute names.
     */
    public val restrictionAttributeNames: List<String>
        get() {
            // Wrapped once, so every later read returns the same list instance instead of
            // converting the core collection again.
            if (!::_restrictionAttributeNames.isInitialized) {
                _restrictionAttributeNames = coreTravelMode.restrictionAttributeNames.convertToPublic<String>()
            }
            return _restrictionAttributeNames
        }

    /**
     * Gets the attribute parameter values.
     */
    public val attributeParameterValues: List<AttributeParameterValue>
        get() {
            // Same one-time wrapping as restrictionAttributeNames.
            if (!::_attributeParameterValues.isInitialized) {
                _attributeParameterValues = coreTravelMode.attributeParameterValues.convertToPublic<AttributeParameterValue>()
            }
            return _attributeParameterValues
        }

    /**
     * Gets or sets the attribute to measure the time in the
     * network analysis that will be used when computing the results.
     */
    public var timeAttributeName: String
        get() = coreTravelMode.timeAttributeName
        set(value) {
            coreTravelMode.timeAttributeName = value
        }

    /**
     * Gets or sets the travel mode type that will be used when computing the results from
     * a client application.
     */
    public var type: String
        get() = coreTravelMode.type
        set(value) {
            coreTravelMode.type = value
        }

    /**
     * Gets or sets the policy for making a U-turn.
     */
    public var uTurnPolicy: UTurnPolicy
        get() = UTurnPolicy.Factory.convertToPublic(coreTravelMode.uTurnPolicy)
        set(value) {
            // Stores the core value held by the chosen singleton. The getter maps it back through
            // UTurnPolicy.Factory, which throws IllegalArgumentException for any core value that
            // has no matching object.
            coreTravelMode.uTurnPolicy = value.coreUTurnPolicy
        }

    /**
     * Gets or sets whether to use hierarchy.
     */
    public var useHierarchy: Boolean
        get() = coreTravelMode.useHierarchy
        set(value) {
            coreTravelMode.useHierarchy = value
        }

    /**
     * An object to help with bridging between the wrapper and the implementation class.
     */
    internal object Factory : WrappingFactory<CoreTravelMode, TravelMode>(::TravelMode)
}

/**
 * The core element that wraps this travel mode's core object.
 */
internal val TravelMode.coreElementForTravelMode: CoreElement
    get() = CoreElement.fromTravelMode(coreTravelMode)

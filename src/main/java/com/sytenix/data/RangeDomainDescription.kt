package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Description of a [RangeDomain]. Used to create a [RangeDomain].
 *
 * A range domain represents a range of values that are allowed for an existing field.
 * When a [RangeDomain] is associated with a [Field], the range restricts the values allowed,
 * inclusive of min and max values.
 */
public class RangeDomainDescription internal constructor(
    internal val coreRangeDomainDescription: CoreRangeDomainDescription
) : DomainDescription(coreRangeDomainDescription) {

    private var _minValue: Any? = null

    private var _maxValue: Any? = null

    /**
     * Internal, so public callers create descriptions only through the parameter constructor.
     */
    internal companion object Factory : WrappingFactory<
            CoreRangeDomainDescription,
            RangeDomainDescription
            >(::RangeDomainDescription)

    /**
     * Create a RangeDomainDescription with the specified parameters.
     */
    public constructor(
        name: String,
        fieldType: FieldType,
        minValue: Any,
        maxValue: Any,
    ) : this(
        CoreRangeDomainDescription(
            name,
            fieldType.coreFieldType,
            minValue.coreElement,
            maxValue.coreElement
        )
    ) {
        // Seeding the caches makes the getters return the caller's own objects rather than values
        // converted back from the core.
        _minValue = minValue
        _maxValue = maxValue
    }

    /**
     * The maximum value allowed by the domain.
     */
    @Suppress("UNCHECKED_CAST")
    public var maxValue: Any
        get() = _maxValue ?: coreRangeDomainDescription.maxValue.convertToPublic<Any>()!!.also {
            // Throws if the core value converts to null, because the property is non-null.
            _maxValue = it
        }
        set(value) {
            // The cache and the core element are updated together. Later reads return this object.
            _maxValue = value
            coreRangeDomainDescription.maxValue = value.coreElement
        }

    /**
     * The minimum value allowed by the domain.
     */
    @Suppress("UNCHECKED_CAST")
    public var minValue: Any
        get() = _minValue ?: coreRangeDomainDescription.minValue.convertToPublic<Any>()!!.also {
            // Throws if the core minimum converts to null. Otherwise the result is cached.
            _minValue = it
        }
        set(value) {
            _minValue = value
            // Keeps the core element matching the cached minimum.
            coreRangeDomainDescription.minValue = value.coreElement
        }
}

package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A domain that represents a range of values that are allowed for an existing field. When a
 * [RangeDomain] is associated with a [Field], the range restricts the values allowed, inclusive of
 * min and max values.
 *
 * See [RangeDomainDescription] for a description from which a [RangeDomain] can be created.
 */
public class RangeDomain
/**
 * Only built around an existing core domain, through Factory.
 */
internal constructor(
    internal val coreRangeDomain: CoreRangeDomain
) : Domain(coreRangeDomain) {

    // Filled on first read of minValue. It stays null while the core has no minimum, so the core
    // is checked on every read.
    private var _minValue: Any? = null

    // Filled on first read of maxValue, with the same null behaviour as _minValue.
    private var _maxValue: Any? = null

    public companion object Factory: WrappingFactory<CoreRangeDomain, RangeDomain>(::RangeDomain)

    /**
     * The maximum value allowed by the domain.
     */
    @Suppress("UNCHECKED_CAST")
    public val maxValue: Any?
        get() = _maxValue ?: coreRangeDomain.maxValue?.convertToPublic<Any>().also { _maxValue = it }

    /**
     * The minimum value allowed by the domain.
     */
    @Suppress("UNCHECKED_CAST")
    public val minValue: Any?
        get() = _minValue ?: coreRangeDomain.minValue?.convertToPublic<Any>().also { _minValue = it }

}

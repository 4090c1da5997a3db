package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceFilter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A filter to apply different types of conditions to a utility network trace.
 */
public class UtilityTraceFilter internal constructor(
    internal val coreUtilityTraceFilter: CoreUtilityTraceFilter,
) {
    /**
     * Constructs a UtilityTraceFilter.
     */
    public constructor() : this(CoreUtilityTraceFilter())

    /**
     * Filters bitset network attributes.
     */
    public var bitsetNetworkAttribute: UtilityNetworkAttribute?
        get() = _bitsetNetworkAttribute
            ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityTraceFilter.bitsetNetworkAttribute).also {
                // Caches the converted wrapper so later reads return the same instance. A null
                // conversion result is stored as null, so the next read converts again.
                _bitsetNetworkAttribute = it
            }
        set(value) {
            // The cache is set before the core value so the getter returns the exact object the
            // caller assigned, not a fresh wrapper.
            _bitsetNetworkAttribute = value
            coreUtilityTraceFilter.bitsetNetworkAttribute = value?.coreUtilityNetworkAttribute
        }
    private var _bitsetNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The condition used to stop a trace.
     */
    public var barriers: UtilityTraceCondition?
        get() = _barriers
            ?: UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFilter.barriers).also {
                _barriers = it
            }
        set(value) {
            _barriers = value
            coreUtilityTraceFilter.barriers = value?.coreUtilityTraceCondition
        }
    private var _barriers: UtilityTraceCondition? = null

    /**
     * A list of utility trace function barriers for stopping traces based on function results.
     *
     * Each barrier compares a traced function result with a specified value.
     * When the comparison evaluates to true, traversal may halt at that feature.
     */
    public val functionBarriers: List<UtilityTraceFunctionBarrier>
        get() {
            // The core list is converted only on first access. Later reads return that same list
            // object.
            if (!::_functionBarriers.isInitialized) {
                _functionBarriers = coreUtilityTraceFilter.functionBarriers.convertToPublic<UtilityTraceFunctionBarrier>()
            }
            return _functionBarriers
        }
    private lateinit var _functionBarriers: MutableListImpl<UtilityTraceFunctionBarrier>

    /**
     * An instance of [UtilityNearestNeighbor] representing the nearest non-traversable element at each junction.
     */
    public var nearestNeighbor: UtilityNearestNeighbor?
        get() = _nearestNeighbor
            ?: UtilityNearestNeighbor.Factory.convertToPublic(coreUtilityTraceFilter.nearestNeighbor).also {
                _nearestNeighbor = it
            }
        set(value) {
            _nearestNeighbor = value
            coreUtilityTraceFilter.nearestNeighbor = value?.coreUtilityNearestNeighbor
        }
    private var _nearestNeighbor: UtilityNearestNeighbor? = null

    /**
     * The scope used to filter out non-traversable elements from the trace result.
     */
    public var scope: UtilityTraversabilityScope
        get() = UtilityTraversabilityScope.Factory.convertToPublic(coreUtilityTraceFilter.scope)
        set(value) {
            // Scope is not cached, so every read converts the current core value again.
            coreUtilityTraceFilter.scope = value.coreUtilityTraversabilityScope
        }

    /**
     * Builds a public wrapper around an existing core filter.
     */
    internal object Factory : WrappingFactory<CoreUtilityTraceFilter, UtilityTraceFilter>(::UtilityTraceFilter)
}

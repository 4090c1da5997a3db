package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceFunction
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a utility trace function to apply to the utility trace.
 */
public class UtilityTraceFunction internal constructor(
    internal val coreUtilityTraceFunction: CoreUtilityTraceFunction,
) {
    /**
     * Constructs a UtilityTraceFunction.
     *
     * @param functionType the type of the trace function to compute
     * @param networkAttribute the network attribute on which the trace function will be calculated
     * @param condition a filter applied to this trace function
     */
    public constructor(
        functionType: UtilityTraceFunctionType,
        networkAttribute: UtilityNetworkAttribute,
        condition: UtilityTraceCondition? = null
    ) : this(
        createCoreUtilityTraceFunction(functionType, networkAttribute, condition)
    ) {
        // Keeps the caller's objects so the getters return them as passed, rather than new
        // wrappers converted from the core function.
        this._networkAttribute = networkAttribute
        this._condition = condition
    }

    /**
     * The type of the trace function that will be computed.
     */
    public val functionType: UtilityTraceFunctionType
        get() = UtilityTraceFunctionType.Factory.convertToPublic(coreUtilityTraceFunction.functionType)

    /**
     * A network attribute that corresponds to either a number or a measurement attribute.
     */
    public val networkAttribute: UtilityNetworkAttribute
        get() {
            // Converted once and reused. If the conversion yields null, the !! throws
            // NullPointerException instead of returning null.
            if (!::_networkAttribute.isInitialized) {
                _networkAttribute =
                    UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityTraceFunction.networkAttribute)!!
            }
            return _networkAttribute
        }
    private lateinit var _networkAttribute: UtilityNetworkAttribute

    /**
     * A filter that is applied to a trace model.
     */
    public var condition: UtilityTraceCondition?
        get() = _condition
            ?: UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFunction.condition).also {
                // Stores the result even when it is null, so a null condition is converted again
                // on each read.
                _condition = it
            }
        set(value) {
            // The cache is updated before the core value so the getter returns the caller's
            // instance.
            _condition = value
            coreUtilityTraceFunction.condition = value?.coreUtilityTraceCondition
        }
    private var _condition: UtilityTraceCondition? = null

    public companion object {
        /**
         * The secondary constructor must delegate through a single expression, so this helper
         * chooses the matching core constructor.
         */
        private fun createCoreUtilityTraceFunction(
            functionType: UtilityTraceFunctionType,
            networkAttribute: UtilityNetworkAttribute,
            condition: UtilityTraceCondition? = null
        ): CoreUtilityTraceFunction {
            // With no condition, the two-argument core constructor is used rather than passing
            // null to the three-argument one.
            return if (condition == null) {
                CoreUtilityTraceFunction(
                    functionType.coreUtilityTraceFunctionType,
                    networkAttribute.coreUtilityNetworkAttribute
                )
            } else {
                CoreUtilityTraceFunction(
                    functionType.coreUtilityTraceFunctionType,
                    networkAttribute.coreUtilityNetworkAttribute,
                    condition.coreUtilityTraceCondition
                )
            }
        }
    }

    /**
     * Builds a public wrapper around an existing core trace function.
     */
    internal object Factory : WrappingFactory<CoreUtilityTraceFunction, UtilityTraceFunction>(::UtilityTraceFunction)
}

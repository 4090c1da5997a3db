package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityTraceFunctionBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an utility trace function barrier, composed of a [UtilityTraceFunction], a [UtilityAttributeComparisonOperator], and a value.
 * The barrier evaluates the result of the function applied to a feature against the specified value using the given comparison operator to determine
 * whether to halt the trace at that feature.
 */
public class UtilityTraceFunctionBarrier internal constructor(
    internal val coreUtilityTraceFunctionBarrier: CoreUtilityTraceFunctionBarrier,
) {
    /**
     * Constructs a UtilityTraceFunctionBarrier.
     *
     * @param traceFunction the utility trace function to be evaluated.
     * @param comparisonOperator the operator taking the trace function result and value.
     * @param value the terminal or the unary value.
     */
    public constructor(
        traceFunction: UtilityTraceFunction,
        comparisonOperator: UtilityAttributeComparisonOperator,
        value: Any
    ) : this(
        CoreUtilityTraceFunctionBarrier(
            traceFunction.coreUtilityTraceFunction,
            comparisonOperator.coreUtilityAttributeComparisonOperator,
            value.coreElement
        )
    ) {
        // Caches the caller's function and value so the getters return them as given, not values
        // converted back from the core barrier.
        _traceFunction = traceFunction
        _value = value
    }

    /**
     * The comparison operator taking the trace function result and the value.
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() = UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.comparisonOperator)

    /**
     * Indicates a function to be applied to a trace.
     */
    public val traceFunction: UtilityTraceFunction
        get() {
            // Wrapped once when the barrier came from core. A null conversion throws
            // NullPointerException here.
            if (!::_traceFunction.isInitialized) {
                _traceFunction =
                    UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.traceFunction)!!
            }
            return _traceFunction
        }
    private lateinit var _traceFunction: UtilityTraceFunction

    /**
     * The terminal or the unary value in the barrier. It can be either [Number], the name of the field as [String],
     * or the name of the domain value as [String].
     */
    public val value: Any
        get() {
            // The core element is converted on first read only. The !! makes a null value throw
            // rather than return.
            if (!::_value.isInitialized) {
                _value = coreUtilityTraceFunctionBarrier.value.convertToPublic()!!
            }
            return _value
        }
    private lateinit var _value: Any

    /**
     * Builds a public wrapper around an existing core barrier.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceFunctionBarrier, UtilityTraceFunctionBarrier>(::UtilityTraceFunctionBarrier)
}

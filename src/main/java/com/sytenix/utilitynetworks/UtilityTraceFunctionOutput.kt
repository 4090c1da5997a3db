package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceFunctionOutput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the output of a utility trace function, option, configuration or propagator for a particular trace result element.
 * The result is a single element: [Double], [String] or [Int].
 */
public class UtilityTraceFunctionOutput internal constructor(
    internal val coreUtilityTraceFunctionOutput: CoreUtilityTraceFunctionOutput,
) {
    /**
     * The function associated with this result.
     */
    public val function: UtilityTraceFunction
        get() {
            // Wrapped on first read and then reused. There is no setter, so the cached value
            // cannot diverge from core through this class.
            if (!::_function.isInitialized) {
                _function = UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionOutput.function)!!
            }
            return _function
        }
    private lateinit var _function: UtilityTraceFunction

    /**
     * The result of the trace function, option, configuration or propagator for a particular trace result element.
     * This is a single element of type [Double], [String] or [Int].
     */
    public val result: Any
        get() {
            // Converted once from the core element. A null result throws NullPointerException
            // because of the !!.
            if (!::_result.isInitialized) {
                _result = coreUtilityTraceFunctionOutput.result.convertToPublic()!!
            }
            return _result
        }
    private lateinit var _result: Any

    /**
     * Builds a public wrapper around an existing core function output.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceFunctionOutput, UtilityTraceFunctionOutput>(::UtilityTraceFunctionOutput)
}

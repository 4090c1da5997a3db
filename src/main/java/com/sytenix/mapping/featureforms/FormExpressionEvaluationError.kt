package com.sytenix.mapping.featureforms

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreFormExpressionEvaluationError
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Stores an error encountered while evaluating an expression.
 *
 * If a script in the ArcGIS Arcade language encounters an error while running, an object of this class
 * may be returned to indicate that error.
 */
public class FormExpressionEvaluationError
internal constructor(
    internal val coreFormExpressionEvaluationError: CoreFormExpressionEvaluationError
) {
    // Holds the converted error after the first read of error. Later reads return that same
    // Throwable instead of converting again.
    private var _error: Throwable? = null

    /**
     * The error associated with the specified expression.
     */
    public val error: Throwable
        get() = _error ?: coreFormExpressionEvaluationError.error.convertToPublic().also { _error = it }

    /**
     * The name of the expression that this error is associated with.
     */
    public val expressionName: String
        get() = coreFormExpressionEvaluationError.expressionName

    // Builds wrappers through the internal constructor, so each one holds exactly one core error.
    internal object Factory : WrappingFactory<CoreFormExpressionEvaluationError, FormExpressionEvaluationError>(
        ::FormExpressionEvaluationError
    )
}

package com.sytenix.arcade

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class contains the outcome from evaluating an [ArcadeExpression]. You can use the
 * [castTo] function to cast the result to a given [ArcadeExpressionReturnType].
 *
 * You can also get the result of an expression evaluation without casting it to a return type by
 * accessing the [result] property.
 */
public class ArcadeEvaluationResult internal constructor(
    internal val coreArcadeEvaluationResult: CoreArcadeEvaluationResult
) {
    /**
     * Cast the result to the given [ArcadeExpressionReturnType].
     */
    public fun castTo(toType: ArcadeExpressionReturnType): Any? {
        // Each call runs a new cast with no caching. A null from the core cast is returned as
        // null, not converted.
        return coreArcadeEvaluationResult.castTo(toType.coreArcadeExpressionReturnType)?.convertToPublic()
    }

    /**
     * Null also means "not yet read", so a result that is null in the core is fetched again on
     * every access.
     */
    private var _result: Any? = null

    /**
     * The evaluation result without a return type cast applied.
     */
    public val result: Any?
        get() {
            // Cached once a non-null value has been converted
            if (_result == null) {
                _result = coreArcadeEvaluationResult.result?.convertToPublic()
            }
            return _result
        }

    internal object Factory : WrappingFactory<CoreArcadeEvaluationResult,
            ArcadeEvaluationResult>(::ArcadeEvaluationResult)
}

package com.sytenix.tasks.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityValidationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the result of a utility network validation.
 *
 * Note: A [UtilityValidationResult] is returned when the [UtilityNetworkValidationJob] succeeds.
 */
public class UtilityValidationResult(
    internal val coreUtilityValidationResult: CoreUtilityValidationResult
) {
    /**
     * Whether the validation result has dirty areas.
     * If `true`, there are dirty areas and `false` otherwise.
     */
    public val hasDirtyAreas: Boolean
        get() = coreUtilityValidationResult.hasDirtyAreas

    /**
     * Whether the validation result has errors.
     * If `true`, there are errors and `false` otherwise.
     */
    public val hasErrors: Boolean
        get() = coreUtilityValidationResult.hasErrors

    /**
     * Both properties read through to the core result on each access, so nothing is copied into
     * this wrapper. The validation job uses this factory to wrap its core result.
     */
    public object Factory : WrappingFactory<CoreUtilityValidationResult, UtilityValidationResult>(
        ::UtilityValidationResult
    )
}

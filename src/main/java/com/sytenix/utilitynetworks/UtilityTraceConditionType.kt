package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionType

/**
 * Represents the types of conditions that can be used to restrict trace results.
 */
public sealed class UtilityTraceConditionType(
    internal val coreUtilityTraceConditionType: CoreUtilityTraceConditionType
) {

    /**
     * An unrecognized core type throws IllegalArgumentException here, while the condition
     * factories return null for it.
     */
    internal object Factory {
        /**
         * Inside this class, the names below refer to the nested type singletons. These shadow the
         * condition classes of the same names in this package.
         */
        public fun convertToPublic(coreUtilityTraceConditionType: CoreUtilityTraceConditionType): UtilityTraceConditionType =
            when (coreUtilityTraceConditionType) {
                // Each branch returns a singleton object, so converting the same core value twice
                // gives the same instance.
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON ->
                    UtilityNetworkAttributeComparison
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON ->
                    UtilityCategoryComparison
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION ->
                    UtilityTraceAndCondition
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION ->
                    UtilityTraceOrCondition
                else ->
                    throw IllegalArgumentException(
                        "Could not convert internal CoreUtilityTraceConditionType enum value to public type."
                    )
            }
    }

    /**
     * A trace condition based on a network attribute comparison.
     */
    public object UtilityNetworkAttributeComparison :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON)

    /**
     * A trace condition based on a category comparison.
     */
    public object UtilityCategoryComparison :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON)

    /**
     * A utility trace condition that combines conditions using the logical 'and' operator.
     */
    public object UtilityTraceAndCondition :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION)

    /**
     * A utility trace condition that combines conditions using the logical 'or' operator.
     */
    public object UtilityTraceOrCondition :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION)
}

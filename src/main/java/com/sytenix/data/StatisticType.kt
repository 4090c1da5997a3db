package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticType

/**
 * The constructor is private and the class is sealed, so the seven objects below are the only
 * instances. Each one carries its core enum value.
 */
public sealed class StatisticType private constructor(
    internal val coreStatisticType: CoreStatisticType
) {
    /**
     * Calculates the average of the values.
     */
    public object Average : StatisticType(CoreStatisticType.AVERAGE)

    /**
     * Calculates the count of the values.
     */
    public object Count : StatisticType(CoreStatisticType.COUNT)

    /**
     * Calculates the maximum of the values.
     */
    public object Maximum : StatisticType(CoreStatisticType.MAXIMUM)

    /**
     * Calculates the minimum of the values.
     */
    public object Minimum : StatisticType(CoreStatisticType.MINIMUM)

    /**
     * Calculates the standard deviation of the values.
     */
    public object StandardDeviation : StatisticType(CoreStatisticType.STANDARDDEVIATION)

    /**
     * Calculates the sum of the values.
     */
    public object Sum : StatisticType(CoreStatisticType.SUM)

    /**
     * Calculates the variance of the values.
     */
    public object Variance : StatisticType(CoreStatisticType.VARIANCE)

    internal object Factory {
        /**
         * Reverse of the mapping above. A new StatisticType object needs a matching branch here,
         * or reading its value back through a getter will throw.
         */
        fun convertToPublic(coreStatisticType: CoreStatisticType): StatisticType {
            return when (coreStatisticType) {
                CoreStatisticType.AVERAGE -> Average
                CoreStatisticType.COUNT -> Count
                CoreStatisticType.MAXIMUM -> Maximum
                CoreStatisticType.MINIMUM -> Minimum
                CoreStatisticType.STANDARDDEVIATION -> StandardDeviation
                CoreStatisticType.SUM -> Sum
                CoreStatisticType.VARIANCE -> Variance
                else -> {
                    // A core value with no branch fails loudly rather than returning null or a
                    // default type.
                    throw IllegalArgumentException(
                        "Could not convert internal CoreStatisticType enum value to public type."
                    )
                }
            }
        }
    }
}

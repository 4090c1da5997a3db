package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticsQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Records are reachable only by iterating, and this wrapper keeps none of them.
 */
public class StatisticsQueryResult internal constructor(
    internal val coreStatisticsQueryResult: CoreStatisticsQueryResult
) : Iterable<StatisticRecord> {
    /**
     * StatisticsQueryResult is used to contain the results of a statistics query.
     */

    /**
     * Returns an iterator over the elements in this object.
     */
    public override operator fun iterator(): Iterator<StatisticRecord> {
        // Each call asks the core result for a new iterator and converts it. Nothing from an
        // earlier iteration is reused.
        return coreStatisticsQueryResult.iterator().convertToPublic()
    }

    internal object Factory : WrappingFactory<
        CoreStatisticsQueryResult,
        StatisticsQueryResult
        >(
        ::StatisticsQueryResult
    )
}

/*
 * Wraps a core statistic record and exposes its group and statistics dictionaries as read-only
 * maps. Each getter converts the core dictionary on its first read and caches the result, so later
 * reads return the same object.
 */
package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticRecord
import com.sytenix.internal.wrapping.WrappingFactory

public class StatisticRecord internal constructor(
    internal val coreStatisticRecord: CoreStatisticRecord
) {
    /**
     * Stays null until group is first read, and nothing clears it afterwards.
     */
    private var _group: MutableDictionaryImpl<String, Any>? = null

    public val group: Map<String, Any>
        get() = _group ?: coreStatisticRecord.group.convertToPublic<String, Any>().also {
            _group = it
        }

    /**
     * This object contains the statistics for a group.
     */
    private var _statistics: MutableDictionaryImpl<String, Any>? = null

    /**
     * This object contains the statistics for a group.
     */
    public val statistics: Map<String, Any>
        get() = _statistics ?: coreStatisticRecord.statistics.convertToPublic<String, Any>().also {
            _statistics = it
        }

    /**
     * Lets wrapping code build a StatisticRecord around an existing core record.
     */
    internal object Factory : WrappingFactory<
        CoreStatisticRecord,
        StatisticRecord
        >(
        ::StatisticRecord
    )
}

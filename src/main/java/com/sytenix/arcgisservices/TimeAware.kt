package com.sytenix.arcgisservices

import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.StateFlow

/**
 * Something whose content varies over time (a time-aware layer): its full time extent and how it
 * takes part in time filtering.
 */
public interface TimeAware {
    /**
     * The time extent of all of the content, null while it is not known.
     */
    public val fullTimeExtent: StateFlow<TimeExtent?>

    /**
     * The suggested step for stepping through the content's time, if the content has one.
     */
    public val timeInterval: TimeValue?

    /**
     * An offset applied to the content's times, or null for none.
     */
    public var timeOffset: TimeValue?

    /**
     * Whether the content can be filtered by time.
     */
    public val supportsTimeFiltering: Boolean

    /**
     * Whether time filtering is applied to the content.
     */
    public var isTimeFilteringEnabled: Boolean
}

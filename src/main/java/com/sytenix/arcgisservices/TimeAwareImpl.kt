/*
 * Implements TimeAware by reading and writing a core time-aware object. Every property except
 * fullTimeExtent reads the core on each access. fullTimeExtent is kept in a state flow that is
 * filled at construction and refreshed by a core callback.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFullTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeAware
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The [TimeAware] members over a core time-aware object, for the classes that delegate to it.
 */
internal class TimeAwareImpl(internal val coreTimeAware: CoreTimeAware) : TimeAware {

    private val _fullTimeExtent = MutableStateFlow(TimeExtent.Factory.convertToPublic(coreTimeAware.fullTimeExtent))

    override val fullTimeExtent: StateFlow<TimeExtent?> = _fullTimeExtent.asStateFlow()

    /**
     * Kept in a field so the listener lives as long as this object.
     */
    private val fullTimeExtentChangedCallbackListener = CoreFullTimeExtentChangedCallbackListener {
        // The callback passes no value, so the extent is read again from the core.
        _fullTimeExtent.value = TimeExtent.Factory.convertToPublic(coreTimeAware.fullTimeExtent)
    }

    init {
        // This runs after the listener property above is set, because Kotlin runs property
        // initializers and init blocks in declaration order. If it were moved higher, it would
        // register null.
        coreTimeAware.setFullTimeExtentChangedCallback(fullTimeExtentChangedCallbackListener)
    }

    override val timeInterval: TimeValue?
        get() = TimeValue.Factory.convertToPublic(coreTimeAware.timeInterval)

    override var timeOffset: TimeValue?
        get() = TimeValue.Factory.convertToPublic(coreTimeAware.timeOffset)
        set(value) = coreTimeAware.setTimeOffset(value?.coreTimeValue)

    override val supportsTimeFiltering: Boolean
        get() = coreTimeAware.supportsTimeFiltering

    override var isTimeFilteringEnabled: Boolean
        get() = coreTimeAware.isTimeFilteringEnabled
        set(value) = coreTimeAware.setTimeFilteringEnabled(value)
}
